/*
 * Shows media albums in a full-width popup below an anchor view, with a mask layer behind the
 * list. The constructor inflates the layout, finds the body, root, list and mask views, lets
 * subclasses hook in through onContentViewCreated, wires click-to-dismiss and then builds the
 * adapter. showAsDropDown and dismiss play enter and exit animations and report visibility to the
 * AlbumWindowListener. A dismissing flag keeps repeated dismiss calls from overlapping while the
 * exit animation runs. Album data, selection marks and lookups all pass through MediaAlbumAdapter.
 */
package app.core

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.garrilix.tool2.R
import com.luck.picture.lib.adapter.PictureAlbumAdapter as MediaAlbumAdapter
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder as LocalMediaAlbum
import com.luck.picture.lib.interfaces.OnAlbumItemClickListener as AlbumItemListener
import com.luck.picture.libTool.config.LayoutSource
import com.luck.picture.libTool.config.SelectorConfig
import com.luck.picture.libTool.provider.SelectorProviders

/**
 * Popup window that lists the media albums below an anchor view.
 */
open class AlbumPopupWindow(context: Context) : PopupWindow() {

    private val selectorConfig: SelectorConfig = SelectorProviders.getInstance().config
    /**
     * With this many albums or fewer, the list wraps its content; with more, setAlbumList caps the
     * list at 60% of the screen height.
     */
    private val maxVisibleCount = 10

    lateinit var mediaAlbumAdapter: MediaAlbumAdapter
    private lateinit var maskView: View
    private lateinit var rootLayout: RelativeLayout
    private lateinit var bodyLayout: ViewGroup
    private lateinit var albumRecyclerView: RecyclerView
    private var albumListener: AlbumWindowListener? = null
    private var dismissing = false

    init {
        // A layout id stored under LayoutSource.ALBUM_WINDOW replaces the default layout; a
        // missing entry falls back to t2_ps_album_window.
        val layoutResId = selectorConfig.layoutSources[LayoutSource.ALBUM_WINDOW]
            ?: R.layout.t2_ps_album_window
        // Because the parent is null, the root's layout_* attributes are not applied; the width
        // and height set below decide the popup's size.
        contentView = LayoutInflater.from(context)
            .inflate(layoutResId, null)

        bodyLayout = contentView.findViewById(R.id.round_group)
        rootLayout = contentView.findViewById(R.id.rootView)
        albumRecyclerView = contentView.findViewById(R.id.album_list)
        maskView = contentView.findViewById(R.id.view_mask)
        // This runs before setupRecyclerView, so an override that touches mediaAlbumAdapter here
        // gets UninitializedPropertyAccessException. Subclass fields are also not yet initialized
        // at this point.
        onContentViewCreated(contentView)

        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        animationStyle = 0
        isFocusable = true
        isOutsideTouchable = true
        update()


        rootLayout.setOnClickListener {
            // A click on the root dismisses only when ConditionChecker allows it, while a click on
            // the mask always dismisses.
            if (ConditionChecker.canDismissOnRootClick()) {
                dismiss()
            }
        }

        maskView.setOnClickListener {
            dismiss()
        }

        setupRecyclerView()
    }

    open fun setupRecyclerView() {
        albumRecyclerView.layoutManager = WrapContentLinearLayoutManager(albumRecyclerView.context)
        val animator = albumRecyclerView.itemAnimator as SimpleItemAnimator
        animator.supportsChangeAnimations = false
        // With no item animator, the notifyItemChanged calls below redraw rows without change
        // animations.
        albumRecyclerView.itemAnimator = null
        mediaAlbumAdapter = MediaAlbumAdapter(selectorConfig.pictureConfig)
        albumRecyclerView.adapter = mediaAlbumAdapter
    }

    open fun onContentViewCreated(contentView: View) {

    }

    fun setAlbumListener(listener: AlbumWindowListener) {
        this.albumListener = listener
    }

