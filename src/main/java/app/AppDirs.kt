/*
 * Where the app's uploads go on the object storage server: the bucket, the folder of the tool
 * pictures in it, and the root address that a stored object's path is joined to.
 */
package app

import app.core.AppConstants

object AppDirs {
    const val OSS_BUCKET = "tool"

    fun ossFolder() = "camera"

    fun rootPath() = AppConstants.getOssEndpoint() + "/" + OSS_BUCKET
}
