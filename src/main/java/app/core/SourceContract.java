package app.core;

/** Contract of a value source: hands its values to a collector. */
public interface SourceContract extends Collectable {
}
