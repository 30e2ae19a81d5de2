/*
 * Resolves a content:// uri to a file path: the media store's file when it names one, else a copy
 * of the content in the cache folder.
 */
package app.core

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

object UriPathUtils {
    fun getFilePathByUri(uri: Uri, context: Context): String {
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            val column = it.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (column >= 0 && it.moveToFirst() && !it.getString(column).isNullOrEmpty() && File(it.getString(column)).canRead()) {
                return it.getString(column)
            }
        }
        val copy = File(context.cacheDir, "uri_" + System.currentTimeMillis())
        context.contentResolver.openInputStream(uri)?.use { input -> copy.outputStream().use { input.copyTo(it) } }
        return copy.absolutePath
    }
}
