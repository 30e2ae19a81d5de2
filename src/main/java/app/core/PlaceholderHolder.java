package app.core;

public abstract class PlaceholderHolder {
}
