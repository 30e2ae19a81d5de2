package app.core;

public abstract class PlaceholderNode {
}