    fun setAlbumItemListener(listener: AlbumItemListener) {
        mediaAlbumAdapter.setOnIBridgeAlbumWidget(listener)
    }

    open fun setAlbumList(albumList: List<LocalMediaAlbum>) {
        mediaAlbumAdapter.bindAlbumData(albumList)
        // Example: on a 2000 px tall screen the cap is 1200 px, and it applies only when there are
        // 11 or more albums.
        val maxHeight = (
            ScreenUtils.getScreenHeight(albumRecyclerView.context) * 0.6
            ).toInt()
        albumRecyclerView.layoutParams.height = when {
            albumList.size <= maxVisibleCount -> RecyclerView.LayoutParams.WRAP_CONTENT
            else -> maxHeight
        }
    }

    open fun createShowAnimation(context: Context): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.ps_anim_album_show)
    }

    open fun createDismissAnimation(context: Context): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.ps_anim_album_dismiss)
    }

    override fun showAsDropDown(anchor: View) {
        if (ConditionChecker.shouldShowAtLocation()) {
            val location = IntArray(2)
            anchor.getLocationInWindow(location)
            // The popup is placed at the anchor's window-relative top plus its height, which puts
            // it just below the anchor.
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.height)
        } else {
            super.showAsDropDown(anchor)
        }
        // Clearing the flag lets a later dismiss() go ahead instead of being ignored.
        dismissing = false
        albumListener?.onAlbumWindowStateChanged(true)
        bodyLayout.startAnimation(createShowAnimation(anchor.context))
        // bodyLayout.animation is the animation just started, so the mask fade-in lasts exactly as
        // long as the body's entry.
        maskView.animate().alpha(1f).setDuration(bodyLayout.animation.duration).start()
    }

    override fun dismiss() {
        if (dismissing) return
        dismissing = true
        albumListener?.onAlbumWindowStateChanged(false)
        bodyLayout.startAnimation(createDismissAnimation(bodyLayout.context))
        maskView.animate()
            .alpha(0f)
            .setDuration(bodyLayout.animation.duration)
            .start()
        // The real PopupWindow dismissal waits for the exit animation's duration so that the exit
        // stays visible. The flag is reset only after that.
        bodyLayout.postDelayed({
            super@AlbumPopupWindow.dismiss()
            dismissing = false
        }, bodyLayout.animation.duration)
    }

    fun getAlbumById(bucketId: Long): LocalMediaAlbum? {
        return mediaAlbumAdapter.albumList.firstOrNull { it.bucketId == bucketId }
    }

    fun notifyAlbumsChanged() {
        // Redraws every row without changing the list contents.
        mediaAlbumAdapter.notifyItemRangeChanged(0, mediaAlbumAdapter.itemCount)
    }

    open fun markSelectedAlbums(selectedList: List<LocalMedia>) {
        val allAlbums = mediaAlbumAdapter.albumList
        for (i in allAlbums.indices) {
            val album = allAlbums[i]
            // Every album is cleared first, so an empty selectedList leaves no album marked, even
            // the all-media album, because the inner loop never runs.
            album.isSelectTag = false
            mediaAlbumAdapter.notifyItemChanged(i)

            for (media in selectedList) {
                // TextUtils.equals treats two null values as equal, and the first match stops the
                // search for this album.
                if (TextUtils.equals(album.folderName, media.parentFolderName) || album.bucketId == PictureConfig.ALL.toLong()) {
                    album.isSelectTag = true
                    mediaAlbumAdapter.notifyItemChanged(i)
                    break
                }
            }
        }
    }

    interface AlbumWindowListener {
        fun onAlbumWindowStateChanged(isShowing: Boolean)
    }

    /**
     * Returns the adapter's own list, so it reflects whatever setAlbumList last supplied.
     */
    val albumList: List<LocalMediaAlbum>
        get() = mediaAlbumAdapter.albumList
}
