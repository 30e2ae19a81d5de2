/*
 * Stand-in for the risk-control SDK: init reports ready on the main thread, tokens are made
 * locally, touches are counted. No server is asked.
 */
package standin.yidun;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * State sits in public static fields; touch coordinates, labels, actions and the token extra are
 * all ignored.
 */
public final class RiskSdk {
    public interface TokenCallback {
        void onToken(String token);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static String roleInfo;
    public static boolean collectingTouches;
    public static int touchCount;

    public static void init(Context context, Runnable onReady) {
        MAIN.post(onReady);
    }

    public static void setRoleInfo(String businessId) {
        roleInfo = businessId;
    }

    public static void getTokenAsync(String businessId, String extra, TokenCallback callback) {
        String token = businessId + ":" + UUID.randomUUID();
        MAIN.post(() -> callback.onToken(token));
    }

    public static void registerTouchEvent(int x, int y) {
        collectingTouches = true;
    }

    public static void unregisterTouchEvent() {
        collectingTouches = false;
    }

    public static void recordTouch(String label, int action) {
        touchCount++;
    }
}
