package core;

public interface DelayedTask extends Runnable {
}
