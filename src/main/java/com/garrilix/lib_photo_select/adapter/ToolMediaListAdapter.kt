/*
 * Shows a list of LocalMedia thumbnails, each with a select icon and a size label, and keeps the
 * selection on each item's isChecked flag rather than in a separate set. The caller sets the mode,
 * limit, icons and listener, then hands over the list with setData. onBindViewHolder loads the
 * image through Glide and attaches a click handler. In single mode the handler moves the check
 * from the remembered position to the tapped row. In multi mode it toggles the row unless maxCount
 * is already reached, and accepted clicks are reported to the listener.
 */
package com.garrilix.lib_photo_select.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.FileSizeFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.garrilix.tool2.R
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

class ToolMediaListAdapter : RecyclerView.Adapter<ToolMediaListAdapter.ViewHolder>() {

    /**
     * setData stores the caller's list itself and triggers no refresh, so the caller must notify
     * the adapter afterwards; the single-mode row goes back to 0.
     */
    private var mediaList = mutableListOf<LocalMedia>()
    /**
     * Only read in multi mode, where it caps how many items can be checked at once.
     */
    private var maxCount = 9
    private var selectionMode = 0 // 0 单选，其他值为多选
    /**
     * Row last checked in single mode; because it starts at 0, the first tap clears item 0's flag
     * even if item 0 was never checked.
     */
    private var selectedPosition = 0
    private var clickListener: OnItemActionListener? = null
    private var selectedIconRes = R.mipmap.lib_icon_photo_select
    private var unselectedIconRes = R.mipmap.lib_icon_photo_un_select

    fun setData(dataList: MutableList<LocalMedia>) {
        mediaList = dataList
        selectedPosition = 0
    }

    fun setMaxCount(count: Int) {
        maxCount = count
    }

    fun getMaxCount(): Int = maxCount

    fun setSelectionMode(mode: Int) {
        selectionMode = mode
    }

    fun setIcons(selectedRes: Int, unselectedRes: Int) {
        selectedIconRes = selectedRes
        unselectedIconRes = unselectedRes
    }

    fun setOnItemActionListener(listener: OnItemActionListener) {
        clickListener = listener
    }

    inner class ViewHolder(binding: View) : RecyclerView.ViewHolder(binding) {
        private val image: ImageView = binding.findViewById(R.id.fiv)
        private val selectIcon: ImageView = binding.findViewById(R.id.select_iv)
        private val durationText: TextView = binding.findViewById(R.id.tv_duration)
        private val deleteIcon: ImageView = binding.findViewById(R.id.iv_del)
        private val sizeText: TextView = binding.findViewById(R.id.bottom_size_tv)

        fun getImage() = image
        fun getSelectIcon() = selectIcon
        fun getDurationText() = durationText
        fun getDeleteIcon() = deleteIcon
        fun getSizeText() = sizeText
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.lib_item_photo_select, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = mediaList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Recycled rows may carry earlier state, so the delete icon and duration are hidden again
        // on every bind.
        holder.getDeleteIcon().visibility = View.GONE
        val media = mediaList[position]
        val path = media.path
        media.duration
        holder.getDurationText().visibility = View.GONE

        // 设置选择图标
        holder.getSelectIcon().setImageResource(
            if (media.isChecked) selectedIconRes else unselectedIconRes
        )
        holder.getSelectIcon().visibility = View.VISIBLE
        holder.getSelectIcon().isEnabled = true

        Glide.with(holder.itemView.context)
            .load(if (PictureMimeType.isContent(path)) Uri.parse(path) else path)
            .centerCrop()
            .placeholder(R.drawable.ps_image_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(holder.getImage())

        holder.getSizeText().text = FileSizeFormatter.format(media.size)

        // The closure captures position and media as they were at bind time.
        holder.itemView.setOnClickListener {
            if (selectionMode == 0) {
                // 单选模式
                mediaList[selectedPosition].isChecked = false
                notifyItemChanged(selectedPosition)

                // media is still unchecked at this point, so this picks the selected icon for the
                // tapped row without waiting for a rebind.
                holder.getSelectIcon().setImageResource(
                    if (media.isChecked) unselectedIconRes else selectedIconRes
                )

                media.isChecked = true
                selectedPosition = position
            } else {
                // 多选模式
                if (getCheckedCount() >= maxCount && !mediaList[position].isChecked) {
                    clickListener?.onMaxCountReached(maxCount)
                    return@setOnClickListener
                }

                media.isChecked = !media.isChecked
                holder.getSelectIcon().setImageResource(
                    if (media.isChecked) unselectedIconRes else selectedIconRes
                )
                // Rebinds every row so that each icon follows its isChecked flag again.
                notifyDataSetChanged()
            }
            clickListener?.onItemClicked(position)
        }
    }

    fun getCheckedCount(): Int {
        // Scans the whole list on each call, so each multi-mode click costs one pass over all
        // items.
        return mediaList.count { it.isChecked }
    }

    interface OnItemActionListener {
        fun onMaxCountReached(maxCount: Int)
        fun onItemClicked(position: Int)
    }
}
