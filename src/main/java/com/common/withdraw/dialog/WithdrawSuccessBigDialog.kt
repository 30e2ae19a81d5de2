/*
 * Shows a full-screen popup that reports a withdrawn amount, with one action button whose label
 * and behaviour depend on isBig. The base popup inflates the layout from getImplLayoutId. onCreate
 * then dims the window, binds the views and wires the button, and getPopupAnimator supplies a
 * scale-and-fade entrance from the centre. A button tap reaches the caller through callback with
 * code 2, and when isBig is set the same tap also opens a web page at waiter_url.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSuccessBigBinding
import com.garrilix.common.base.BaseFullScreenPopupView
import com.garrilix.common.webview.WebViewActivity
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.ScaleAlphaAnimator
import app.core.StatisticsSDK

@SuppressLint("ViewConstructor")
class WithdrawSuccessBigDialog(
    val activity: Activity,
    val money: String,
    val isBig: Boolean,
    val big_desc_text: String,
    val big_btn_text: String,
    val waiter_url: String,
    val callback: ((Int) -> Unit)
) : BaseFullScreenPopupView(activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_success_big
    }

    override fun onCreate() {
        super.onCreate()
        if (dialog != null) {
            // The edited attributes are assigned back so the window applies the new dim amount,
            // and FLAG_DIM_BEHIND makes the window darken what lies behind it.
            val attr = dialog?.window?.attributes!!
            attr.dimAmount = 0.8f
            dialog?.window?.attributes = attr
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        val binding = DataBindingUtil.bind<DialogWithdrawSuccessBigBinding>(contentView)
        binding?.apply {
            // The amount is shown exactly as passed, with a plus sign in front: a money value of
            // "5.00" displays as "+5.00".
            moneyText.text = "+" + money
            actionBtn.text = if (isBig) {
                big_btn_text
            } else {
                "继续zq;"
            }
            descText.text = big_desc_text
            actionBtn.setOnClickListener {
                // The callback runs before dismiss and before any page opens, so the caller
                // receives code 2 whether or not isBig is set.
                callback.invoke(2)
                dismiss()
                if (isBig) {
                    // open the customer service feedback page
                    val intent = Intent(context, WebViewActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("Url", waiter_url)
                    bundle.putString("Task", "Login")
                    bundle.putString("Title", "客服反馈")
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                    StatisticsSDK.getInstance().report()
                }
            }
        }
    }

    override fun getPopupAnimator(): PopupAnimator? {
        return ScaleAlphaAnimator(
            getPopupContentView(), getAnimationDuration(),
            PopupAnimation.ScaleAlphaFromCenter
        )
    }
}
