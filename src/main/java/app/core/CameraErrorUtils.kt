/*
 * Turns a camera error's reason code into a readable message for the log and the user.
 */
package app.core

import com.otaliastudios.cameraview.CameraException

object CameraErrorUtils {
    fun decodeException(exception: CameraException): String = when (exception.reason) {
        CameraException.REASON_FAILED_TO_CONNECT -> "相机连接失败"
        CameraException.REASON_FAILED_TO_START_PREVIEW -> "相机预览启动失败"
        CameraException.REASON_DISCONNECTED -> "相机已断开"
        CameraException.REASON_PICTURE_FAILED -> "拍照失败"
        CameraException.REASON_VIDEO_FAILED -> "录像失败"
        CameraException.REASON_NO_CAMERA -> "没有可用的相机"
        else -> "相机未知错误"
    } + " (" + exception.message + ")"
}
