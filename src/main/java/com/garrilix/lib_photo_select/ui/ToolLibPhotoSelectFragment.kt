/*
 * Shows a paged grid of local media for the user to pick from, with open hooks that subclasses
 * override to supply the header, footer, selection limit, icons, media type and click handling. On
 * creation the layout is bound, any custom top and bottom views replace the defaults, and media
 * read permissions are requested. Only when all are granted is the grid set up and a
 * PictureSelector loader built. Each loaded page is posted to mediaListLiveData, whose observer
 * replaces or extends mediaList, the same list the adapter renders. Scrolling near the end raises
 * pageNum and loads the next page, and getCheckedMedia filters mediaList.
 */
package com.garrilix.lib_photo_select.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.garrilix.lib_photo_select.adapter.ToolMediaListAdapter
import com.garrilix.lib_photo_select.databinding.LibFragmentPhotoSelectBinding
import com.garrilix.tool2.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnQueryDataResultListener
import com.luck.picture.lib.loader.IBridgeMediaLoader
import com.luck.picture.lib.utils.DensityUtil
import com.luck.picture.lib.utils.ToastUtils
import kotlinx.coroutines.launch
import app.core.PermissionDescriptionInterceptor
import app.core.PermissionRequest

open class ToolLibPhotoSelectFragment : Fragment() {

    lateinit var mDatabind: LibFragmentPhotoSelectBinding

    private lateinit var loader: IBridgeMediaLoader
    private var adapter: ToolMediaListAdapter? = null

    /**
     * Current 1-based page; the observer reads it to choose between replacing and appending, so it
     * must change before that page's result arrives.
     */
    var pageNum = 1
    private val pageSize = 60

