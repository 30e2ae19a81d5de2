/*
 * Base of the tool pages that bind a layout and a view model but load nothing lazily and show no
 * loading state.
 */
package com.garrilix.common2.base

import androidx.databinding.ViewDataBinding
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseToolVDFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {
    override fun lazyLoadData() {}

    override fun showLoading(message: String) {}

    override fun dismissLoading() {}
}
