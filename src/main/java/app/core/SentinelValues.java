package app.core;

public abstract class SentinelValues {
    public static final SentinelSymbol DONE;
    public static final SentinelSymbol NULL;
    public static final SentinelSymbol UNINITIALIZED;

    static {
        NULL = new SentinelSymbol("NULL");
        UNINITIALIZED = new SentinelSymbol("UNINITIALIZED");
        DONE = new SentinelSymbol("DONE");
    }
}
