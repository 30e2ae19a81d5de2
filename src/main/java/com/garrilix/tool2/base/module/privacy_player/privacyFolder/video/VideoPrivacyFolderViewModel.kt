/*
 * Loads the hidden-video list through PrivacyStorageUtils.getPrivacyVideo and publishes it on
 * liveData for the UI to observe.
 */
package com.garrilix.tool2.base.module.privacy_player.privacyFolder.video

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.garrilix.tool2.base.module.privacy_player.privacyFolder.PrivacyStorageUtils

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import core.PrivacyItemList

class VideoPrivacyFolderViewModel : BaseViewModel() {
    val liveData = MutableLiveData<PrivacyItemList>()

    /**
     * 加载隐私视频列表
     */
    fun loadData(context: Context) {
        // LiveData's setValue works only on the main thread, so this callback has to be delivered
        // there.
        PrivacyStorageUtils.getPrivacyVideo(context) { result ->
            liveData.value = result
        }
    }
}
