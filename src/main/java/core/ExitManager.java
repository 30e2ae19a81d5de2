/*
 * Keeps the open activities so that leaving the app can finish them all.
 */
package core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Iterating a copy means a remove() reached while activities finish cannot change the list the
 * loop is walking.
 */
public final class ExitManager {
    private static final ExitManager INSTANCE = new ExitManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ExitManager getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public void clearAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            // Activities already finishing are skipped, so finish() is not called on them twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Emptying the list afterwards stops it holding the finished activities.
        activities.clear();
    }
}
