/*
 * The picture privacy folder: the hidden pictures in a grid, shown through the folder adapter;
 * the select button switches the grid's multi-select mode on and off, and a tap opens the preview.
 */
package com.garrilix.tool2.base.module.privacy_player.privacyFolder.picture

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.tool2.base.module.privacy_player.privacyFolder.PrivacyStorageUtils
import com.garrilix.tool2.base.module.privacy_player.privacyFolder.video.setupFolderPage

class PicturePrivacyFolderActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = setupFolderPage("私密照片", 0)
        PrivacyStorageUtils.getPrivacyPicture(this) { adapter.setItems(it) }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PicturePrivacyFolderActivity::class.java))
        }
    }
}
