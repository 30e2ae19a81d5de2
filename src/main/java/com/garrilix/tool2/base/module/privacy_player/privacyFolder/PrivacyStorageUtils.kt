/*
 * The app's privacy folders: pictures and videos chosen in the picker are copied into the app's
 * private files (privacy/picture, privacy/video), where the gallery does not see them, and listed
 * from there with a thumbnail each. Copies and listings run off the main thread; listings are
 * delivered on the main thread.
 */
package com.garrilix.tool2.base.module.privacy_player.privacyFolder

import android.content.Context
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.util.Size
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import core.PrivacyItemList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream

class PrivacyStorageUtils {
    companion object {
        class PrivacyItem(val file: File, val thumbnail: Bitmap?)

        private val THUMBNAIL_SIZE = Size(240, 240)

        /** mediaType 0 is the picture folder, any other the video folder. */
        fun getPrivacyFolder(context: Context, mediaType: Int): File =
            File(context.filesDir, if (mediaType == 0) "privacy/picture" else "privacy/video").apply { mkdirs() }

        suspend fun copySelectMediaListToPrivacyFolder(context: Context, list: List<LocalMedia>, mediaType: Int) =
            withContext(Dispatchers.IO) {
                val folder = getPrivacyFolder(context, mediaType)
                for (media in list) {
                    val path = media.path
                    val input = if (PictureMimeType.isContent(path)) {
                        context.contentResolver.openInputStream(Uri.parse(path))
                    } else {
                        FileInputStream(path)
                    } ?: continue
                    val name = media.fileName ?: File(media.realPath ?: path).name
                    // A name already taken in the folder gets a free one beside it: photo_1.jpg, photo_2.jpg, …
                    val base = File(name).nameWithoutExtension
                    var target = File(folder, name)
                    var suffix = 0
                    while (target.exists()) target = File(folder, "${base}_${++suffix}${name.removePrefix(base)}")
                    input.use { source -> target.outputStream().use { source.copyTo(it) } }
                }
            }

        fun getPrivacyPicture(context: Context, callback: (PrivacyItemList) -> Unit) = list(context, 0, callback)

        fun getPrivacyVideo(context: Context, callback: (PrivacyItemList) -> Unit) = list(context, 1, callback)

        private fun list(context: Context, mediaType: Int, callback: (PrivacyItemList) -> Unit) {
            MainScope().launch {
                callback(withContext(Dispatchers.IO) {
                    getPrivacyFolder(context, mediaType).listFiles().orEmpty().sortedBy { it.name }.map { file ->
                        PrivacyItem(file, runCatching {
                            if (mediaType == 0) ThumbnailUtils.createImageThumbnail(file, THUMBNAIL_SIZE, null)
                            else ThumbnailUtils.createVideoThumbnail(file, THUMBNAIL_SIZE, null)
                        }.getOrNull())
                    }
                })
            }
        }
    }
}
