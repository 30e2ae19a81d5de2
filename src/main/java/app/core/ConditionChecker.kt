/*
 * Platform checks for the album popup: from Android 7 it is placed by window location below its
 * anchor, and from Android 6 a tap on its root area closes it.
 */
package app.core

import android.os.Build

object ConditionChecker {
    fun shouldShowAtLocation() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    fun canDismissOnRootClick() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
