/*
 * Starts the ad SDK once and reports the result to the caller on the main thread.
 */
package com.garrilix.common.ad.garrilix

import android.app.Application
import app.core.AdInitCallback
import standin.ad.AdNetwork

class AdSDKInit {
    companion object {
        fun init(app: Application, callback: AdInitCallback) {
            AdNetwork.init(app) { success, error ->
                if (success) callback.onSuccess() else callback.onFail("AdNetwork", error ?: "")
            }
        }
    }
}
