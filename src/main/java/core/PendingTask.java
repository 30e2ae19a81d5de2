package core;

/** A request still running that its owner can cancel. */
public interface PendingTask {
    void cancel();
}
