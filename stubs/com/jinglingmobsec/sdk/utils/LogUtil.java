/*
 * Stand-in for the security SDK's log helper: writes to the Android log.
 */
package com.jinglingmobsec.sdk.utils;

import android.util.Log;

public final class LogUtil {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
