/*
 * Location lookup support: when a lookup runs out of time, the pending request is cancelled and the
 * caller gets the last known location (or null) once.
 */
package com.lingdong.gm.util

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import kotlin.jvm.internal.Ref

object LocationHelper {
    interface LocationCallback {
        fun onLocation(location: Location?)
    }

    @SuppressLint("MissingPermission")
    @JvmStatic
    fun handleLocationTimeout(
        timedOut: Ref.BooleanRef, timeoutMillis: Long, cancelSignal: CancellationSignal,
        timeoutSignal: CancellationSignal, context: Context, locationManager: LocationManager,
        callback: LocationCallback,
    ) {
        if (timedOut.element || cancelSignal.isCanceled) return
        timedOut.element = true
        timeoutSignal.cancel()
        cancelSignal.cancel()
        callback.onLocation(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER))
    }
}
