/*
 * The video privacy folder: the hidden videos from VideoPrivacyFolderViewModel in a grid; the
 * select button switches the grid's multi-select mode on and off, and a tap plays the video.
 */
package com.garrilix.tool2.base.module.privacy_player.privacyFolder.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.tool2.R
import com.garrilix.tool2.base.module.privacy_player.privacyFolder.PrivacyStorageUtils
import com.garrilix.tool2.base.module.privacy_player.ui.ToolImagePreviewFragment
import com.garrilix.tool2.base.module.privacy_player.ui.ToolPhotoSelectFragment
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.MediaUtils

class VideoPrivacyFolderActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = setupFolderPage("私密视频", 1)
        val viewModel = ViewModelProvider(this)[VideoPrivacyFolderViewModel::class.java]
        viewModel.liveData.observe(this) { adapter.setItems(it) }
        viewModel.loadData(this)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, VideoPrivacyFolderActivity::class.java))
        }
    }
}

/**
 * Shows a privacy folder page's grid under the title; its select button toggles multi-select. Outside
 * select mode a tap opens the folder's items at the tapped one: pictures (mediaType 0) in the image
 * preview page, videos in PictureSelector's preview.
 */
internal fun AppCompatActivity.setupFolderPage(title: String, mediaType: Int): VideoPrivacyFolderAdapter {
    setContentView(R.layout.tool2_activity_privacy_folder)
    findViewById<TextView>(R.id.titleText).text = title
    val adapter = VideoPrivacyFolderAdapter()
    findViewById<RecyclerView>(R.id.folderList).run {
        layoutManager = GridLayoutManager(context, 3)
        this.adapter = adapter
    }
    findViewById<TextView>(R.id.selectButton).setOnClickListener {
        adapter.setSelectMode(!adapter.isSelectMode())
    }
    adapter.setOnItemClickListener(object : VideoPrivacyFolderAdapter.OnItemClickListener {
        override fun onItemClick(item: PrivacyStorageUtils.Companion.PrivacyItem) {
            val media = adapter.items.map { it.file.absolutePath }
                .map { LocalMedia.generateLocalMedia(it, MediaUtils.getMimeTypeFromMediaUrl(it)) }
            val position = adapter.items.indexOf(item)
            if (mediaType == 0) ToolImagePreviewFragment.preview(this@setupFolderPage, position, media)
            else ToolPhotoSelectFragment.openPreview(this@setupFolderPage, position, ArrayList(media))
        }
    })
    return adapter
}
