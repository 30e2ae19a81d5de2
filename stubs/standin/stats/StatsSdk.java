/*
 * Stand-in for the statistics SDK: keeps the reported events in memory instead of sending them.
 */
package standin.stats;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class StatsSdk {
    public static final List<String> events = new ArrayList<>();
    public static String channel;

    public static void init(Context context, String channelName) {
        channel = channelName;
    }

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }
}
