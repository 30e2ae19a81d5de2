/*
 * App-wide state shared by the screens, and the flavour check that picks the tool app's colours.
 */
package com.garrilix.common.app;

import com.garrilix.common.state.AppCommonState;

public final class AppKT {

    public static final AppCommonState appState = new AppCommonState();

    public static boolean isToolApp() {
        return JlApp.instance != null && JlApp.instance.getPackageName().contains("tool");
    }
}
