/*
 * Log helper of the network library: writes to the Android log.
 */
package com.garrilix.lib_jlnet.utils

import android.util.Log

object LogUtil {
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
