/*
 * Turns the app-wide popup permission off before a full-screen popup is created and back on after
 * it is dismissed.
 */
package com.common.withdraw.dialog

import android.content.Context
import com.garrilix.common.app.JlApp
import com.lxj.xpopup.impl.FullScreenPopupView

open class BaseFullPopupView protected constructor(context: Context) : FullScreenPopupView(context) {
    override fun onCreate() {
        JlApp.instance.setPopupAllowed(false)
        super.onCreate()
    }

    override fun onDismiss() {
        super.onDismiss()
        JlApp.instance.setPopupAllowed(true)
    }
}
