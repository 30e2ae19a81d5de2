/*
 * Starts what may run only after the user agreed: the statistics SDK.
 */
package core;

import com.garrilix.common.app.JlApp;

import app.core.ChannelResolver;
import standin.stats.StatsSdk;

public final class InitHelper {
    public static void initialize() {
        StatsSdk.init(JlApp.instance, ChannelResolver.getInstance().getChannel());
    }
}
