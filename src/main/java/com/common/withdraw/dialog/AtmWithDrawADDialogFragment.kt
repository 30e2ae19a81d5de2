/*
 * Tells the user to watch a reward video before the withdrawal of the amount goes to WeChat or
 * Alipay; the watch button closes the dialog and calls the watch-video listener.
 */
package com.common.withdraw.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogAtmWithdrawAdBinding
import com.common.withdraw.tixian.WithdrawBaseViewModel

class AtmWithDrawADDialogFragment : BaseWithdrawDialogFragment<WithdrawBaseViewModel, DialogAtmWithdrawAdBinding>() {
    private var onWatchVideo: (() -> Unit)? = null

    companion object {
        fun newInstance() = AtmWithDrawADDialogFragment()
    }

    override fun layoutId(): Int = R.layout.dialog_atm_withdraw_ad

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDatabind.moneyText.text = arguments?.getString("amount")
        mDatabind.payText.text = if (arguments?.getBoolean("isZfb") == true) "支付宝" else "微信"
        mDatabind.watchBtn.setOnClickListener {
            dismiss()
            onWatchVideo?.invoke()
        }
        mDatabind.closeBtn.setOnClickListener { dismiss() }
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun showDialog(manager: FragmentManager, tag: String, amount: String, isZfb: Boolean) {
        arguments = Bundle().apply {
            putString("amount", amount)
            putBoolean("isZfb", isZfb)
        }
        show(manager, tag)
    }

    fun setOnWatchVideoListener(listener: () -> Unit) {
        onWatchVideo = listener
    }
}
