package app.core;

public interface Collectable {
    Object collect(ValueCollector collector, LockCallback lockCallback);
}
