/*
 * Asks the user to bind the WeChat (pay type 1) or Alipay (pay type 2) account the withdrawal
 * goes to; the bind button hands the pay type to the callback and closes the popup.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.common.withdraw.R
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class PayBindDialog(activity: Activity, private val payType: Int, private val callback: (Int) -> Unit) :
    CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_pay_bind

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_msg).text = if (payType == 2) "绑定支付宝" else "绑定微信"
        findViewById<TextView>(R.id.bind_btn).setOnClickListener {
            callback(payType)
            dismiss()
        }
        findViewById<android.view.View>(R.id.closeIv).setOnClickListener { dismiss() }
    }
}
