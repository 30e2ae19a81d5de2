/*
 * Tells the user that no more than maxSelectCount items can be chosen; the button closes it.
 */
package com.garrilix.tool2.base.module.privacy_player.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.garrilix.tool2.R
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class SelectOverLimitDialog(context: Context, private val maxSelectCount: Int) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.tool2_dialog_select_over_limit

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_msg).text = "最多只能选择${maxSelectCount}个"
        findViewById<TextView>(R.id.confirmButton).setOnClickListener { dismiss() }
    }
}
