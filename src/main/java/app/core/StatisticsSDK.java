/*
 * Reports that the user was sent to customer service through the statistics SDK.
 */
package app.core;

public final class StatisticsSDK {
    private static final StatisticsSDK INSTANCE = new StatisticsSDK();

    public static StatisticsSDK getInstance() {
        return INSTANCE;
    }

    public void report() {
        StatisticsManager.getInstance().onEvent(null, "withdraw_customer_service");
    }
}
