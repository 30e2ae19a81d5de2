/*
 * Keeps a queue of loaded interstitial full-screen ads for each mediaId and serves show requests
 * from it, loading a fresh ad when the queue is empty. A show2 call passes through fetchAd into
 * loadWithRetry, which polls the queue and skips up to three invalid entries, then hands the ad to
 * showAd. showAd forwards display events to the caller and starts a refill through cacheAd2 once
 * the ad is on screen. cacheAd2 loads an ad in the background and, when it arrives, keeps
 * whichever of it and the queue head has the higher eCPM. All methods share the adQueues map;
 * show2 and cacheAd2 are @Synchronized and the cache callback locks the object, while fetchAd,
 * offerAd2 and getQueue take no lock.
 */
package com.garrilix.wrapper.ad.interstitialfull

import android.app.Activity
import android.content.Context
import android.util.Log
import com.garrilix.wrapper.ad.BaseAd
import com.garrilix.wrapper.ad.exception.JlAdException
import com.jinglingmobsec.sdk.utils.LogUtil
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 插全屏广告管理器
 * 
 * @description 管理插全屏广告的缓存和展示，支持多mediaId缓存队列、eCPM价格比较
 * @module Ad/InterstitialFull
 */
object JlInterstitialFullMgr {
    private const val LOG_TAG = "JLAd-InterFullMgr"

    /** 插全屏广告回调接口 */
    interface InterstitialListener {
        /**
         * 广告展示成功
         * @param ad 广告实例
         */
        fun onSuccess(ad: JlInterstitialFullAd)

        /**
         * 即将展示广告
         */
        fun onBeforeAdShow() {}

        /**
         * 广告展示失败
         * @param code 错误码
         * @param msg 错误信息
         */
        fun onFail(code: Int, msg: String)

        /**
         * 广告展示完成
         * @param ad 广告实例
         */
        fun onAdShow(ad: JlInterstitialFullAd) {}

        /**
         * 广告关闭
         * @param ad 广告实例
         */
        fun onAdClose(ad: JlInterstitialFullAd)

        /**
         * 广告被点击
         * @param ad 广告实例
         */
        fun onAdClicked(ad: JlInterstitialFullAd)
    }

    /**
     * 检查并展示广告
     * 
     * @description 检查缓存队列，如果有有效广告则直接展示，否则重新加载
     * @param mediaId 媒体ID
     * @param activity Activity 上下文
     * @param map 请求参数（可选）
     * @param listener 回调监听器（可选）
     */
    @JvmStatic
    @Synchronized
    fun show2(mediaId: String, activity: Activity, map: Map<*, *>?, listener: InterstitialListener?) {
        // This fires before any queue lookup or load, so the caller gets it even when the request
        // later fails.
        listener?.onBeforeAdShow()
        // The callback runs at once when a valid cached ad is found, or later from the load
        // listener when the queue is empty.
        fetchAd(mediaId, activity, map) { success, ad, err ->
            if (success) {
                // The retry logic passes true only together with a non-null ad, which is what the
                // !! relies on.
                showAd(mediaId, activity, ad!!, listener)
            } else {
                Log.e(LOG_TAG, "show() called with: success = $success, ad = $ad")
                // A missing error falls back to code -1 and the default message.
                listener?.onFail(err?.code ?: -1, err?.msg ?:"加载失败了");
            }
        }
    }

