/*
 * Runs tasks on the main thread after a delay, through one shared main-looper Handler.
 */
package core;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadPoster {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }
}
