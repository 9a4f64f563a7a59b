/*
 * Shows a two-page ranking screen: each page is a Rank2Fragment, and the tab strip above them is a
 * MagicIndicator CommonNavigator. initData reads id, rankType and fromWhere from the launching
 * intent, which jumpActivity fills. It then builds the tabs and the pager and binds them, so
 * swiping and tab taps stay in step. The reads must come first, because initTab and initViewPage
 * both use these fields.
 */
package com.belvolio.home.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.belvolio.R
import com.belvolio.home.fragment.Rank2Fragment
import com.lee.module_base.base.activity.BaseActivity
import com.lee.module_base.base.fragment.BaseFragment
import kotlinx.android.synthetic.main.activity_rank.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class RankActivity : BaseActivity() {

    /**
     * The defaults match the fallbacks in initData, so the fields hold the same values whether or
     * not extras arrive.
     */
    var id : Long = 0
    var rankType = 1
    var fromWhere = -1


    override fun initData(savedInstanceState: Bundle?) {
        toolBarBack?.setOnClickListener { finish() }
        intent?.apply {
            // Missing extras give id 0, rankType 1 and fromWhere -1, so a bare intent shows the
            // wealth titles.
            id = getLongExtra("id", 0)
            rankType = getIntExtra("rankType", 1)
            fromWhere = getIntExtra("fromWhere", -1)
        }
        initTab()
        initViewPage()
        // Binding needs both the navigator and the pager adapter set, hence it runs after initTab
        // and initViewPage.
        ViewPagerHelper.bind(tab_layout, view_pager)
    }


    private fun initViewPage() {
        // The first argument is the page index, and its order must match the title order in
        // initTab: 0 is the daily list and 1 the weekly.
        val fs = listOf<BaseFragment>(
                Rank2Fragment.newInstance(0 , rankType, id, fromWhere),
                Rank2Fragment.newInstance(1 , rankType, id, fromWhere)
        )
        view_pager?.apply {
            adapter = object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getItem(p0: Int): Fragment = fs[p0]
                override fun getCount(): Int = fs.size
            }
        }
    }

    private fun initTab() {
        val mDataList: MutableList<String> = mutableListOf()
        // Only rankType 1 gives the wealth titles; any other value, such as 2, gives the charm
        // titles.
        if (rankType == 1) {
            mDataList.add("财富日榜")
            mDataList.add("财富周榜")
        } else {
            mDataList.add("魅力日榜")
            mDataList.add("魅力周榜")
        }
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = mDataList.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                // The alpha 0x80 is 128 of 255, so unselected titles are roughly half-transparent
                // white.
                simplePagerTitleView.normalColor = Color.parseColor("#80ffffff")
                simplePagerTitleView.selectedColor = Color.parseColor("#ffffff")
                simplePagerTitleView.text = mDataList[index]
                simplePagerTitleView.setOnClickListener {
                    // A tap only changes the pager page; the indicator follows through the
                    // ViewPagerHelper binding.
                    view_pager?.currentItem = index
                }
                simplePagerTitleView.textSize = 16f
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                //边线自动带文字的宽度一样长
                indicator.setColors(Color.WHITE)
                return indicator
            }

        }
        tab_layout?.navigator = commonNavigator
    }

    override fun getLayoutId(): Int = R.layout.activity_rank

    companion object {

        /**
         * These are values for fromWhere, which this activity only passes on to the fragments.
         */
        const val FROM_ME = 0
        const val FROM_ROOM = 1

        /**
         * The extra keys here must match the ones initData reads.
         */
        fun jumpActivity(context: Context, id: Long, rankType: Int, fromWhere: Int) {
            context.startActivity(Intent(context, RankActivity::class.java).apply {
                putExtra("id", id)
                putExtra("rankType", rankType)
                putExtra("fromWhere", fromWhere)
            })
        }
    }
}
