/*
 * Shows a full-screen popup that announces a completed withdrawal, with a larger variant when
 * isBig is set. After the base popup inflates the layout from getImplLayoutId, onCreate dims the
 * window, fills the labels and user name, sizes the icon area and wires two buttons, and
 * getPopupAnimator supplies a scale-and-fade entrance. The caller hears through callback: code 1
 * for the close button and code 2 for the action button. With isBig set, the action button also
 * opens a web page at waiter_url.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSuccessNewBinding
import com.garrilix.common.base.BaseFullScreenPopupView
import com.garrilix.common.webview.WebViewActivity
import com.jinglingmobsec.sdk.utils.LogUtil
import com.lxj.xpopup.enums.PopupAnimation
import app.core.AppConfigHolder
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.ScaleAlphaAnimator
import app.core.ScreenUtils
import app.core.StatisticsSDK

@SuppressLint("ViewConstructor")
class WithdrawSuccessNewDialog(
    val activity: Activity,
    val money: String,
    val isBig: Boolean = false,
    val big_desc_text: String = "", //加大提示
    val big_btn_text: String = "", //加大按钮
    val waiter_url: String = "",  //跳转地址
    val callback: ((Int) -> Unit)
) : BaseFullScreenPopupView(activity) {

    companion object {}

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_success_new
    }

    override fun onCreate() {
        super.onCreate()
        if (dialog != null) {
            val attr = dialog?.window?.attributes!!
            attr.dimAmount = 0.8f
            dialog?.window?.attributes = attr
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        val binding = DataBindingUtil.bind<DialogWithdrawSuccessNewBinding>(contentView)
        binding?.apply {
            wechatTitle.text = "微信tx;"
            wechatSubtitle.text = "微信tx;"
            successTitle.text = "tx;成功"
            moneyText.text = "+" + money
            // The name is read from the shared app configuration once, in onCreate, so later
            // changes to it do not update a dialog that is already open.
            userNameText.text = AppConfigHolder.config.userData.uname
            //icon布局
            val params = iconContainer.layoutParams
            // dp2px converts to pixels for the screen density. At a density of 2.0, the plain
            // variant's 90dp becomes 180px, and the big variant uses 133dp.
            params.height = ScreenUtils.dp2px(context, if (isBig) 133f else 90f)
            iconContainer.layoutParams = params
            //tip
            serviceTip.visibility = if (isBig) View.VISIBLE else View.GONE

            statusIcon.setImageResource(if (isBig) R.mipmap.icon_withdraw_dialog_gt else R.mipmap.icon_withdraw_dialog_gou)
            tipText.text = if (isBig) "联系客服进行人工审核" else "tx;成功"
            actionBtn.text = if (isBig) {
                big_btn_text
            } else {
                "继续zq;"
            }
            closeBtn.setOnClickListener {
                LogUtil.d("WithdrawSuccessNewDialog", "lottery_withdraw_close_type66")
                // Code 1 lets the caller tell a close apart from the action button's code 2. Both
                // buttons dismiss the popup after notifying the caller.
                callback.invoke(1)
                dismiss()
            }
            actionBtn.setOnClickListener {
                LogUtil.d("WithdrawSuccessNewDialog", "lottery_withdraw_close_type55")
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