    /**
     * Passed to the adapter by reference in initPhotoRecycler, so it is only ever mutated in
     * place, never reassigned.
     */
    private val mediaList = mutableListOf<LocalMedia>()
    open val mediaListLiveData = MutableLiveData<List<LocalMedia>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = LayoutInflater.from(context).inflate(R.layout.lib_fragment_photo_select, null)
        // The non-null assertion throws if the inflated view carries no data binding.
        mDatabind = DataBindingUtil.bind(view)!!
        initViews()
        createObserver()
        return mDatabind.root
    }

    private fun initViews() {
        // A non-null custom top view hides the default title row and replaces everything llTop
        // held.
        createTopView()?.let { topView ->
            mDatabind.llTopTitle.visibility = View.GONE
            mDatabind.llTop.removeAllViews()
            mDatabind.llTop.addView(topView)
        }
        createBottomView()?.let { bottomView ->
            mDatabind.llBottom.removeAllViews()
            mDatabind.llBottom.addView(bottomView)
        }
        mDatabind.imgClose.setOnClickListener {
            onBackClick(it)
        }
        // The grid depends on this callback: if any permission is denied, the recycler gets no
        // adapter and no media is queried.
        PermissionRequest.with(requireActivity())
            .permission(
                "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_IMAGES",
            )
            .unchecked().interceptor(
                PermissionDescriptionInterceptor(
                    getDescription()
                )
            )
            .request { permissions, all ->
                if (all) {
                    initPhotoRecycler()
                } else {
                    PermissionRequest.handleDenied(requireActivity(), permissions)
                }
            }
    }

    open fun createTopView(): View? {
        return null
    }

    open fun createBottomView(): View? {
        return null
    }

    open fun createObserver(){
        // Tied to the view, so a view made anew does not leave the old observer behind.
        mediaListLiveData.observe(viewLifecycleOwner){ mediaList ->
            if (pageNum == 1) {
                this.mediaList.clear()
                this.mediaList.addAll(mediaList)
                adapter?.notifyDataSetChanged()
                mDatabind.recyclerImages.run {
                    smoothScrollToPosition(0)
                }
            } else {
                val positionStart = this.mediaList.size
                this.mediaList.addAll(mediaList)
                adapter?.notifyItemRangeInserted(positionStart, mediaList.size)
            }
        }
    }

    open fun getMaxSelectCount() = 9

    private fun onBackClick(v: View) {
        activity?.finish()
    }

    open fun getDescription() = "用于将您拍摄的照片保存到手机相册或者选择本地照片进行编辑"

    open fun getSpanCount() = 3

    open fun getMediaType() = 0

    open fun getSelectedIcon() = R.mipmap.lib_icon_photo_select

    open fun getUnselectedIcon() = R.mipmap.lib_icon_photo_un_select

    open fun onItemClicked(position: Int) {}

    /**
     * Default reaction when the adapter refuses a selection beyond the limit: a toast combining
     * maxCount with a unit word chosen by getMediaType, with a generic word for unknown types.
     */
    open fun onMaxCountReached(maxCount: Int) {
        val mediaTypeText = when (getMediaType()) {
            0 -> "张图片"
            1 -> "个视频"
            2 -> "个音频"
            else -> "个文件"
        }
        ToastUtils.showToast(requireContext(), "最多只能选择$maxCount$mediaTypeText")
    }

    private fun initPhotoRecycler() {
        mDatabind.recyclerImages.run {
            addItemDecoration(
                GridSpacingItemDecoration(
                    getSpanCount(),
                    DensityUtil.dip2px(activity, 1F),
                    false,
                ),
            )
            setEnabledLoadMore(true)
            layoutManager = GridLayoutManager(activity, 3)
        }

        (mDatabind.recyclerImages.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mDatabind.recyclerImages.itemAnimator?.changeDuration = 0

        adapter = ToolMediaListAdapter()
        adapter?.setMaxCount(getMaxSelectCount())
        adapter?.setIcons(getSelectedIcon(), getUnselectedIcon())
        // More than one allowed selection picks mode 1, otherwise mode 0; with the default limit
        // of 9 this is mode 1.
        adapter?.setSelectionMode(if (adapter!!.getMaxCount() > 1) 1 else 0)
        adapter?.setData(mediaList)
        adapter?.setOnItemActionListener(object : ToolMediaListAdapter.OnItemActionListener {
            override fun onItemClicked(position: Int) {
                this@ToolLibPhotoSelectFragment.onItemClicked(position)
            }

            override fun onMaxCountReached(maxCount: Int) {
                this@ToolLibPhotoSelectFragment.onMaxCountReached(maxCount)
            }
        })
        mDatabind.recyclerImages.adapter = adapter
        mDatabind.recyclerImages.setOnRecyclerViewPreloadListener {
            onRecyclerPreload()
        }

        // Maps this fragment's media type to the PictureSelector data source type
        val ptsMediaType = when (getMediaType()) {
            0 -> 1
            1 -> 2
            2 -> 3
            else -> 0
        }
        // The lateinit loader is assigned here just before the first query, and queryMediaPage
        // reads it, so queries work only after this assignment.
        lifecycleScope.launch {
            val pictureSelector = PictureSelector.create(activity)
            loader = pictureSelector.dataSource(ptsMediaType).buildMediaLoader()
            queryMediaPage()
        }
    }

    private fun onRecyclerPreload() {
        lifecycleScope.launch {
            // The page number is raised before the query, so the observer sees a value above 1 and
            // appends instead of replacing. Further preloads wait until that page has come back.
            mDatabind.recyclerImages.setEnabledLoadMore(false)
            pageNum += 1
            queryMediaPage()
        }
    }

    private fun queryMediaPage() {
        loader.loadPageMediaData(-1L, pageNum, pageSize,
            object : OnQueryDataResultListener<LocalMedia>() {
                override fun onComplete(data: ArrayList<LocalMedia>?, isHasNextPage: Boolean) {
                    super.onComplete(data, isHasNextPage)
                    // The next page is preloaded only when there is one.
                    mDatabind.recyclerImages.setEnabledLoadMore(isHasNextPage)
                    // Null or empty pages are dropped, so the list and pageNum-driven display stay
                    // as they were once no more media is returned.
                    if (data.isNullOrEmpty()) {
                        return
                    }
                    // The result is posted via the activity's UI thread and is skipped entirely
                    // when the fragment has no activity.
                    activity?.runOnUiThread {
                        mediaListLiveData.postValue(data ?: ArrayList())
                    }
                }
            })
    }

    /**
     * Builds a new list of the checked items in grid order, reading each LocalMedia's isChecked
     * flag as the adapter left it.
     */
    fun getCheckedMedia(): List<LocalMedia> {
        val list = mutableListOf<LocalMedia>()
        mediaList.forEach { media ->
            if (media.isChecked) {
                list.add(media)
            }
        }
        return list
    }
}
