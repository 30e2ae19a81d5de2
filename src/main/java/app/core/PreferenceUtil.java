/*
 * The app's key-value settings, kept in one SharedPreferences file of the application.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrilix.common.app.JlApp;

public final class PreferenceUtil {

    /**
     * The file is fetched again on every call, so JlApp.instance must already exist before any get
     * or put runs.
     */
    private static SharedPreferences prefs() {
        return JlApp.instance.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        // As with every getter here, the default is returned when the key is absent. A key stored
        // under another type makes SharedPreferences throw ClassCastException.
        return prefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        // apply() puts the value in memory at once, so a following get sees it, while the disk
        // write happens in the background.
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
