/*
 * Stand-in for the picker fork's settings holder (the fork is not served): one shared
 * SelectorConfig for the process.
 */
package com.luck.picture.libTool.provider;

import com.luck.picture.libTool.config.SelectorConfig;

public final class SelectorProviders {
    private static final SelectorProviders INSTANCE = new SelectorProviders();
    private final SelectorConfig config = new SelectorConfig();

    public static SelectorProviders getInstance() {
        return INSTANCE;
    }

    public SelectorConfig getConfig() {
        return config;
    }
}
