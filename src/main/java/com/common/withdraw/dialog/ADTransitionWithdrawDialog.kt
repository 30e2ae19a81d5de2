/*
 * Shows a full-screen-style popup, 66 dp narrower than the screen, with a withdrawal amount and a
 * progress bar that fills linearly from 0 to 100 over a configured time. When the bar is full, the
 * popup closes and runs a callback. The companion show replaces any still-showing popup it created
 * earlier and wraps the nullable listener. onCreate binds the layout, formats the amount and
 * zeroes the bar, and doAfterShow starts the animator. The animator's final frame calls
 * finishDialog, which dismisses and then invokes the callback, and onDismiss cancels the animator
 * so a popup closed early stops updating.
 */
package com.common.withdraw.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.Html
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import app.core.AppConfigHolder
import app.core.DensityUtils
import com.lxj.xpopup.XPopup
import app.core.ScreenUtils
import app.core.TextFormatter
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogAdTransitionWithdrawCommonBinding
import com.garrilix.common.base.BaseFullScreenPopupView
import com.lxj.xpopup.core.BasePopupView

/**
 * 一般观看激励视频，过度进度弹窗
 */
@SuppressLint("ViewConstructor")
class ADTransitionWithdrawDialog private constructor(
    val activity: Activity,
    val withdrawMoney: String,
    val finishListener: () -> Unit,
) : BaseFullScreenPopupView(activity) {
    private var binding: DialogAdTransitionWithdrawCommonBinding? = null

    private var animator: ValueAnimator? = null


    companion object {
        private var instance: BasePopupView? = null

        @SuppressLint("UseRequireInsteadOfGet")
        fun show(activity: Activity?, withdrawMoney: String ="0.0", finishListener: (() -> Unit)?) {
            // A null activity shows nothing and never calls the listener.
            if (activity == null) return

            if (instance?.isShow == true) {
                instance?.dismiss()
            }
            instance = XPopup.Builder(activity)
                .popupWidth(ScreenUtils.getScreenWidth(activity) - DensityUtils.dp(66))
                .shadowBgColor(Color.parseColor("#d0000000")).asCustom(
                    ADTransitionWithdrawDialog(activity, withdrawMoney, { finishListener?.invoke() }))
                .show()
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_ad_transition_withdraw_common
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(this.getPopupImplView())
        binding?.apply {
            // The amount string is inserted into the HTML as given, in a larger size than the
            // small suffix and in the same colour, so the default "0.0" is displayed when no
            // amount is passed.
            moneyText.text =
               Html.fromHtml(
                    TextFormatter.format("<font color = '#FFDB35'><big>$withdrawMoney</big></font><small><font color='#FFDB35'>yuan;</font></small>"))

              tipText.text = "正在dk;，请勿退出"
            progressBar.progress = 0

        }
    }



    override fun onDismiss() {
        super.onDismiss()
        animator?.cancel()
    }

    override fun doAfterShow() {
        super.doAfterShow()
        startAnimation()
    }



    private fun startAnimation() {
        val configBean = AppConfigHolder.config

        // Seconds as text from the config: "2" gives 2000 ms, and a missing value falls back to
        // 1000 ms. Zero or negative goes straight to finishDialog.
        var duration: Long = (configBean?.withdraw_ad_transition_time ?: "1").toFloat() .times(1000).toLong()  // 毫秒
        if (duration <= 0) {
            finishDialog()
            return;
        }
        animator?.cancel()/* 取消上一个动画 */
        animator = ValueAnimator.ofInt(0, 100)
        animator?.apply {
            repeatCount = 0 //设置循环播放，INFINITE表示一直播放，如果为1则是回播一次，0 为直接播放
            setDuration(duration) //设置持续
            interpolator = LinearInterpolator() //设置插值器
            addUpdateListener {
                val value = it.animatedValue as Int
                binding?.progressBar?.progress = if (value >= 100) 100 else value
                if (value >= 100) {
                    finishDialog()
                }
            }
            start()
        }
    }

    private fun finishDialog() {
        // A destroyed activity leaves the popup undismissed and the callback unrun.
        if (activity.isDestroyed) return
        binding?.progressBar?.progress = 100
        dismiss()
        finishListener.invoke()
    }


}
