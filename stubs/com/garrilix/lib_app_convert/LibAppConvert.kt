/*
 * Stand-in for the app-convert (install attribution) SDK: keeps what it was started with and
 * reports nothing.
 */
package com.garrilix.lib_app_convert

import android.app.Activity
import android.app.Application

class LibAppConvert {
    companion object {
        var channel: String? = null

        fun init(app: Application, key: String, activity: Activity, channel: String, debug: Boolean, disabled: String, extra: String) {
            this.channel = channel
        }
    }
}
