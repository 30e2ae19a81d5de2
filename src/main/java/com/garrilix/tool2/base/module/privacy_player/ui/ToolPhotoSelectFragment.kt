/*
 * Adapts the library picker ToolLibPhotoSelectFragment for choosing photos or videos to hide.
 * Through overrides it supplies the top and bottom bars, a cap of 9 items, the media type and the
 * permission text. onCreate reads mediaType and isSelectBack from the arguments. mediaType then
 * picks the title, the preview route and which privacy folder opens. Each item tap rebuilds the
 * confirm button from getCheckedMedia(). Confirm copies the selection into the privacy folder in a
 * coroutine, opens the folder page only when isSelectBack is false, and finishes the activity.
 */
package com.garrilix.tool2.base.module.privacy_player.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import com.garrilix.lib_photo_select.ui.ToolLibPhotoSelectFragment
import com.garrilix.tool2.R
import com.garrilix.tool2.base.module.privacy_player.dialog.SelectOverLimitDialog
import com.garrilix.tool2.base.module.privacy_player.privacyFolder.PrivacyStorageUtils
import com.garrilix.tool2.base.module.privacy_player.privacyFolder.picture.PicturePrivacyFolderActivity
import com.garrilix.tool2.base.module.privacy_player.privacyFolder.video.VideoPrivacyFolderActivity
import com.garrilix.tool2.databinding.Tool2FragmentImageSelectBottomBinding
import com.garrilix.tool2.databinding.Tool2FragmentImageSelectTopBinding
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener

import kotlinx.coroutines.launch

import com.lxj.xpopup.XPopup
import core.ImageLoaderEngine
import core.StatusBarUtils

// 选图/选视频 Fragment：基于 ToolLibPhotoSelectFragment 扩展
class ToolPhotoSelectFragment : ToolLibPhotoSelectFragment() {

    // 媒体类型：0-图片，1-视频
    private var mediaType: Int? = 0

    // 底部操作面板绑定对象
    private var bottomBinding: Tool2FragmentImageSelectBottomBinding? = null

