/*
 * Stand-in for the ad network SDK: init succeeds unless failInit is set, and answers on the
 * main thread.
 */
package standin.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AdNetwork {
    public interface InitListener {
        void onInit(boolean success, String error);
    }

    public static String failInit;

    public static void init(Context context, InitListener listener) {
        String error = failInit;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInit(error == null, error));
    }
}
