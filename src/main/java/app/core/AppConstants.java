/*
 * App-wide constants and settings. The server's base URL is the "base_url" preference, this
 * machine's port 8080 when it is not set. The object storage server is the "oss_endpoint"
 * preference, this machine's port 8090 when it is not set.
 */
package app.core;

public final class AppConstants {
    public static Boolean disabledFlag = Boolean.FALSE;
    public static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    public static String getBaseUrl() {
        return PreferenceUtil.getString("base_url", DEFAULT_BASE_URL);
    }

    public static final String DEFAULT_OSS_ENDPOINT = "http://localhost:8090";

    public static String getOssEndpoint() {
        return PreferenceUtil.getString("oss_endpoint", DEFAULT_OSS_ENDPOINT);
    }
}
