/*
 * Runs the wrapped action only for clicks that come more than the given interval after the last
 * accepted click.
 */
package app.core

import android.view.View
import java.util.concurrent.TimeUnit

class DebouncedClickListener(
    private val delayMillis: Long,
    private val timeUnit: TimeUnit,
    private var action: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // The comparison is strict: with 500 ms, a click exactly 500 ms later is dropped, and
        // dropped clicks don't move lastClickTime.
        if (currentTime - lastClickTime > timeUnit.toMillis(delayMillis)) {
            lastClickTime = currentTime
            action(v)
        }
    }
}
