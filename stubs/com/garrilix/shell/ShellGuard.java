/*
 * Stand-in for the app shell protection: nothing to protect outside a packed build.
 */
package com.garrilix.shell;

import android.app.Activity;

public final class ShellGuard {
    public static void protect(Activity activity) {
    }
}
