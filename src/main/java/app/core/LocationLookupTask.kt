/*
 * Runnable that hands its captured timeout flag, time limit, both cancellation signals, context,
 * location manager and callback unchanged to LocationHelper.handleLocationTimeout, so that timeout
 * handling can be posted or scheduled as a task.
 */
package app.core

import android.content.Context
import android.location.LocationManager
import android.os.CancellationSignal
import com.lingdong.gm.util.LocationHelper
import kotlin.jvm.internal.Ref

class LocationLookupTask(
    private val timedOut: Ref.BooleanRef,
    private val timeoutMillis: Long,
    private val cancelSignal: CancellationSignal,
    private val timeoutSignal: CancellationSignal,
    private val context: Context,
    private val locationManager: LocationManager,
    private val callback: LocationHelper.LocationCallback,
) : Runnable {
    override fun run() {
        LocationHelper.handleLocationTimeout(timedOut, timeoutMillis, cancelSignal, timeoutSignal, context, locationManager, callback)
    }
}
