/*
 * App-wide constants and settings. The server's base URL is the "base_url" preference, this
 * machine's port 8080 when it is not set.
 */
package app.core;

public final class AppConstants {
    public static Boolean disabledFlag = Boolean.FALSE;
    public static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    public static String getBaseUrl() {
        return PreferenceUtil.getString("base_url", DEFAULT_BASE_URL);
    }
}
