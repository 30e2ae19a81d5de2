/*
 * Stand-in for the ad network SDK: init succeeds unless failInit is set; an interstitial load
 * succeeds with the set ecpm unless failLoad is set; a show reports show, then close; a reward
 * video is watched to its reward unless failReward is set. It answers on the main thread.
 */
package standin.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public final class AdNetwork {
    public interface InitListener {
        void onInit(boolean success, String error);
    }

    public interface LoadListener {
        void onLoaded(Interstitial ad);

        void onError(int code, String message);
    }

    public interface ShowListener {
        void onShow();

        void onClose();
    }

    /** A loaded interstitial: valid until it expires or is shown. */
    public static final class Interstitial {
        public final String ecpm;
        private final long expiresAt;
        private boolean shown;

        Interstitial(String ecpm, long expiresAt) {
            this.ecpm = ecpm;
            this.expiresAt = expiresAt;
        }

        public boolean isValid() {
            return !shown && SystemClock.elapsedRealtime() < expiresAt;
        }
    }

    public interface RewardListener {
        void onReward();

        void onError(String message);
    }

    public static String failInit;
    public static String failReward;
    public static String failLoad;
    public static String ecpm = "1";
    public static long adLifetimeMs = 30 * 60 * 1000L;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Context context, InitListener listener) {
        String error = failInit;
        MAIN.post(() -> listener.onInit(error == null, error));
    }

    public static void loadInterstitial(Context context, String mediaId, LoadListener listener) {
        String error = failLoad;
        Interstitial ad = new Interstitial(ecpm, SystemClock.elapsedRealtime() + adLifetimeMs);
        MAIN.post(() -> {
            if (error == null) listener.onLoaded(ad);
            else listener.onError(500, error);
        });
    }

    public static void show(Activity activity, Interstitial ad, ShowListener listener) {
        ad.shown = true;
        MAIN.post(() -> {
            listener.onShow();
            listener.onClose();
        });
    }

    public static void showRewardVideo(Activity activity, RewardListener listener) {
        String error = failReward;
        MAIN.post(() -> {
            if (error == null) listener.onReward();
            else listener.onError(error);
        });
    }
}
