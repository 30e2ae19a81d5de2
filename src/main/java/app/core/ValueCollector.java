package app.core;

/** Receives the values a Collectable produces. */
public interface ValueCollector {
    Object emit(Object value, LockCallback lockCallback);
}
