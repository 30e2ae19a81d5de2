/*
 * The distribution channel, read from the application's meta-data under the channel key.
 */
package app.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.garrilix.common.app.JlApp;

import core.ChannelConstants;

/**
 * Singleton with no state: each getChannel call reads the package meta-data again.
 */
public final class ChannelResolver {
    private static final ChannelResolver INSTANCE = new ChannelResolver();

    public static ChannelResolver getInstance() {
        return INSTANCE;
    }

    public String getChannel() {
        try {
            // Needs JlApp.instance to be set. RequestInterceptor checks this before it calls here.
            ApplicationInfo info = JlApp.instance.getPackageManager()
                    .getApplicationInfo(JlApp.instance.getPackageName(), PackageManager.GET_META_DATA);
            // Falls back when there is no meta-data bundle or no string under the channel key.
            if (info.metaData != null && info.metaData.getString(ChannelConstants.getChannelKey()) != null) {
                return info.metaData.getString(ChannelConstants.getChannelKey());
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Also reached when the package lookup throws NameNotFoundException.
        return ChannelConstants.DEFAULT_CHANNEL;
    }
}
