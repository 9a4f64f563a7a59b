/*
 * Drives a sectioned gift wall: header rows show a section title, and item rows show the
 * GiftItemBean wrapped in each GiftSectionBean. A gift counts as owned when its number is above
 * zero. Owned gifts get a visible border coloured by giftType, an "xN" count, and a level badge.
 * Other gifts get a black-and-white image and hide the count, border and badge. The caller sets
 * isSelf to turn on the owner-only upgrade badge.
 */
package com.belvolio.user.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.belvolio.R
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.api.bean.staticbean.GiftItemBean
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.ImageUtil

class GiftSectionAdapter(data: List<GiftSectionBean>) :
        BaseSectionQuickAdapter<GiftSectionBean, BaseViewHolder>(R.layout.item_user_profile_gift, R.layout.item_user_profile_gift_head, data) {
    /**
     * These are the giftType codes compared in convert. Only NORMAL, NOTICE_GIFT and
     * TOP_NOTICE_GIFT have a border case there, so any other type keeps the border background the
     * view already had.
     */
    companion object {
       const val NORMAL=0;//普通
       const val NOTICE_GIFT=1;//幸运礼物
       const val TOP_NOTICE_GIFT=2;//限量礼物
       const val GIFT_SOUL_GEM=4;//魂石
    }
    var isSelf = false
    /**
     * Indexed by biogLevel after it is clamped to at most 2, so there is one drawable per level 0,
     * 1 and 2.
     */
    private val levelRes = listOf(R.drawable.icon_gift_level1, R.drawable.icon_gift_level2, R.drawable.icon_gift_level3)
    /**
     * Header rows only set the title, taken from the section bean's header.
     */
    override fun convertHead(helper: BaseViewHolder?, item: GiftSectionBean?) {
        helper?.setText(R.id.tv_presents_title, item?.header)
    }


    override fun convert(helper: BaseViewHolder?, bean: GiftSectionBean?) {
        val item: GiftItemBean? = bean?.t
        item?.let {
            val ivIcon = helper?.getView<ImageView>(R.id.iv_icon)
            val tvNum = helper?.getView<TextView>(R.id.tv_num)
            val tvName = helper?.getView<TextView>(R.id.tv_name)
            val clBorder = helper?.getView<ConstraintLayout>(R.id.cl_border)
            val clBg = helper?.getView<ConstraintLayout>(R.id.cl_base_color)
            val ivGiftLevel = helper?.getView<ImageView>(R.id.iv_gift_level)
            tvName?.text = item.giftName
            // number must be non-null here because the !! throws otherwise. A count of zero or
            // less takes the greyed-out branch.
            if (item.number!! > 0){
                clBorder?.visibility = View.VISIBLE
                var context = mContext
                // Images load only when the adapter's context is an Activity. With any other
                // context the icon is left as it was.
                if (context is Activity) {
                    ImageUtil.displayStaticImage(context,ivIcon, UrlManager.getRealHeadPath(item.image))
                }
                tvNum?.visibility = View.VISIBLE
                tvNum?.text = "x" + item.number!!.toString()
                when(item.giftType){
                    NOTICE_GIFT -> {
                        clBorder?.setBackgroundResource(R.drawable.bg_profile_gift_violet)
                    }
                    NORMAL ->{
                        clBorder?.setBackgroundResource(R.drawable.bg_profile_gift_blue)
                    }
                    TOP_NOTICE_GIFT -> {
                        clBorder?.setBackgroundResource(R.drawable.bg_profile_gift_golden)
                    }
                }
                // Levels above 2 collapse to 2 so that levelRes is never indexed past its end. For
                // example, 5 becomes 2, 1 stays 1, and -1 stays -1, which hides the badge below.
                var biogLevel = if (item.biogLevel > 2) 2 else item.biogLevel
                if (biogLevel < 0) {
                    ivGiftLevel?.visibility = View.GONE
                } else {
                    ivGiftLevel?.setImageResource(levelRes[biogLevel])
                    ivGiftLevel?.visibility = View.VISIBLE
                }
                // The next level is biogLevel + 1. For example, with biogLevel 0, three
                // biographies, biographies[1].number 8 and an owned count of 10, the level badge
                // is replaced by the can-upgrade icon. Any exception inside is swallowed, leaving
                // the level badge as set above.
                try {
                    // For the owner, show the upgrade badge once enough gifts are collected for the next level
                    if (isSelf && biogLevel + 1 < item.biographies.size) {
                        val biography = item.biographies[biogLevel + 1]
                        if (item.number!! >= biography.number) {
                            ivGiftLevel?.visibility = View.VISIBLE
                            ivGiftLevel?.setImageResource(R.drawable.icon_gift_can_up)
                        }
                    }
                } catch (ignored: Exception) {
                }
            } else {
                // Unowned gift: the badge is hidden and the image is drawn in black and white. The
                // border is INVISIBLE rather than GONE, so the layout keeps its space.
                ivGiftLevel?.visibility = View.GONE
                var context = mContext
                if (context is Activity) {
                    ImageUtil.loadBlackWhite(context,ivIcon, UrlManager.getRealHeadPath(item.image))
                }
                tvNum?.visibility = View.GONE
                clBorder?.visibility = View.INVISIBLE
            }
        }

    }
}
