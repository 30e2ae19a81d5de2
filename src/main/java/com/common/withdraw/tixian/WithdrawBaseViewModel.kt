/*
 * Submits withdrawals to the app's server and turns each reply into one LiveData event for the
 * withdraw pages: success, an account to bind first, a captcha or phone check, a reward video to
 * watch first, or too little balance. The captcha and phone checks take a risk-SDK token and
 * submit again with it; binding authorizes the account with WeChat or Alipay and submits again.
 */
package com.common.withdraw.tixian

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.core.RetrofitClient
import app.core.ToastUtil
import com.garrilix.common2.bean.BaseResp
import com.garrilix.common2.net.JlRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import standin.auth.AccountAuth
import standin.yidun.RiskSdk

/**
 * What submit sends. money and pay_type become form fields of withdraw/apply, and the instance is
 * kept in withdrawInfo so the captcha, phone and bind paths can resend it.
 */
class WithdrawInfo(
    val money: Double = 0.0,
    /** 1 WeChat, 2 Alipay. */
    val pay_type: Int = 1,
    val isBig: Boolean = false,
    val bigVerifyContent: String = "",
)

/**
 * Server reply. status picks the branch in submit (0 to 5); any other status, or a null result,
 * shows msg as a toast.
 */
class WithdrawResult {
    var status: Int = 0
    var msg: String? = null
}

/**
 * Form-encoded POST calls made through RetrofitClient.getService, with paths relative to the base
 * URL that JlApp.init configures.
 */
interface WithdrawApi {
    @FormUrlEncoded
    @POST("withdraw/apply")
    fun apply(
        @Field("money") money: Double, @Field("pay_type") payType: Int,
        @Field("select") select: Int, @Field("token") token: String?,
    ): Call<BaseResp<WithdrawResult>>

    /**
     * Sends the authorization code from AccountAuth. On success, bind() submits the stored
     * withdrawal again.
     */
    @FormUrlEncoded
    @POST("withdraw/bind")
    fun bind(@Field("pay_type") payType: Int, @Field("code") code: String): Call<BaseResp<Any>>
}

open class WithdrawBaseViewModel : BaseViewModel() {
    /**
     * Status codes of WithdrawResult; submit maps each one to exactly one LiveData below.
     */
    companion object {
        const val STATUS_SUCCESS = 0
        const val STATUS_BIND = 1
        const val STATUS_CAPTCHA = 2
        const val STATUS_AUTH = 3
        const val STATUS_WATCH_AD = 4
        const val STATUS_LOW_BALANCE = 5
    }

    /**
     * These are set with postValue, which works from any thread. Two posts before the main thread
     * runs deliver only the last value.
     */
    val showPayBindModel = MutableLiveData<Int>()
    val verifyCaptchaModel = MutableLiveData<Boolean>()
    val authModel = MutableLiveData<Boolean>()
    val moneyTipModel = MutableLiveData<Boolean>()
    val withdrawAdModel = MutableLiveData<Boolean>()
    val withdrawSuccessModel = MutableLiveData<String>()

    /**
     * The last info passed to submit. The verify and bind paths resend it, and clear sets it to
     * null.
     */
    var withdrawInfo: WithdrawInfo? = null
    /** 0 withdraws the amount asked, 1 the amount chosen from the list. */
    var withdrawType = 0
    /**
     * Stored by the verify methods; submit itself does not read it.
     */
    var successDialogType = 0
    var isShowAuthDialog = false
    /**
     * Kept only to post toasts on the UI thread; clear drops it.
     */
    private var activity: Activity? = null

    fun init(activity: Activity) {
        this.activity = activity
    }

    /**
     * Uses the current withdrawType, so after verifyAndWithdrawBySelectType a later call still
     * sends select 1.
     */
    fun withDraw(info: WithdrawInfo?) = submit(info, withdrawType, null)

    /**
     * Sets select to 0 before submitting, so the amount asked is withdrawn.
     */
    fun verifyAndWithdraw(info: WithdrawInfo?, successDialogType: Int) {
        this.successDialogType = successDialogType
        withdrawType = 0
        withDraw(info)
    }

    /**
     * Sets select to 1 before submitting, and the value stays set for later withDraw calls.
     */
    fun verifyAndWithdrawBySelectType(info: WithdrawInfo?, successDialogType: Int) {
        this.successDialogType = successDialogType
        withdrawType = 1
        withDraw(info)
    }

    /**
     * The token callback resends withdrawInfo. If clear ran first, withdrawInfo is null and submit
     * returns without a request.
     */
    fun yiDunVerify() = RiskSdk.getTokenAsync("withdraw_captcha", null) { submit(withdrawInfo, withdrawType, it) }

    fun yiDunVerifyPhone() = RiskSdk.getTokenAsync("withdraw_phone", null) { submit(withdrawInfo, withdrawType, it) }

    fun bindWx() = bind(1, "wechat")

    fun bindZfb() = bind(2, "alipay")

    /**
     * Authorizes with the platform, sends the returned code to withdraw/bind, and on success
     * submits the stored withdrawal again without a token.
     */
    private fun bind(payType: Int, platform: String) {
        AccountAuth.authorize(platform) { code, error ->
            if (code == null) {
                // A null code means authorization failed; if no error text comes back either, the
                // toast is empty.
                toast(error ?: "")
            } else {
                val api = RetrofitClient.getService(WithdrawApi::class.java)
                JlRequest.request(api.bind(payType, code), { submit(withdrawInfo, withdrawType, null) }) { _, msg ->
                    toast(msg ?: "")
                }
            }
        }
    }

    /**
     * A null info returns quietly. The info is stored before the request, so the retries that
     * follow have it.
     */
    private fun submit(info: WithdrawInfo?, select: Int, token: String?) {
        info ?: return
        withdrawInfo = info
        val api = RetrofitClient.getService(WithdrawApi::class.java)
        // For example, status 1 with pay_type 2 posts 2 to showPayBindModel, so the page offers
        // the Alipay bind.
        JlRequest.request(api.apply(info.money, info.pay_type, select, token), { result: WithdrawResult? ->
            when (result?.status) {
                // The amount goes out as Double.toString, e.g. 10.0 for a money of 10.
                STATUS_SUCCESS -> withdrawSuccessModel.postValue(info.money.toString())
                STATUS_BIND -> showPayBindModel.postValue(info.pay_type)
                STATUS_CAPTCHA -> verifyCaptchaModel.postValue(true)
                STATUS_AUTH -> authModel.postValue(true)
                STATUS_WATCH_AD -> withdrawAdModel.postValue(true)
                STATUS_LOW_BALANCE -> moneyTipModel.postValue(true)
                else -> toast(result?.msg ?: "")
            }
        }) { _, msg -> toast(msg ?: "") }
    }

    /**
     * Runs on the activity's UI thread. Before init or after clear there is no activity, so
     * nothing shows.
     */
    private fun toast(message: String) {
        activity?.runOnUiThread { ToastUtil.showToast(message) }
    }

    /**
     * Leaves withdrawType and successDialogType as they are, so they carry into the next
     * withdrawal.
     */
    fun clear() {
        activity = null
        withdrawInfo = null
        isShowAuthDialog = false
    }
}
