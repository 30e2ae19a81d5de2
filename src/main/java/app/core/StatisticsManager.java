/*
 * Records named user events through the statistics SDK.
 */
package app.core;

import android.content.Context;

import standin.stats.StatsSdk;

public final class StatisticsManager {
    /**
     * Holds no state. Events go straight to the SDK.
     */
    private static final StatisticsManager INSTANCE = new StatisticsManager();

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public void onEvent(Context context, String eventId) {
        // The context is passed on as given. StatisticsSDK calls this with null.
        StatsSdk.onEvent(context, eventId);
    }
}