    // 是否是选择返回
    private var isSelectBack: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 从 arguments 中读取媒体类型与是否为选择返回标记
        mediaType = arguments?.getInt("media_type")
        // With no arguments both fields become null. getMediaType then falls back to 0, and no
        // folder page opens because null is not false.
        isSelectBack = arguments?.getBoolean("is_select_back")
    }

    override fun onResume() {
        super.onResume()
        // 状态栏颜色适配
        StatusBarUtils.setLightStatusBar(activity, false)
        StatusBarUtils.setTransparent(activity)
        StatusBarUtils.setColor(activity, Color.parseColor("#070E1E"))
    }

    override fun onItemClicked(position: Int) {
        // The position is ignored and the button is rebuilt from the whole selection. For example,
        // three checked items give the light background, an enabled button and 已选择(3); none gives
        // the grey background, a disabled button and 请选择.
        val selected = getCheckedMedia()
        // 根据选择数量控制确认按钮样式
        bottomBinding?.confirmButton?.setBackgroundResource(
            if (selected.isEmpty()) R.drawable.tool2_select_photo_gray
            else R.drawable.tool2_select_photo_light
        )
        bottomBinding?.confirmButton?.isEnabled = selected.isNotEmpty()
        bottomBinding?.confirmButton?.text =
            if (selected.isNotEmpty()) "已选择(${selected.size})" else "请选择"
    }

    override fun onMaxCountReached(maxCount: Int) {
        // 超过最大限制时弹出提示框
        showOverLimitDialog(maxCount)
    }

    override fun getMaxSelectCount(): Int = 9 // 最多可选择 9 个

    override fun createTopView(): View? {
        // Inflated without a parent, so the XML root's layout params are not applied here. For the
        // title, mediaType 0 gives 全部照片, and any other value, including null, gives 全部视频.
        val topBinding: Tool2FragmentImageSelectTopBinding? =
            DataBindingUtil.bind(
                LayoutInflater.from(context).inflate(
                    R.layout.tool2_fragment_image_select_top,
                    null
                )
            )

        // 顶部标题栏文案：根据 mediaType 决定“全部照片/全部视频”
        topBinding?.titleText?.text =
            "全部" + (if (mediaType == 0) "照片" else "视频")

        // 取消按钮
        topBinding?.cancelButton?.setOnClickListener { onCancelClick(it) }

        return topBinding?.root
    }

    override fun getMediaType(): Int {
        // Falls back to images (0) when the arguments were absent.
        return mediaType ?: 0
    }

    /**
     * The binding is kept in a field so onItemClicked can update the confirm button later; before
     * this runs, those safe calls do nothing.
     */
    override fun createBottomView(): View? {
        // 加载底部布局（预览 + 选择）
        bottomBinding = DataBindingUtil.bind(
            LayoutInflater.from(context).inflate(
                R.layout.tool2_fragment_image_select_bottom,
                null
            )
        )

        bottomBinding?.apply {
            // 预览按钮
            previewButton.setOnClickListener { onPreviewClick(it) }
            // 确认选择按钮
            confirmButton.setOnClickListener { onConfirmClick(it) }
        }

        return bottomBinding?.root
    }

    /**
     * 取消按钮点击：直接关闭当前页面
     */
    private fun onCancelClick(view: View) {
        activity?.finish()
    }

    /**
     * 预览按钮点击
     */
    private fun onPreviewClick(view: View) {
        val selected = getCheckedMedia()
        // An empty selection is ignored.
        if (selected.isEmpty()) return
        // 根据当前媒体类型打开不同的预览逻辑
        when (mediaType) {
            // A mediaType other than 0 or 1, including null, matches no branch and opens no
            // preview.
            0 -> {
                // 图片预览，使用自定义 ImagePreviewFragment
                ToolImagePreviewFragment.preview(requireContext(), 0, selected)
            }

            1 -> {
                // 视频预览
                openPreview(selected)
            }
        }
    }

    /**
     * 确认选择按钮点击：
     * 1. 将选中的媒体复制到应用私有目录（PrivacyFolder）
     * 2. 在主线程中打开对应的私有文件夹页面
     */
    private fun onConfirmClick(view: View) {
        val selected = getCheckedMedia()
        if (selected.isEmpty()) return
        // The job is tied to the fragment's lifecycle and is cancelled if the fragment is
        // destroyed before it completes.
        lifecycleScope.launch {
            // A snapshot of the selection is passed, so later changes to getCheckedMedia() do not alter
            // the list being copied.
            val data = ArrayList(selected)
            // 将媒体复制到隐私文件夹
            PrivacyStorageUtils.copySelectMediaListToPrivacyFolder(
                requireContext(),
                data,
                mediaType ?: 0,
            )
            // 在主线程中打开对应的隐私文件夹页面
            activity?.runOnUiThread {
                // runOnUiThread runs at once if already on the main thread and otherwise posts the
                // call. A null activity means neither navigation nor finish happens.
                openPrivacyFolderAndFinish()
            }
        }
    }

    /**
     * 根据媒体类型打开对应的隐私文件夹页面，并关闭当前页面
     */
    private fun openPrivacyFolderAndFinish() {
        // Only an explicit false opens a folder page. With true or null the picker just finishes.
        if (isSelectBack == false)
            when (mediaType) {
                0 -> {
                    // 跳转到图片隐私文件夹
                    PicturePrivacyFolderActivity.start(requireContext())
                }

                1 -> {
                    // 跳转到视频隐私文件夹
                    VideoPrivacyFolderActivity.start(requireContext())
                }
            }
        // 关闭当前选图页面
        activity?.finish()
    }

    /**
     * 使用 PictureSelector 打开外部预览页面
     *
     * 当前实现：
     * 1. 通过 PictureSelector.create(...).openPreview() 进入预览模式
     * 2. 设置 ImageEngine 加载图片/视频
     * 3. 自动播放视频、支持全屏预览
     */
    fun openPreview(localMedia: List<LocalMedia>) {
        // The list is cast to ArrayList when the preview starts, so a List of another runtime type
        // throws ClassCastException.
        openPreview(requireContext(), 0, localMedia as ArrayList<LocalMedia>?)
    }

    companion object {
        /** PictureSelector's full-screen preview with auto-play, opened at the position; the picker and the privacy folder share it. */
        fun openPreview(context: Context, position: Int, localMedia: ArrayList<LocalMedia>?) {
            PictureSelector.create(context)
                .openPreview()
                .isPreviewFullScreenMode(true)
                .setImageEngine(ImageLoaderEngine.createEngine())
                .isAutoVideoPlay(true)
                .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                    override fun onPreviewDelete(position: Int) {}

                    override fun onLongPressDownload(context: Context, media: LocalMedia): Boolean = false
                })
                .isPreviewFullScreenMode(true)
                .startActivityPreview(
                    position,
                    false,
                    localMedia
                )
        }
    }

    override fun getDescription(): String {
        // 权限申请说明文案
        return "申请文件存储的读写权限\n用于将本地图片或视频从手机相册中转移至应用中,无权限则无法正常使用此功能。"
    }

    /**
     * 超过选择上限时的提示框
     */
    fun showOverLimitDialog(maxSelectCount: Int) {
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the dialog is built.
        XPopup.Builder(requireContext())
            .asCustom(SelectOverLimitDialog(requireContext(), maxSelectCount))
            .show()
    }
}