    /**
     * 缓存广告
     * 
     * @description 预缓存广告，使用队列比较逻辑，只保留 eCPM 最高的广告
     * @param mediaId 媒体ID
     * @param maxSize 队列最大容量
     * @param context Context 上下文
     * @param map 请求参数（可选）
     */
    @JvmStatic
    @Synchronized
    fun cacheAd2(mediaId: String, maxSize: Int, context: Context, map: Map<*, *>?=null) {
        Log.d(LOG_TAG, "cacheAd() called with: context = $context")

        // 检查缓存队列
        val queue = getQueue(mediaId)
        // The skip needs both a full queue and a valid head; with maxSize 2 and one valid ad
        // queued, size 1 is below 2, so a new load still starts.
        Log.d(LOG_TAG, "current size: ${queue.size}, maxSize = $maxSize")

        // 队列已满且已有有效缓存，跳过
        if (queue.size >= maxSize) {
            val existingAd = queue.peek()
            if (existingAd != null && existingAd.isValid()) {
                Log.w(LOG_TAG, "cacheAd()-缓存已达上限($maxSize)且有效，跳过缓存")
                return
            }
        }

        // 创建新广告并监听加载结果
        val ad = JlInterstitialFullAd.create(mediaId, map)
        // The listener is attached before load is called below, so the load result reaches it.
        ad.setListener(object : BaseAd.LoadListener {
            override fun onStartCache() {
                Log.i(LOG_TAG, "cacheAd startCache() 广告展示成功 ---------------- ")
            }

            override fun onCacheSuccess() {
                // 加载成功后进行队列比较
                synchronized(JlInterstitialFullMgr) {
                    // The result arrives after this method has returned, so validity and the queue
                    // are checked again under the lock. Each branch removes the ad it compared
                    // before it offers, so an ad fetched meanwhile is not lost with it. For
                    // example, new "12.5" against old "10" replaces the head, while equal values
                    // keep the old ad.
                    if (ad.isValid()) {
                        val cacheQueue = getQueue(mediaId)
                        if (cacheQueue.isEmpty()) {
                            // 队列为空，直接添加
                            Log.i(LOG_TAG, "cacheAd()-队列为空，直接添加新广告: $ad")
                            cacheQueue.offer(ad)
                        } else {
                            // Only the head is compared; any further entries added through
                            // offerAd2 stay untouched.
                            val oldAd = cacheQueue.peek()
                            if (oldAd == null || !oldAd.isValid()) {
                                // 旧广告无效，替换
                                cacheQueue.remove(oldAd)
                                cacheQueue.offer(ad)
                                Log.i(LOG_TAG, "cacheAd()-旧广告无效，用新广告替换")
                            } else {
                                // 比较 eCPM
                                val newEcpm = parseEcpm(ad.ecpm())
                                val oldEcpm = parseEcpm(oldAd.ecpm())
                                Log.i(LOG_TAG, "cacheAd()-eCPM比较: 新广告=$newEcpm, 旧广告=$oldEcpm")
                                
                                if (newEcpm > oldEcpm) {
                                    // 新广告 eCPM 更高，替换
                                    cacheQueue.remove(oldAd)
                                    cacheQueue.offer(ad)
                                    Log.i(LOG_TAG, "cacheAd()-新广告eCPM更高，替换旧广告")
                                } else {
                                    // 旧广告 eCPM 更高或相等，保留旧广告
                                    Log.i(LOG_TAG, "cacheAd()-旧广告eCPM更高或相等，保留旧广告，丢弃新广告")
                                }
                            }
                        }
                    } else {
                        Log.w(LOG_TAG, "cacheAd()-新广告加载完成但无效，丢弃")
                    }
                }
            }

            override fun onLoadError(err: JlAdException) {
                // A failed background load is only logged and leaves the queue unchanged.
                Log.e(LOG_TAG, "cacheAd()-loadError() called: ${err.msg}")
            }
        })
        ad.load(context)
    }

    /**
     * 放回广告到缓存队列
     * 
     * @description 将广告放回缓存队列
     * @param mediaId 媒体ID
     * @param ad 广告实例
     * @return 是否成功放回队列
     */
    fun offerAd2(mediaId: String, ad: JlInterstitialFullAd): Boolean {
        // Invalid ads are refused. Valid ones are appended to the tail with no size or eCPM check,
        // so the queue can hold more than one ad.
        if (!ad.isValid()) {
            Log.w(LOG_TAG, "offerAd()-广告无效，不放回队列")
            return false
        }
        val queue = getQueue(mediaId)
        return queue.offer(ad)
    }

    /**
     * 获取缓存数量
     * 
     * @description 获取指定 mediaId 的缓存广告数量
     * @param mediaId 媒体ID
     * @return 缓存数量
     */
    fun getCachedCount(mediaId: String): Int {
        // This reads the map directly, so asking about an unknown mediaId returns 0 without
        // creating an empty queue.
        return adQueues[mediaId]?.size ?: 0
    }

    /**
     * 从队列获取广告或重新加载
     * 
     * @description 从指定 mediaId 的队列中获取广告，如果没有则重新加载
     * @param mediaId 媒体ID
     * @param context Context 上下文
     * @param map 请求参数（可选）
     * @param function 回调函数
     */
    fun fetchAd(
        mediaId: String,
        context: Context,
        map: Map<*, *>?,
        function: (Boolean, JlInterstitialFullAd?, JlAdException?) -> Unit
    ) {
        // The retry count starts at 0 for each fetch.
        loadWithRetry(mediaId,context,map, 0, function)
    }

    /**
     * 解析 eCPM 字符串，无法解析时返回 0
     */
    private fun parseEcpm(ecpm: String?): Float {
        // For example, "3.2" gives 3.2, while null or "abc" gives 0.
        var result = 0f
        if (ecpm != null) {
            try {
                val value = ecpm.toFloatOrNull()
                if (value != null) {
                    result = value
                }
            } catch (e: Exception) {
                Log.e(LOG_TAG, "parseEcpm error: ${e.message}")
            }
        }
        return result
    }

