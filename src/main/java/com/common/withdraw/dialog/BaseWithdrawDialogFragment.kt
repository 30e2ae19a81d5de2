/*
 * Provides a base full-screen withdraw dialog that inflates a data-binding layout, builds a
 * fragment-scoped view model and reacts to its LiveData by showing account-binding popups,
 * verification dialogs or a rewarded video. onCreateView styles the window and inflates
 * layoutId(). onViewCreated then sets mViewModel and calls initView, createObserver and initData
 * in that order, so overrides of those can rely on both mDatabind and mViewModel. initView
 * registers the fragment on EventBus and onDestroyView unregisters it. Each resume may schedule a
 * delayed, one-time start of network-state observation, and a finished rewarded video routes back
 * into the view model's withdraw calls.
 */
package com.common.withdraw.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.common.withdraw.R
import com.common.withdraw.tixian.WithdrawBaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz
import me.hgj.jetpackmvvm.network.manager.NetState
import me.hgj.jetpackmvvm.network.manager.NetworkStateManager
import core.AdScene
import app.core.AppConfigHolder
import app.core.CommonDialog
import app.core.ContinueEvent
import org.greenrobot.eventbus.EventBus
import app.core.InflaterFactory
import core.PendingTask
import com.lxj.xpopup.XPopup
import core.RewardVideoAd
import core.RewardVideoLoader
import org.greenrobot.eventbus.Subscribe
import app.core.TextFormatter
import org.greenrobot.eventbus.ThreadMode

abstract class BaseWithdrawDialogFragment<VM : WithdrawBaseViewModel, DB : ViewDataBinding> : DialogFragment() {

    /**
     * mDatabind is set in onCreateView and mViewModel in onViewCreated, so reading either earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mDatabind: DB
    lateinit var mViewModel: VM
    private var isViewCreated = false
    /**
     * Created without a Looper argument, so it posts to the constructing thread's looper;
     * onDestroy clears its queue.
     */
    private val handler = Handler()
    /**
     * Copied into the window attributes by initDialogStyle and never changed here, so the dialog
     * stays centered.
     */
    private var gravity = Gravity.CENTER

    var showTag: String? = ""
    /**
     * Reset to true for every new view and cleared after the delayed task runs; network states
     * delivered while it is true are ignored.
     */
    var isFirstVisible = true
    var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Cancelled by cleanUp, which runs from dismiss().
     */
    var pendingRequest: PendingTask? = null

    private var isDismissSkipped = false

    /**
     * Skips the base dismiss handling whenever isDismissSkipped() returns true; the private flag
     * is never set here, so only an override can make it true.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!isDismissSkipped()) {
            super.onDismiss(dialog)
        }
    }

    open fun isDismissSkipped(): Boolean = isDismissSkipped

    override fun dismiss() {
        // Runs cleanUp before the base dismissal; other dismissal paths that bypass this override
        // do not cancel pendingRequest.
        cleanUp()
        super.dismiss()
    }

    /**
     * 懒加载延迟时间
     */
    open fun lazyLoadTime(): Long {
        // Default delay of 300 ms before network observation starts.
        return 300
    }

