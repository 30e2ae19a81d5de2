/*
 * Result of ad setup: success, or failure with the ad SDK's name and error text.
 */
package app.core;

public interface AdInitCallback {
    void onSuccess();

    void onFail(String adSdk, String error);
}
