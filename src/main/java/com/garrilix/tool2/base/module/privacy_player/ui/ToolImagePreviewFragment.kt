/*
 * Full-screen image preview page. preview serialises a LocalMedia list to JSON, stores it in the
 * fragment's arguments and shows the fragment through BaseReplaceFragmentActivity. initView styles
 * the status bar, parses the JSON back into localMediaList and then calls setupViewPager. That
 * method needs localMediaList to be set already. It builds a horizontal ViewPager2 with
 * ImagePreviewPageAdapter and keeps the "current/total" indicator in step with page changes; the
 * pager then turns to the given position. The back handler is bound through data binding and
 * finishes the host activity.
 */
package com.garrilix.tool2.base.module.privacy_player.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.gson.reflect.TypeToken
import com.garrilix.common2.base.BaseToolVDFragment
import com.garrilix.tool2.base.module.BaseReplaceFragmentActivity
import com.garrilix.tool2.base.module.privacy_player.adapter.ImagePreviewPageAdapter
import com.garrilix.tool2.databinding.Tool2FragmentImagePreviewBinding
import com.luck.picture.lib.entity.LocalMedia

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import app.core.JsonUtils
import core.StatusBarUtils

class ToolImagePreviewFragment :
    BaseToolVDFragment<BaseViewModel, Tool2FragmentImagePreviewBinding>() {

    // 待预览的媒体列表
    private var localMediaList: List<LocalMedia>? = null

    // 当前展示位置
    private var position: Int? = 0

    // ViewPager2 适配器
    private var pageAdapter: ImagePreviewPageAdapter? = null

    // 不需要观察 ViewModel
    override fun createObserver() {}

    // 初始化页面
    override fun initView(savedInstanceState: Bundle?) {
        // 状态栏样式初始化
        StatusBarUtils.setLightStatusBar(activity, false)
        StatusBarUtils.setTransparent(activity)
        StatusBarUtils.setColor(activity, Color.parseColor("#070E1E"))

        // 绑定点击事件
        mDatabind.click = BackClickHandler()

        // 解析传入参数
        val localMediaListJson = arguments?.getString(LOCAL_MEDIA_LIST)
        // getInt yields 0 when the key is missing; position is null only when there are no
        // arguments at all.
        position = arguments?.getInt(POSITION)
        // A missing or empty JSON string gives an empty list, so the indicator shows 1/0 and the
        // pager has no pages.
        localMediaList = if (localMediaListJson.isNullOrEmpty()) {
            mutableListOf()
        } else {
            JsonUtils.fromJsonList(
                localMediaListJson,
                object : TypeToken<List<LocalMedia>>() {}.type
            )
        }

        // 初始化页码指示器
        mDatabind.pageIndicatorBinding.pageIndicator.text =
            "1/${localMediaList?.size}"

        // 初始化 ViewPager2
        setupViewPager()
        // 翻到传入的位置
        mDatabind.viewPager.setCurrentItem(position ?: 0, false)
    }

    // 配置 ViewPager2
    fun setupViewPager() {
        // 设置为水平方向
        mDatabind.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        // 初始化页面适配器
        pageAdapter = ImagePreviewPageAdapter()
        // 设置离屏页数量
        mDatabind.viewPager.offscreenPageLimit =
            if (localMediaList!!.size - 1 > 0) localMediaList!!.size - 1 else 1
        // With the limit above, 5 items give 4 offscreen pages, so every page stays built. 0 or 1
        // items give 1, because ViewPager2 rejects a limit of 0.
        mDatabind.viewPager.adapter = pageAdapter

        // 监听页码变化，更新指示器
        mDatabind.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                // ViewPager2 passes a 0-based index that shadows the position field, so page 0 of
                // 3 items shows 1/3.
                override fun onPageSelected(position: Int) {
                    mDatabind.pageIndicatorBinding.pageIndicator.text =
                        "${position + 1}/${localMediaList?.size}"
                }
            }
        )

        // 加载数据
        pageAdapter?.setList(localMediaList)
    }

    // 返回按钮点击处理器
    inner class BackClickHandler {
        /**
         * Finishing the activity closes the whole host, not just this fragment.
         */
        fun onBackClick() {
            // 关闭当前页面
            activity?.finish()
        }
    }

    companion object {
        private const val LOCAL_MEDIA_LIST = "local_media_list"
        private const val POSITION = "position"

        // 对外入口方法：打开预览页
        fun preview(
            context: Context,
            position: Int,
            localMediaList: List<LocalMedia>
        ) {
            // 创建 Fragment 并绑定参数
            val fragment: Fragment = ToolImagePreviewFragment()
            // The list travels as a JSON string, so initView has to rebuild it with
            // JsonUtils.fromJsonList and a TypeToken for List<LocalMedia>.
            val args = Bundle()
            args.putString(
                LOCAL_MEDIA_LIST,
                JsonUtils.toJson(localMediaList)
            )
            args.putInt(POSITION, position)
            // Arguments are attached before the fragment is handed over. The cast below needs
            // context to be an Activity; any other context throws ClassCastException.
            fragment.arguments = args

            // 使用统一的 Activity 替换方式打开
            BaseReplaceFragmentActivity.replaceFragment(
                fragment,
                context as Activity
            )
        }
    }
}
