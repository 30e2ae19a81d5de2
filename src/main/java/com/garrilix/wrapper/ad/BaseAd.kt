/*
 * Base of the ad wrappers: keeps the media id and request map, reports a load's start, success
 * or error to its LoadListener.
 */
package com.garrilix.wrapper.ad

import android.content.Context
import com.garrilix.wrapper.ad.exception.JlAdException

abstract class BaseAd(val mediaId: String, val map: Map<*, *>?) {
    interface LoadListener {
        fun onStartCache()
        fun onCacheSuccess()
        fun onLoadError(err: JlAdException)
    }

    protected var loadListener: LoadListener? = null

    fun setListener(listener: LoadListener) {
        loadListener = listener
    }

    fun load(context: Context) {
        loadListener?.onStartCache()
        doLoad(context)
    }

    protected abstract fun doLoad(context: Context)

    abstract fun isValid(): Boolean
}
