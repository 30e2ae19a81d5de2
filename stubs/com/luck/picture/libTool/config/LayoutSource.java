/*
 * Stand-in for the picker fork's layout keys (the fork is not served): the places whose layout a
 * caller may replace through SelectorConfig.getLayoutSources().
 */
package com.luck.picture.libTool.config;

public enum LayoutSource {
    ALBUM_WINDOW
}
