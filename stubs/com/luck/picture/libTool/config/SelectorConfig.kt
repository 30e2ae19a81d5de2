/*
 * Stand-in for the picker fork's selector settings (the fork is not served): the served
 * PictureSelector settings that its adapters read, plus the fork's table of replacement layouts,
 * keyed by LayoutSource.
 */
package com.luck.picture.libTool.config

import java.util.EnumMap

class SelectorConfig {
    val pictureConfig = com.luck.picture.lib.config.SelectorConfig()
    val layoutSources: MutableMap<LayoutSource, Int> = EnumMap(LayoutSource::class.java)
}
