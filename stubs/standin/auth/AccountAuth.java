/*
 * Stand-in for the WeChat and Alipay sign-in SDKs: an authorization answers on the main thread
 * with a locally made code, or with the set error.
 */
package standin.auth;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class AccountAuth {
    public interface AuthCallback {
        void onResult(String code, String error);
    }

    public static String failAuth;

    public static void authorize(String platform, AuthCallback callback) {
        String error = failAuth;
        String code = platform + "-" + UUID.randomUUID();
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(error == null ? code : null, error));
    }
}
