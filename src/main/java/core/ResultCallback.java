/*
 * Reports either success with pagerCount and tap, or a failure code and message.
 */
package core;

public interface ResultCallback {
    void onSuccess(int pagerCount, String tap);

    void onFail(int code, String msg);
}
