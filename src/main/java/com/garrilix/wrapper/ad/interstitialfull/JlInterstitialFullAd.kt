/*
 * Interstitial full-screen ad: loads one ad from the ad network for a media id, tells its eCPM
 * and validity, and shows it, forwarding the display events to its show listener.
 */
package com.garrilix.wrapper.ad.interstitialfull

import android.app.Activity
import android.content.Context
import android.util.Log
import com.garrilix.wrapper.ad.BaseAd
import com.garrilix.wrapper.ad.exception.JlAdException
import standin.ad.AdNetwork

/**
 * Instances come only from create. Loading goes through BaseAd.load, which reports the start and
 * then calls doLoad; show does anything only after a load has succeeded.
 */
class JlInterstitialFullAd private constructor(mediaId: String, map: Map<*, *>?) : BaseAd(mediaId, map) {
    interface InterstitialListener {
        fun onSuccess(ad: JlInterstitialFullAd)
        fun onAdShow(ad: JlInterstitialFullAd)
        fun onAdClose(ad: JlInterstitialFullAd)
        fun onAdClicked(ad: JlInterstitialFullAd)
    }

    /**
     * Separate from BaseAd's loadListener: this one receives display events, the other load
     * events.
     */
    private var showListener: InterstitialListener? = null
    /**
     * Set only when the network reports a loaded ad; null before that, and a later load error
     * leaves any earlier ad in place.
     */
    private var loaded: AdNetwork.Interstitial? = null

    fun setShowListener(listener: InterstitialListener) {
        showListener = listener
    }

    /**
     * On success the ad is stored before onCacheSuccess fires, so a listener calling isValid or
     * show from there already sees it.
     */
    override fun doLoad(context: Context) {
        AdNetwork.loadInterstitial(context, mediaId, object : AdNetwork.LoadListener {
            override fun onLoaded(ad: AdNetwork.Interstitial) {
                loaded = ad
                loadListener?.onCacheSuccess()
            }

            // The network's code and message are passed on unchanged inside JlAdException.
            override fun onError(code: Int, message: String) {
                loadListener?.onLoadError(JlAdException(code, message))
            }
        })
    }

    /**
     * False both before any load and when the loaded ad reports itself invalid.
     */
    override fun isValid(): Boolean = loaded?.isValid() == true

    /**
     * Null until an ad has loaded.
     */
    fun ecpm(): String? = loaded?.ecpm

    /**
     * With no loaded ad it only logs and returns, and no show listener method is called.
     */
    fun show(activity: Activity) {
        val ad = loaded
        if (ad == null) {
            Log.e("JLAd-InterFull", "show() called before the ad was loaded")
            return
        }
        AdNetwork.show(activity, ad, object : AdNetwork.ShowListener {
            // One network show event fires onSuccess and then onAdShow on the show listener.
            override fun onShow() {
                showListener?.onSuccess(this@JlInterstitialFullAd)
                showListener?.onAdShow(this@JlInterstitialFullAd)
            }

            override fun onClose() {
                showListener?.onAdClose(this@JlInterstitialFullAd)
            }
        })
    }

    companion object {
        /**
         * JvmStatic lets Java callers write JlInterstitialFullAd.create(...) without going through
         * Companion.
         */
        @JvmStatic
        fun create(mediaId: String, map: Map<*, *>?): JlInterstitialFullAd = JlInterstitialFullAd(mediaId, map)
    }
}
