/*
 * Shows a reward video for an ad scene through the ad SDK and reports the reward or the failure.
 */
package core;

import android.app.Activity;

import standin.ad.AdNetwork;

public final class RewardVideoLoader {
    private static final String AD_TYPE = "reward_video";

    public static void showRewardVideo(Activity activity, AdScene scene, RewardVideoAd.RewardListener listener) {
        AdNetwork.showRewardVideo(activity, new AdNetwork.RewardListener() {
            @Override
            public void onReward() {
                listener.onSuccess(AD_TYPE, scene.scene);
            }

            @Override
            public void onError(String message) {
                listener.onFail(AD_TYPE, message, scene.scene);
            }
        });
    }
}
