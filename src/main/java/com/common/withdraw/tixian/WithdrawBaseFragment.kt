/*
 * Base fragment that turns a shared view model's LiveData events into the dialogs of a withdrawal
 * flow. initView initializes the view model with the host activity, registers on EventBus and sets
 * up a permission launcher, and onDestroy undoes the registration and clears the view model. In
 * createObserver, pay-bind events open a binding popup, and captcha or auth events either show the
 * verify dialog or go straight to verification. Ad events open the ATM ad dialog, where watching a
 * reward video to the end calls withDraw. The view model's isShowAuthDialog flag is shared state:
 * once showVerifyDialog sets it, later events skip the dialog.
 */
package com.common.withdraw.tixian

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ViewDataBinding

import com.common.withdraw.R
import com.common.withdraw.dialog.AtmWithDrawADDialogFragment
import com.common.withdraw.dialog.PayBindDialog
import com.jinglingmobsec.sdk.utils.LogUtil

import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment

import app.core.AdSwitch
import app.core.AppConfigHolder
import app.core.CommonDialog
import app.core.ContinueEvent
import app.core.InflaterFactory
import app.core.InflaterUtils
import com.lxj.xpopup.XPopup
import app.core.TextFormatter

import com.common.withdraw.dialog.WithdrawSuccessNewDialog
import core.AdScene
import core.RewardVideoAd
import core.RewardVideoLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 提现页面基类
 */
