/*
 * Reward video ad callbacks: onSuccess once the reward is earned, onFail when the video fails.
 */
package core;

public final class RewardVideoAd {
    public interface RewardListener {
        void onFail(String adType, String msg, String extra);

        void onSuccess(String adType, String msg);
    }
}
