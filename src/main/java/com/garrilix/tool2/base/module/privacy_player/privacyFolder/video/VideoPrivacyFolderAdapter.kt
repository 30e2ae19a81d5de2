/*
 * Shows the hidden videos as thumbnails in a RecyclerView and keeps a multi-select state keyed by
 * each file's absolute path. setItems replaces the backing list and redraws it. onBindViewHolder
 * draws each thumbnail and, only while selectMode is on, sets the checkbox from selectedPaths. A
 * tap goes to handleItemClick. In select mode it toggles the path in selectedPaths and updates
 * that row's checkbox directly; outside select mode it passes the item to the registered
 * OnItemClickListener. setSelectMode always empties selectedPaths, so switching the mode either
 * way discards any earlier selection.
 */
package com.garrilix.tool2.base.module.privacy_player.privacyFolder.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.garrilix.tool2.R
import com.garrilix.tool2.base.module.privacy_player.privacyFolder.PrivacyStorageUtils

import java.io.File

import core.PrivacyItemList

class VideoPrivacyFolderAdapter :
    RecyclerView.Adapter<VideoPrivacyFolderAdapter.ViewHolder>() {

    // 当前隐私文件列表
    val items = mutableListOf<PrivacyStorageUtils.Companion.PrivacyItem>()

    // 是否处于多选模式
    private var selectMode: Boolean = false

    // 已选中的文件路径列表
    var selectedPaths: MutableList<String> = mutableListOf()
        /**
         * Callers can read and change the list's contents but cannot replace the list itself.
         */
        private set

    // 点击事件监听器
    private var onItemClickListener: OnItemClickListener? = null

    // ViewHolder 定义
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 缩略图展示
        val ivVideo: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_video) }
        // 播放按钮
        private val ivPlay: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_play) }
        // 选择框
        val ivSlt: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_slt) }
    }

    /**
     * 返回列表项数量
     */
    override fun getItemCount(): Int =
        items.size

    /**
     * 创建 ViewHolder
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.tool2_item_folder, parent, false)
        return ViewHolder(view)
    }

    /**
     * 绑定数据到 ViewHolder
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is valid because getItemCount reports items.size.
        val item = items[position]
        val file = item.file

        // 设置缩略图
        holder.ivVideo.setImageBitmap(item.thumbnail)

        // 点击事件处理
        holder.itemView.setOnClickListener { view ->
            handleItemClick(file, holder, item, view)
        }

        // 多选模式下更新选中状态
        if (selectMode) {
            // Outside select mode isSelected is left as it was, but the box is hidden below, so a
            // stale state on a recycled holder stays invisible.
            if (selectedPaths.contains(file.absolutePath)) {
                holder.ivSlt.isSelected = true
            } else {
                holder.ivSlt.isSelected = false
            }
        }

        // 根据多选模式决定是否显示选择框
        holder.ivSlt.visibility =
            if (selectMode) View.VISIBLE else View.GONE
    }

    /**
     * 处理列表项点击逻辑
     */
    private fun handleItemClick(
        file: File,
        holder: ViewHolder,
        item: PrivacyStorageUtils.Companion.PrivacyItem,
        view: View
    ) {
        // selectMode is read when the tap happens, not when the row was bound, so a listener set
        // before setSelectMode still follows the new mode.
        if (selectMode) {
            // 多选模式：切换选中状态
            if (selectedPaths.contains(file.absolutePath)) {
                // The path was added only when absent, so it occurs at most once and this single
                // remove clears it.
                selectedPaths.remove(file.absolutePath)
                // The checkbox is updated in place without notifyItemChanged, so no rebind
                // happens.
                holder.ivSlt.isSelected = false
            } else {
                selectedPaths.add(file.absolutePath)
                holder.ivSlt.isSelected = true
            }
        } else {
            // 非多选模式：触发点击回调
            onItemClickListener?.onItemClick(item)
        }
    }

    /**
     * 页面点击事件回调接口
     */
    interface OnItemClickListener {
        /**
         * 当列表项被点击时调用
         * @param item 点击的 PrivacyItem
         */
        fun onItemClick(item: PrivacyStorageUtils.Companion.PrivacyItem)
    }

    /**
     * 设置列表数据
     */
    fun setItems(list: PrivacyItemList) {
        // Clearing before addAll makes this a full replace, not an append; selectedPaths is not
        // touched here.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * 是否处于多选模式
     */
    fun isSelectMode(): Boolean = selectMode

    /**
     * 设置多选模式
     */
    fun setSelectMode(select: Boolean) {
        selectMode = select
        // Because the selection is cleared here, both entering and leaving select mode start with
        // nothing selected.
        selectedPaths.clear()
        notifyDataSetChanged()
    }

    /**
     * 设置点击事件监听器
     */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        // Passing null stops forwarding, so taps outside select mode then do nothing.
        this.onItemClickListener = listener
    }
}
