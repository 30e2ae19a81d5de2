/*
 * Runs a camera screen that turns a captured photo or one gallery image into a compressed file and
 * passes it to the crop screen. A capture goes through the camera listener, which writes the
 * picture to a cache file. The album button asks for storage permission, opens the system gallery
 * and resolves the chosen path. Both routes meet in compressImage, whose success callback calls
 * openImageCrop. The crop screen starts through mLauncher, and an OK result from it finishes the
 * host activity, so mLauncher must be registered in initView before either route reaches the crop
 * step.
 */
package com.garrilix.tool2.base.module.camera.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.core.CameraErrorUtils
import app.core.PermissionCallback
import app.core.PermissionDescriptionInterceptor
import app.core.PermissionRequest
import app.core.ToolUtils
import app.core.UriPathUtils.getFilePathByUri
import app.core.ToastUtil
import com.garrilix.lib_jlnet.utils.LogUtil
import com.garrilix.tool2.R
import com.garrilix.tool2.base.module.BaseReplaceFragmentActivity
import com.garrilix.tool2.databinding.CustomFragmentToolCameraPageBinding
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.io.File
import java.util.Locale
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class ToolCameraFragment :
    BaseVmDbFragment<BaseViewModel, CustomFragmentToolCameraPageBinding>() {

    override fun createObserver() {

    }

    /**
     * Binds the layout's click handlers and sets up the camera, then registers the launcher that
     * receives the crop result.
     */
    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.click = ClickProxy()

        ToolUtils.invokeTransparentStatusBar(activity, true)
        initCamera()

        // Registered during view setup because activity result launchers must be registered before
        // the fragment is started; openImageCrop reads this lateinit field and would throw if it
        // were still unset.
        mLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result?.resultCode == Activity.RESULT_OK) {
                // 处理来自裁剪Fragment返回的结果数据
                requireActivity().finish()
            }
        }

    }

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment; the delayed permission request in initCamera runs through it.
     */
    val handler = Handler()

    /**
     * Tracks the torch state so toggleFlash knows which mode and icon to switch to next.
     */
    var flashOn = false
    var logTag = "ToolCameraFragment"
    lateinit var mLauncher: ActivityResultLauncher<Intent>

    /**
     * Ties the camera view to this fragment's lifecycle, installs the event listener and defers
     * the permission request by 500 ms; the camera is opened only from the grant callback.
     */
    private fun initCamera() {
        mDatabind.cameraView.setLifecycleOwner(this)

        mDatabind.cameraView.addCameraListener(object : CameraListener() {
            override fun onCameraError(exception: CameraException) {
                super.onCameraError(exception)
                LogUtil.e(logTag, "onCameraError ${CameraErrorUtils.decodeException(exception)}")
            }

            override fun onCameraOpened(options: CameraOptions) {
                super.onCameraOpened(options)
                LogUtil.e(logTag, "onCameraOpened")
            }

            override fun onCameraClosed() {
                super.onCameraClosed()
                LogUtil.e(logTag, "onCameraClosed")
            }

            // Every capture writes to the same cameraTemp.jpg in the app cache, so only the latest
            // photo is kept there.
            override fun onPictureTaken(result: PictureResult) {
                LogUtil.e(logTag, "onPictureTaken ${result.size}")

                try {
                    result.toFile(File(requireActivity().cacheDir, "cameraTemp.jpg")) { file ->
                        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
                            // The file is written asynchronously, so the screen may already be
                            // closing; returning here avoids a toast or a crop launch on an
                            // activity that is going away.
                            return@toFile
                        }
                        // A null file means the write failed; the user sees the load failure toast
                        // and no crop screen opens.
                        if (file == null) {
                            ToastUtil.showToast("图片加载失败")
                            return@toFile
                        }
                        compressImage(file)
                    }
                } catch (t: Throwable) {
                    // An exception thrown while starting the write gets the same failure toast,
                    // unless the activity is already finishing or destroyed.
                    if (activity?.isFinishing == true || activity?.isDestroyed == true)
                        return
                    ToastUtil.showToast("图片加载失败")
                }
            }
        })
        // Runs 500 ms after setup; onDestroyView removes it, because requireContext throws once
        // the fragment is detached.
        handler.postDelayed({
            requestCameraPermission(requireContext())
        }, 500)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
    }

    private fun requestCameraPermission(context: Context) {
        PermissionRequest.with(context)
            .permission(
                Manifest.permission.CAMERA,
            )
            .interceptor(
                PermissionDescriptionInterceptor(
                    "为了实现扫一扫、设置头像、设置个人主贡背景、发送带图或视频的音乐动态和私信功能，需要访问您的拍摄照片和录制权限，您如果拒绝开启，将无法使用上述功能。"
                )
            )
            .request(object : PermissionCallback {
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                }

                // The camera opens only when all is true; otherwise the preview stays
                // closed. Denials only pass through to the default handling.
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        mDatabind.cameraView.open()
                    }
                }
            })
    }

    /**
     * Unlike the camera request, this one is marked unchecked; a grant with all true
     * is the only route to the gallery picker.
     */
    private fun requestStoragePermission(context: Context) {
        PermissionRequest.with(context)
            .unchecked()
            .permission(
                //图片和视频缓存
                Manifest.permission.READ_EXTERNAL_STORAGE,
            )
            .interceptor(
                PermissionDescriptionInterceptor(
                    "为了能正常读取设备信息，保证你能正常保存图片、视频和缓存信息到手机上使用，我们会向系统申请“读取手机状态和写入外部存储卡权限”。"
                )
            )
            .request(object : PermissionCallback {
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                }

                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        openPicture()
                    }
                }
            })

    }

    override fun lazyLoadData() {

    }

    /**
     * Click targets bound through the layout's click variable; each method reads or changes the
     * shared camera view or the host activity.
     */
    inner class ClickProxy {

        fun onCaptureClick() {
            mDatabind.cameraView.takePicture()
        }

        fun onBackClick() {
            activity?.finish()
        }

        fun onAlbumClick() {
            requestStoragePermission(requireContext())
        }

        /**
         * Anything other than BACK becomes BACK, so BACK goes to FRONT and FRONT goes to BACK.
         */
        fun toggleFacing() {
            mDatabind.cameraView.facing =
                if (mDatabind.cameraView.facing == Facing.BACK) Facing.FRONT else Facing.BACK
        }

        /**
         * Reads flashOn before flipping it: from false, the icon becomes the open one, the camera
         * goes to TORCH and flashOn turns true; the next call reverses all three.
         */
        fun toggleFlash() {
            mDatabind.flashIcon.setImageResource(if (!flashOn) R.drawable.custom_tool_icon_light_open else R.drawable.custom_tool_icon_light_close)
            if (flashOn) {
                mDatabind.cameraView.flash = Flash.OFF
            } else {
                mDatabind.cameraView.flash = Flash.TORCH
            }
            flashOn = !flashOn
        }
    }

    /**
     * Opens the system gallery for a single image; the callback returns without feedback on a null
     * list, a closing activity, an empty list or a null first item.
     */
    private fun openPicture() {
        PictureSelector.create(this)
            .openSystemGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .forSystemResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    LogUtil.e(logTag, "PictureSelector onResult $result")
                    result
                        ?: return

                    if (activity?.isFinishing == true || activity?.isDestroyed == true) {
                        return
                    }

                    if (result.isEmpty()) {
                        return
                    }

                    val media = result[0] ?: return

                    // A selection without an image MIME type gets a recognition error toast
                    // instead of being compressed.
                    if (PictureMimeType.isHasImage(media.mimeType)) {
                        val context = this@ToolCameraFragment
                        // The IO coroutine only logs the three paths; path conversion and
                        // compression are posted back to the UI thread, and they do not run if the
                        // fragment has no activity.
                        context.lifecycleScope.launch(Dispatchers.IO) {
                            Log.e(logTag, "select-availablePath:${media.availablePath}")
                            Log.e(logTag, "select-path:${media.path}")
                            Log.e(logTag, "select-compressPath:${media.compressPath}")
                            activity?.runOnUiThread {
                                // content:// 地址需先转换成文件路径
                                val filePath: String =
                                    if (PictureMimeType.isContent(media.availablePath)) getFilePathByUri(
                                        Uri.parse(media.availablePath),
                                        context.mActivity
                                    ) else media.availablePath
                                context.compressImage(File(filePath))
                            }

                        }
                    } else {
                        ToastUtil.showToast("图片识别错误")
                    }
                }

                override fun onCancel() {}
            })
    }

    /**
     * Passes the compressed file path to the crop fragment under the image_path key; the result
     * comes back to the launcher callback set up in initView.
     */
    fun openImageCrop(path: String) {
        val imageCropFragment = ToolImageCropFragment()
        val bundle = Bundle().apply {
            putString("image_path", path)
        }
        BaseReplaceFragmentActivity.replaceFragmentByLauncher(
            imageCropFragment, activity, bundle, mLauncher
        )
    }

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    /**
     * Compresses one file with Luban into the app cache directory and opens the crop screen with
     * the output file.
     */
    private fun compressImage(file: File) {
        // The filter drops empty paths and any path ending in .gif in any letter case, so
        // "photo.GIF" is lowercased to "photo.gif" and skipped.
        Luban.with(mActivity).load(file).ignoreBy(100).setFocusAlpha(true)
            .setTargetDir(requireActivity().cacheDir.absolutePath)
            .filter { path ->
                // 跳过空路径和 gif 图片
                !(TextUtils.isEmpty(path) || path?.lowercase(Locale.getDefault())?.endsWith(".gif") == true)
            }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                // Posts to the UI thread before opening the crop screen; if the fragment has no
                // activity, the result is dropped.
                override fun onSuccess(resultFile: File) {
                    activity?.runOnUiThread {
                        openImageCrop(resultFile.absolutePath)
                    }
                }

                // A failure shows the load failure toast unless the activity is finishing or
                // destroyed.
                override fun onError(e: Throwable) {
                    if (activity?.isFinishing == true || activity?.isDestroyed == true)
                        return
                    ToastUtil.showToast("图片加载失败")
                }
            }).launch()
    }
}
