/*
 * Whether ads are shown: the ad_switch setting, on unless turned off.
 */
package app.core;

public final class AdSwitch {
    public static boolean isEnabled() {
        return PreferenceUtil.getBoolean("ad_switch", true);
    }
}
