/*
 * The video privacy folder: the hidden videos from VideoPrivacyFolderViewModel in a grid; the
 * select button switches the grid's multi-select mode on and off.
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

class VideoPrivacyFolderActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = setupFolderPage("私密视频")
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

/** Shows a privacy folder page's grid under the title; its select button toggles multi-select. */
internal fun AppCompatActivity.setupFolderPage(title: String): VideoPrivacyFolderAdapter {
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
    return adapter
}
