package app.core;

/** Base of value sources (see AbstractSource). */
public abstract class SourceBase {
}
