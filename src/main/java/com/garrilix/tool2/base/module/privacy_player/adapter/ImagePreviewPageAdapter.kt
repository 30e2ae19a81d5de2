/*
 * The preview pager's pages: one full-size image per LocalMedia, loaded through the image engine.
 */
package com.garrilix.tool2.base.module.privacy_player.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import core.ImageLoaderEngine

/**
 * The adapter keeps its own copy of the items, so changes to the caller's list show only after
 * setList runs again.
 */
class ImagePreviewPageAdapter : RecyclerView.Adapter<ImagePreviewPageAdapter.ViewHolder>() {
    private val list = mutableListOf<LocalMedia>()
    /**
     * One engine is created with the adapter and used for every page bind.
     */
    private val engine = ImageLoaderEngine.createEngine()

    class ViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    /**
     * Replaces the whole list; null gives an empty pager. notifyDataSetChanged makes every visible
     * page rebind.
     */
    fun setList(data: List<LocalMedia>?) {
        list.clear()
        list.addAll(data.orEmpty())
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    /**
     * Each page is a bare ImageView filling the pager, scaled to fit entirely inside it without
     * cropping.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return ViewHolder(imageView)
    }

    /**
     * The item's availablePath goes to the engine, which loads it into this page's view.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        engine.loadImage(holder.imageView.context, list[position].availablePath, holder.imageView)
    }
}
