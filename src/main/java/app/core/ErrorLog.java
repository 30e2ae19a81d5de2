/*
 * Logs caught errors and named error events.
 */
package app.core;

import android.util.Log;

public final class ErrorLog {
    private static final String TAG = "ErrorLog";

    /**
     * Private constructor: the class is only a holder of static methods.
     */
    private ErrorLog() {
    }

    public static void report(Throwable throwable) {
        // Error level, with the throwable's stack trace, under the ErrorLog tag.
        Log.e(TAG, "caught", throwable);
    }

    public static void event(String category, String name) {
        // Warning level, written as "category: name".
        Log.w(TAG, category + ": " + name);
    }
}
