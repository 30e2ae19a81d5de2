package app.core;

/** Callback handed along while values are collected. */
public interface LockCallback {
}
