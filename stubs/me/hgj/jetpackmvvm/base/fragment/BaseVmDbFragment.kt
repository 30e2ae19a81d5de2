/*
 * Stand-in for the JetpackMvvm library (not served): a fragment that inflates its data-binding
 * layout (layoutId, or when that is 0 the binding class's inflate), creates its view model from its first type argument, then runs initView, createObserver
 * and initData, and lazyLoadData on the first resume.
 */
package me.hgj.jetpackmvvm.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz

@Suppress("UNCHECKED_CAST")
abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB
    lateinit var mActivity: AppCompatActivity
    private var firstResume = true

    open fun layoutId(): Int = 0
    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun createObserver()
    abstract fun lazyLoadData()
    /**
     * Nothing in this stub calls showLoading or dismissLoading; the library calls them when its
     * view model's loading events fire.
     */
    abstract fun showLoading(message: String = "请求网络中...")
    abstract fun dismissLoading()
    open fun initData() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDatabind = if (layoutId() != 0) DataBindingUtil.inflate(inflater, layoutId(), container, false)
        else getVmClazz<Class<DB>>(this, 1).getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java,
            Boolean::class.javaPrimitiveType).invoke(null, inflater, container, false) as DB
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firstResume = true
        mViewModel = ViewModelProvider(this).get(getVmClazz<Class<VM>>(this))
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            // Called at once on the first resume; the library posts lazyLoadData after a short
            // delay and then starts observing network state changes, which this stub never does.
            lazyLoadData()
        }
    }
}
