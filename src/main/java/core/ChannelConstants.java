package core;

public final class ChannelConstants {
    public static final String DEFAULT_CHANNEL = "official";

    /** The meta-data name under which the manifest gives the channel. */
    public static String getChannelKey() {
        return "CHANNEL";
    }
}
