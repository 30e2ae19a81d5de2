/*
 * The picture privacy folder: the hidden pictures in a grid, shown through the folder adapter;
 * the select button switches the grid's multi-select mode on and off.
 */
package com.garrilix.tool2.base.module.privacy_player.privacyFolder.picture

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.tool2.R
import com.garrilix.tool2.base.module.privacy_player.privacyFolder.PrivacyStorageUtils
import com.garrilix.tool2.base.module.privacy_player.privacyFolder.video.VideoPrivacyFolderAdapter

class PicturePrivacyFolderActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tool2_activity_privacy_folder)
        findViewById<TextView>(R.id.titleText).text = "私密照片"
        val adapter = VideoPrivacyFolderAdapter()
        findViewById<RecyclerView>(R.id.folderList).run {
            layoutManager = GridLayoutManager(context, 3)
            this.adapter = adapter
        }
        findViewById<TextView>(R.id.selectButton).setOnClickListener {
            adapter.setSelectMode(!adapter.isSelectMode())
        }
        PrivacyStorageUtils.getPrivacyPicture(this) { adapter.setItems(it) }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PicturePrivacyFolderActivity::class.java))
        }
    }
}
