/*
 * Shows a centered popup whose progress bar fills linearly from 0 to 100 over a configured time,
 * then closes itself and runs a callback. The companion show builds it at full screen width over a
 * dark translucent backdrop, first dismissing the last popup it created if that one is still
 * showing. onCreate binds the layout and zeroes the bar, and doAfterShow starts the animator. The
 * animator's final frame calls finishDialog, and onDismiss cancels the animator so a popup closed
 * early stops updating.
 */
package com.common.withdraw.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import app.core.AppConfigHolder
import com.lxj.xpopup.XPopup
import app.core.ScreenUtils
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogAdTransitionRewardBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/**
 * 一般观看激励视频，过度进度弹窗
 */
@SuppressLint("ViewConstructor")
class ADTransitionRewardDialog private constructor(
    val activity: Activity,
        val finishListener: () -> Unit,
) : CenterPopupView(activity) {
    private var binding: DialogAdTransitionRewardBinding? = null

    private var animator: ValueAnimator? = null


    companion object {
        /**
         * Shared by every show call, so a new show can close the previous popup of this class.
         */
        private var instance: BasePopupView? = null

        @SuppressLint("UseRequireInsteadOfGet")
        fun show(activity: Activity?, finishListener: (() -> Unit)?) {
            if (activity == null) return

            if (instance?.isShow == true) {
                instance?.dismiss()
            }
            instance = XPopup.Builder(activity)
                .popupWidth(ScreenUtils.getScreenWidth(activity))
                .shadowBgColor(Color.parseColor("#d0000000")).asCustom(
                    ADTransitionRewardDialog(
                    activity, { finishListener?.invoke() }
                )
                )
                .show()
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_ad_transition_reward
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(this.getPopupImplView())
        binding?.apply {
            tipText.text = "观看ad;，jl;即可dz;"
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



    fun startAnimation() {
        val configBean = AppConfigHolder.config

        // The config value is seconds held as text: "1.5" gives 1500 ms, and a missing config or
        // field falls back to "1", which gives 1000 ms.
        var duration: Long = (configBean?.reward_ad_transition_time ?: "1").toFloat() .times(1000).toLong()  // 毫秒
        // Zero, negative or sub-millisecond values skip the animation and finish at once: "0.0004"
        // gives 0.4 ms, which truncates to 0.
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
                // Only the final frame yields 100, and that frame ends the dialog.
                if (value >= 100) {
                    finishDialog()
                }
            }
            start()
        }
    }

    fun finishDialog() {
        // If the activity is destroyed, the popup is not dismissed and the callback does not run.
        if (activity.isDestroyed) return
        binding?.progressBar?.progress = 100
        dismiss()
        finishListener.invoke()
    }


}