open class WithdrawBaseFragment<VM : WithdrawBaseViewModel, DB : ViewDataBinding> :
    BaseVmDbFragment<VM, DB>() {
    /**
     * Created on the first ad event and reused afterwards, so a repeated ad event does not stack a
     * second dialog while one is showing.
     */
    var atmAdDialog: AtmWithDrawADDialogFragment? = null
    /**
     * Assigned in initView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    private fun verifyPhone() {
        mViewModel.yiDunVerifyPhone()
    }

    override fun layoutId(): Int {
        return 0
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.init(requireActivity())
        // The isRegistered check keeps a recreated view from registering the same fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        //权限管理
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                mViewModel.yiDunVerifyPhone()
            }


    }

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    override fun createObserver() {
        Log.e("gaohua", "base-createObserver")
        mViewModel.showPayBindModel.observe(this) {
            showPayBindDialog(it)
        }
        mViewModel.verifyCaptchaModel.observe(this) {
            // For example, with isBig true and the flag false, the dialog opens in mode 0. Once
            // the flag is true, the same event calls yiDunVerify directly.
            if (mViewModel.withdrawInfo?.isBig == true && !mViewModel.isShowAuthDialog) {
                showVerifyDialog(mViewModel.withdrawInfo?.bigVerifyContent!!, 0)
            } else {
                mViewModel.yiDunVerify()
            }
        }
        mViewModel.authModel.observe(this) {
            // Mirrors the captcha branch, but passes mode 1 so the dialog button leads to
            // verifyPhone instead.
            if (mViewModel.withdrawInfo?.isBig == true && !mViewModel.isShowAuthDialog) {
                val msg = mViewModel.withdrawInfo?.bigVerifyContent!!
                showVerifyDialog(msg, 1)
            } else {
                verifyPhone()
            }
        }
        mViewModel.moneyTipModel.observe(this) {
        }
        mViewModel.withdrawAdModel.observe(this) {
            val amount = mViewModel.withdrawInfo?.money.toString()
            // pay_type is forwarded, and showAtmWithdrawAd only checks whether it equals 2.
            val payType = mViewModel.withdrawInfo?.pay_type!!
            showAtmWithdrawAd(amount, payType)
        }
        mViewModel.withdrawSuccessModel.observe(this) {
            LogUtil.d(
                "JetpackMvvm",
                "lottery_withdraw_close_type33:successDialogType=" + mViewModel.successDialogType + " "
            )
            mViewModel.successDialogType
            activity?.let { act -> XPopup.Builder(act).asCustom(WithdrawSuccessNewDialog(act, it) {}).show() }
        }

    }

    override fun lazyLoadData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent) {
    }

    fun showPayBindDialog(payType: Int) {
        activity?.let {
            XPopup.Builder(it)
                .asCustom(PayBindDialog(it, payType, { type ->
                    if (type == 2) {
                        //绑定支付宝
                        mViewModel.bindZfb()
                    } else {
                        mViewModel.bindWx()
                    }
                }))
                .show()
        }
    }

    /**
     * mode 0 makes the button call yiDunVerify, and any other mode calls verifyPhone.
     */
    open fun showVerifyDialog(verifyContent: String, mode: Int) {
        val verifyDialog =
            CommonDialog(activity, true)
        verifyDialog.setCanceledOnTouchOutside(true)
        // 为界面的 LayoutInflater 设置自定义工厂
        if (activity?.layoutInflater != null) {
            // The factory is prepared before View.inflate so the dialog layout is inflated through
            // it. The empty catch covers LayoutInflater rejecting a second factory.
            InflaterUtils.prepareFactory(activity?.layoutInflater!!)
        }
        try {
            activity?.layoutInflater?.factory = InflaterFactory()
        } catch (e: Exception) {
        }
        val inflate = View.inflate(activity, R.layout.dialog_withdraw_verify, null)
        val tvMsg = inflate.findViewById<TextView>(R.id.tv_msg)
        val verifyBtn = inflate.findViewById<TextView>(R.id.verify_btn)
        val closeIv = inflate.findViewById<ImageView>(R.id.closeIv)
        // Empty content falls back to the configured yzsm text. Html.fromHtml is applied only when
        // that text is non-empty; otherwise it is set as is.
        if (TextUtils.isEmpty(verifyContent)) {
            tvMsg.text = if (!TextUtils.isEmpty(AppConfigHolder.config.yzsm))
                Html.fromHtml(AppConfigHolder.config.yzsm)
            else AppConfigHolder.config.yzsm
        } else {
            tvMsg.text = Html.fromHtml(verifyContent)
        }
        verifyBtn.setOnClickListener {
            verifyDialog.dismiss()
            if (mode == 0) {
                mViewModel.yiDunVerify()
            } else {
                verifyPhone()
            }
        }
        closeIv.setOnClickListener {
            verifyDialog.dismiss()
        }
        verifyDialog.setContentLayout(inflate)
        if (!verifyDialog.isShowing) {
            verifyDialog.show()
        }
        // The flag is set as soon as the dialog opens, so closing it with closeIv also stops it
        // from reappearing on later events.
        mViewModel.isShowAuthDialog = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView so the hub no longer delivers events after the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this)
        mViewModel.clear()
    }

    /**
     * 显示ATM提现广告弹窗
     */
    fun showAtmWithdrawAd(amount: String, payType: Int) {
        // With ads switched off, no dialog is shown and this path never reaches withDraw.
        if (!AdSwitch.isEnabled()) {
            return
        }
        if (atmAdDialog == null) atmAdDialog = AtmWithDrawADDialogFragment.newInstance()
        if (atmAdDialog != null && !atmAdDialog!!.isShowing()) {
            // The fragment's class name serves as the dialog tag, and the last argument is true
            // only when payType is 2.
            atmAdDialog!!.showDialog(
                childFragmentManager,
                javaClass.simpleName,
                amount,
                payType == 2
            )
        }
        // The listener is set again on every call, even when the dialog was already showing.
        atmAdDialog?.setOnWatchVideoListener { showRewardVideo(requireActivity(), 999) }
    }

    fun showRewardVideo(activity: Activity, requestCode: Int) {
        RewardVideoLoader.showRewardVideo(
            activity,
            AdScene(TextFormatter.format("tx;前视频")),
            object : RewardVideoAd.RewardListener {
                override fun onFail(adType: String?, msg: String?, extra: String?) {

                }

                // A completed video resubmits the stored withdrawInfo. onFail does nothing, so a
                // failed video ends the flow here.
                override fun onSuccess(adType: String?, msg: String?) {
                    mViewModel.withDraw(mViewModel.withdrawInfo)
                }
            }
        )
    }

}
