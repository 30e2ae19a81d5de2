/*
 * Encodes a Bitmap as a quality-100 JPEG on the IO dispatcher and uploads the bytes with
 * ToolOssUtils.upload under a timestamp name in AppDirs.ossFolder(). The upload lambda joins
 * AppDirs.rootPath() with the returned path and publishes the result through uploadedPath for
 * observers.
 */
package com.garrilix.custom.camera.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.AppDirs
import com.garrilix.tool2.base.module.camera.util.ToolOssUtils
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 图片裁剪页面的ViewModel，用于处理图片上传到OSS服务器的逻辑
 */
class ToolImageCropViewModel : BaseViewModel(){
    
    // 上传成功后的图片路径
    val uploadedPath = MutableLiveData<String>()
    
    /**
     * 上传图片到OSS服务器
     * @param context 上下文
     * @param bitmap 要上传的图片
     */
    fun uploadImage(context: Context, bitmap: Bitmap) {
        viewModelScope.launch(Dispatchers.IO) {
            // Names come from the millisecond clock, so two uploads started in the same
            // millisecond share a name.
            var fileName = "${System.currentTimeMillis()}.jpg"
            val bao = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bao)
            ToolOssUtils.upload(context, AppDirs.ossFolder(), fileName, bao.toByteArray()) { path ->
                val localPath=AppDirs.rootPath()+ File.separatorChar+path
                Log.e("FeedImageCropFragment", "上传成功:$localPath" + ",thread:"+Thread.currentThread().name)
                uploadedPath.value = localPath
            }
        }
    }
}