    private fun onVisible() {
        // Called from onResume, where the fragment lifecycle still reports STARTED because the
        // RESUMED state is applied after onResume returns, so the check passes on a resume while
        // isFirstVisible is true.
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirstVisible) {
            handler?.postDelayed({
                // The fragment may have been removed during the delay, so the work is dropped.
                if (isFragmentDestroy()) {
                    return@postDelayed
                }

                // Any state delivered before isFirstVisible is cleared below is skipped; only
                // later changes reach onNetworkStateChanged.
                NetworkStateManager.instance.mNetworkStateCallback.observeInFragment(this) { netState ->
                    if (!isFirstVisible) {
                        onNetworkStateChanged(netState!!)
                    }
                }

                isFirstVisible = false
            }, lazyLoadTime())
        }
    }

    /**
     * Empty hook for subclasses.
     */
    open fun onNetworkStateChanged(netState: NetState) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is built, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.DialogFragmentStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isViewCreated = true
        // The dialog already exists here because DialogFragment builds it while creating the
        // layout inflater, so the window can be styled.
        initDialogStyle()
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        // Uses the fragment, not viewLifecycleOwner, as the binding's owner.
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets a recreated view start network observation again on its next resume.
        isFirstVisible = true
        mViewModel = createViewModel()
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The tag is kept in showTag; any exception from the transaction or super.show is printed
        // and swallowed, so the dialog is simply not shown.
        showTag = tag
        try {
            manager.beginTransaction()
                .remove(this)
                .commit()

            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun initData() {}

    open fun initView(savedInstanceState: Bundle?) {
        // The guard avoids a second registration when initView runs again for a recreated view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mViewModel.init(requireActivity())
        // Registered from onViewCreated, before the fragment is STARTED. The callback ignores the
        // grant results and always calls yiDunVerifyPhone.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            mViewModel.yiDunVerifyPhone()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent) {

    }

    /**
     * 判断当前Fragment是否处于可操作状态
     *
     */
    open fun isFragmentDestroy(): Boolean {
        // Treats a missing, finishing or destroyed host activity, or a fragment that is not added
        // or is detached, as destroyed.
        val activity = getActivity()
        return activity == null || activity.isFinishing || activity.isDestroyed || !isAdded || isDetached
    }

    abstract fun layoutId(): Int

    fun initDialogStyle() {
        val window = dialog?.window
        if (getActivity() == null || window == null) {
            return
        }
        // Neither an outside touch nor back cancels this dialog.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        val params = window.attributes
        params.gravity = gravity
        //去掉Dialog的TitleBar
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        window.setDimAmount(0.82f)
        // Full-screen size with transparent backgrounds, so the inflated layout alone defines what
        // is visible.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        // Attribute changes only take effect once assigned back to the window.
        window.attributes = params
    }

    fun createViewModel(): VM {
        // Scoped to this fragment through ViewModelProvider(this), so the view model is not shared
        // with the activity.
        return ViewModelProvider(this).get(getVmClazz(this) as Class<VM>)
    }

    private fun verifyPhone() {
        mViewModel.yiDunVerifyPhone()
    }

    /**
     * Type 2 from the popup starts bindZfb; every other value starts bindWx.
     */
    private fun showPayBindDialog(type: Int) {
        val activity = getActivity()
        if (activity != null) {
            XPopup.Builder(activity)
                .asCustom(
                    PayBindDialog(activity, type, { it ->
                        if (it == 2) {
                            mViewModel?.bindZfb()
                        } else {
                            mViewModel?.bindWx()
                        }
                    })
                ).show()
        }
    }

    /**
     * An empty verifyContent falls back to AppConfigHolder.config.yzsm, rendered as HTML only when
     * non-empty. verifyType 0 leads to yiDunVerify on tap, any other value to verifyPhone.
     */
    open fun showVerifyDialog(verifyContent: String, verifyType: Int) {
        val dialog = CommonDialog(getActivity(), true)
        // This dialog, unlike the fragment, closes on an outside touch.
        dialog.setCanceledOnTouchOutside(true)

        try {
            getActivity()?.layoutInflater?.setFactory(InflaterFactory())
        } catch (ex: Exception) {

        }

        val dialogView = View.inflate(getActivity(), R.layout.dialog_withdraw_verify, null)
        val tvMsg = dialogView.findViewById<TextView>(R.id.tv_msg)
        val verifyBtn = dialogView.findViewById<TextView>(R.id.verify_btn)
        val closeIv = dialogView.findViewById<ImageView>(R.id.closeIv)

        if (verifyContent.isEmpty()) {
            if (!TextUtils.isEmpty(AppConfigHolder.config.yzsm)) {
                tvMsg.text = Html.fromHtml(AppConfigHolder.config.yzsm)
            } else {
                tvMsg.text = AppConfigHolder.config.yzsm
            }
        } else {
            tvMsg.text = Html.fromHtml(verifyContent)
        }
        verifyBtn.setOnClickListener{
            dialog.dismiss()
            if (verifyType == 0) {
                mViewModel?.yiDunVerify()
            } else {
                verifyPhone()
            }
        }

        closeIv.setOnClickListener{
            dialog.dismiss()
        }
        dialog.setContentLayout(dialogView)
        // 判断对话框是不是已经显示
        if (!dialog.isShowing) {
            dialog.show()
        }
        // Setting isShowAuthDialog makes later captcha and auth events in createObserver skip this
        // dialog and verify directly.
        mViewModel?.let {
            it.isShowAuthDialog = true
        }
    }

    /**
     * 清理资源
     */
    fun cleanUp() {
        pendingRequest?.cancel()
        isViewCreated = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a still-pending lazy-load task so it cannot run after destruction.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this)
    }

    open fun createObserver() {
        Log.e("xiaoming", "base-createObserver")
        mViewModel.showPayBindModel.observe(this, Observer {
            // 通知绑定账号
            Log.e("xiaoming", "base-收到事件")
            showPayBindDialog(it!!)
        })
        // Example: withdrawInfo.isBig true and isShowAuthDialog false shows the verify dialog with
        // type 0; once it has been shown, the next event calls yiDunVerify directly.
        mViewModel.verifyCaptchaModel.observe(this, Observer<Boolean> {
            if (mViewModel.withdrawInfo != null && mViewModel.withdrawInfo!!.isBig && !mViewModel.isShowAuthDialog) {
                showVerifyDialog(mViewModel.withdrawInfo?.bigVerifyContent!!, 0)
            } else {
                mViewModel.yiDunVerify()
            }
        })
        // 观察实名认证
        mViewModel.authModel.observe(this, Observer<Boolean> { verifyNeeded ->
            if (mViewModel?.withdrawInfo != null  && mViewModel!!.withdrawInfo!!.isBig && !mViewModel!!.isShowAuthDialog) {
                showVerifyDialog(mViewModel?.withdrawInfo?.bigVerifyContent!!, 1)
            } else {
                verifyPhone()
            }
        })

        mViewModel?.moneyTipModel?.observe(this, Observer<Boolean>{ show  ->

        })

        // Every emitted value starts a rewarded video.
        mViewModel?.withdrawAdModel?.observe(this, Observer<Boolean> { showVideo ->
            this.showRewardAd(requireActivity(), 999)
        })
        mViewModel?.withdrawSuccessModel?.observe(this, Observer<String> { success ->
            Log.e("xiaoming", "successDialogType:${mViewModel?.successDialogType}")
            mViewModel?.successDialogType
        })
    }

    /**
     * A failed video does nothing. On success, withdrawType 0 calls verifyAndWithdraw, 1 calls
     * verifyAndWithdrawBySelectType, and any other value does nothing.
     */
    fun showRewardAd(activity: Activity, playlet_id: Int) {
        val scene = AdScene(TextFormatter.format("tx;前视频"))
        RewardVideoLoader.showRewardVideo(activity, scene, object : RewardVideoAd.RewardListener {
            override fun onFail(adType: String?, msg: String?, extra: String?) {

            }

            override fun onSuccess(adType: String?, msg: String?) {
                when (mViewModel.withdrawType) {
                    0 -> {
                        mViewModel.verifyAndWithdraw(mViewModel.withdrawInfo, mViewModel.successDialogType)
                    }
                    1 -> {
                        mViewModel.verifyAndWithdrawBySelectType(mViewModel.withdrawInfo, mViewModel.successDialogType)
                    }
                }
            }
        })
    }
}
