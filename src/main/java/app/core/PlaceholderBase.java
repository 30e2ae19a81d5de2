package app.core;

public abstract class PlaceholderBase {
}
