/*
 * Window helpers of the tool pages.
 */
package app.core

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

object ToolUtils {
    /** Lays the page under a transparent status bar; darkFont picks dark status bar icons. */
    fun invokeTransparentStatusBar(activity: Activity?, darkFont: Boolean) {
        activity ?: return
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(darkFont).init()
    }
}
