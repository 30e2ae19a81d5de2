/*
 * Uploads bytes to the object storage server (endpoint from AppConstants.getOssEndpoint, bucket
 * AppDirs.OSS_BUCKET) under folder/fileName. The upload's credentials come from the server's /sts
 * address. On success the object's path within the bucket reaches the callback on the main thread;
 * a failure is logged and shown to the user.
 */
package com.garrilix.tool2.base.module.camera.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.AppDirs
import app.core.AppConstants
import app.core.ToastUtil
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.garrilix.lib_jlnet.utils.LogUtil

object ToolOssUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun upload(context: Context, folder: String, fileName: String, bytes: ByteArray, onSuccess: (String) -> Unit) {
        val endpoint = AppConstants.getOssEndpoint()
        val configuration = ClientConfiguration().apply { isPathStyleAccessEnable = true }
        val client = OSSClient(context.applicationContext, endpoint, OSSAuthCredentialsProvider("$endpoint/sts"), configuration)
        val path = "$folder/$fileName"
        client.asyncPutObject(PutObjectRequest(AppDirs.OSS_BUCKET, path, bytes),
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                    mainHandler.post { onSuccess(path) }
                }

                override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
                    LogUtil.e("ToolOssUtils", "upload $path failed: ${clientException ?: serviceException}")
                    mainHandler.post { ToastUtil.showToast("图片上传失败") }
                }
            })
    }
}