    /**
     * 带重试的广告加载
     * 
     * @description 从队列获取广告，如果无效则重试最多3次
     * @param mediaId 媒体ID
     * @param context Context 上下文
     * @param map 请求参数（可选）
     * @param count 当前重试次数
     * @param function 回调函数
     */
    fun loadWithRetry(
        mediaId: String,
        context: Context,
        map: Map<*, *>?,
        count: Int,
        function: (Boolean, JlInterstitialFullAd?, JlAdException?) -> Unit
    ) {
        // count is the number of invalid queue heads already discarded in this request. After
        // three in a row the request fails with -1, even if more ads remain queued.
        if (count >= 3) {
            // 重试次数超过3次，停止重试
            Log.e(LOG_TAG, "插全屏广告：重试次数超过限制(3)，停止重试")
            function(false, null, JlAdException(-1, "缓存广告无效，重试次数超过限制"))
            return
        }
        val queue = getQueue(mediaId)
        if (queue.isEmpty()) {
            Log.d(LOG_TAG, "插全屏广告：不存在缓存：重新加载: activity = $context")
            // With an empty queue, a fresh ad is loaded and handed straight to the caller without
            // passing through the queue.
            val ad = JlInterstitialFullAd.create(mediaId, map)
            ad.setListener(object : BaseAd.LoadListener {
                override fun onStartCache() {
                    Log.i(LOG_TAG, "taskAd startCache() 开始缓存 ---------------- ")
                    // 缓存广告（带队列比较）
                    cacheAd2(mediaId, 2, context, map)
                }

                override fun onCacheSuccess() {
                    // The freshly loaded ad is passed on without a validity check.
                    function(true, ad, null)
                }

                override fun onLoadError(err: JlAdException) {
                    function(false, null, err)
                }
            })
            ad.load(context)
        } else {
            // poll removes the head whether or not it is valid. An invalid ad is dropped before
            // the retry, and a valid one leaves the queue for good.
            val ad = queue.poll()
            if (ad != null && ad.isValid()) {
                LogUtil.d(LOG_TAG, "插全屏广告：存在缓存:ad=$ad, activity = $context")
                function(true, ad, null)
            } else {
                // 缓存广告无效或为空，重试
                Log.d(LOG_TAG, "插全屏广告：缓存无效或为空，重试第${count + 1}次")
                // The recursion is bounded because count rises by one on each call.
                loadWithRetry(mediaId, context, map, count + 1, function)
            }
        }
    }

    /** 缓存队列（按 mediaId 存储） */
    private val adQueues = ConcurrentHashMap<String, ConcurrentLinkedQueue<JlInterstitialFullAd>>()

    /**
     * 获取或创建指定 mediaId 的队列
     * 
     * @param mediaId 媒体ID
     * @return 对应的广告队列
     */
    fun getQueue(mediaId: String): ConcurrentLinkedQueue<JlInterstitialFullAd> {
        // The ConcurrentMap form of getOrPut stores the queue with putIfAbsent, so concurrent
        // first callers end up with the same queue.
        return adQueues.getOrPut(mediaId) { ConcurrentLinkedQueue() }
    }

    /**
     * 展示广告（处理展示监听）
     * 
     * @description 展示广告并设置展示监听，展示完成后自动缓存新广告
     * @param mediaId 媒体ID
     * @param activity Activity 上下文
     * @param ad 广告实例
     * @param listener 回调监听器（可选）
     */
    private fun showAd(mediaId: String, activity: Activity, ad: JlInterstitialFullAd, listener: InterstitialListener?) {
        // The show listener is set before show is called so that display events reach the caller.
        ad.setShowListener(object : JlInterstitialFullAd.InterstitialListener {
            override fun onSuccess(ad: JlInterstitialFullAd) {
                listener?.onSuccess(ad)
            }

            override fun onAdShow(ad: JlInterstitialFullAd) {
                Log.d(LOG_TAG, "onShow() called $ad")
                listener?.onAdShow(ad)
                //重新加载
                Log.i(LOG_TAG, "_show() 开始缓存 ---------------- ")
                // The refill starts as soon as the ad is displayed rather than when it closes. It
                // uses maxSize 2 and no request map.
                cacheAd2(mediaId, 2, activity)
            }

            override fun onAdClose(ad: JlInterstitialFullAd) {
                listener?.onAdClose(ad)
            }

            override fun onAdClicked(ad: JlInterstitialFullAd) {
                listener?.onAdClicked(ad)
            }
        })
        // The ad was already taken out of the queue, so showing it does not change the cached
        // count.
        ad.show(activity)
    }

}
