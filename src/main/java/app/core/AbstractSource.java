package app.core;

public abstract class AbstractSource extends SourceBase implements SourceContract {
}
