/*
 * Stand-in for the JetpackMvvm library (not served): holds the latest network state and hands
 * its changes to fragments that observe it.
 */
package me.hgj.jetpackmvvm.network.manager

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class NetState(val isSuccess: Boolean = true)

class NetworkStateManager private constructor() {
    class StateLiveData : MutableLiveData<NetState>() {
        fun observeInFragment(fragment: Fragment, observer: Observer<NetState>) = observe(fragment, observer)
    }

    val mNetworkStateCallback = StateLiveData()

    companion object {
        val instance: NetworkStateManager by lazy { NetworkStateManager() }
    }
}
