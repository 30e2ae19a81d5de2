/*
 * Status bar helpers of the tool pages: icon brightness, a transparent bar and a bar colour.
 */
package core

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

object StatusBarUtils {
    /** light = true gives dark icons for a light bar, false light icons for a dark bar. */
    fun setLightStatusBar(activity: Activity?, light: Boolean) {
        activity ?: return
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            ?.isAppearanceLightStatusBars = light
    }

    fun setTransparent(activity: Activity?) {
        setColor(activity, Color.TRANSPARENT)
    }

    fun setColor(activity: Activity?, color: Int) {
        activity?.window?.statusBarColor = color
    }
}
