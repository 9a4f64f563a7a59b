/*
 * Shows the wallet history screen as three swipeable fragment pages under a tab strip. initData
 * fills the fragment list. processLogic then builds the pager adapter from that list, loads the
 * tab titles from a string array and binds a MagicIndicator navigator to the pager. Tapping a
 * title switches pages, and scrolling a page moves the indicator line. The tab count comes from
 * the titles array and the page count from the fragment list, so both need the same number of
 * entries to stay in step.
 */
package com.belvolio.user.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.belvolio.R
import com.belvolio.databinding.ActivityRechargeDetailBinding
import com.belvolio.user.adapter.RechargeDetailViewPagerAdapter
import com.belvolio.user.fragment.GiftDetailsRechargeFragement
import com.belvolio.user.fragment.GiftGivingRechargeFragement
import com.belvolio.user.fragment.RechargeFragement
import com.belvolio.user.viewmodel.RechargeDetailViewModel
import com.lee.module_base.base.activity.BaseVMActivity
import com.lee.module_base.base.config.Constant
import com.lee.module_base.base.fragment.BaseFragment

import kotlinx.android.synthetic.main.activity_recharge_detail.*

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

//钱包明细
class RechargeDetailActivity : BaseVMActivity<RechargeDetailViewModel, ActivityRechargeDetailBinding>() {

    var titles: Array<String>? = null

    /**
     * The adapter receives this list itself, so it must already hold all three fragments when
     * initView runs.
     */
    private val fragments = ArrayList<BaseFragment>()

    override fun getLayoutId() = R.layout.activity_recharge_detail
    override fun processLogic() {
        initView()
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE)
    }

    override fun initData(savedInstanceState: Bundle?) {
        fragments
                .add(RechargeFragement())
        fragments
                .add(GiftGivingRechargeFragement())
        fragments
                .add(GiftDetailsRechargeFragement())

    }

    private fun initView() {
        // Titles must be loaded before initMagicIndicator, whose adapter reads them for the tab
        // count and each title's text and width.
        titles = resources.getStringArray(R.array.recharge_detail_title)
        initToolbar()
        view_pager.adapter =
                RechargeDetailViewPagerAdapter(fragments, supportFragmentManager)
        // A limit of 3 keeps every one of the three pages alive instead of recreating them as the
        // user swipes.
        view_pager.offscreenPageLimit = 3

        initMagicIndicator()
    }

    private fun initMagicIndicator() {
        val indicator = findViewById<View>(R.id.indicator) as MagicIndicator
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // With no titles loaded the navigator shows no tabs.
                return titles?.size ?: 0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = titles?.get(index)
                // Each title gets an equal share of the screen width, for example 1080 px over 3
                // titles gives 360 px per tab.
                colorTransitionPagerTitleView.width =
                        UIUtil.getScreenWidth(this@RechargeDetailActivity) / (titles!!.size)
                // Normal and selected colours are both white, so the yellow line is what marks the
                // selected tab.
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#ffffff")
                colorTransitionPagerTitleView.selectedColor = Color.WHITE
                colorTransitionPagerTitleView.setOnClickListener { view_pager.currentItem = index }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed 36 dp width set below, not at the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 36.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.setColors(Color.parseColor("#FFCD00"))
                return indicator
            }
        }
        indicator.navigator = commonNavigator

        // 设置tab之间平均分布。
        val titleContainer: LinearLayout = commonNavigator.titleContainer
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)

        // Binding forwards the pager's scroll and selection changes to the indicator, so the line
        // follows swipes as well as taps.
        ViewPagerHelper
                .bind(indicator, view_pager)
    }

    private fun initToolbar() {
        toolbar.setTitle(resources.getString(R.string.wallet_detail))
    }

    companion object {
        // 充值兑换
        const val RECHARGE_EXCHANGE_TYPE = 1
        const val SEND_GIFT_TYPE = 2

        const val RECEIVE_GIFT_TYPE = 3
    }
}
