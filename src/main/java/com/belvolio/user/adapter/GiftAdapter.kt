/*
 * Binds a user's gifts in a profile grid. A gift with a positive number shows in color with a
 * count, a border whose background follows type, and a level badge taken from biogLevel. A gift
 * with zero or fewer is drawn black and white with no count, no badge and no visible border. When
 * isSelf is set, the badge can be replaced by an upgrade marker once the owned number reaches the
 * threshold in the next biographies entry.
 */
package com.belvolio.user.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvolio.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.api.bean.staticbean.GiftItemBean
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.ImageUtil

class GiftAdapter(data: List<GiftItemBean>, var type: Int) :
    BaseQuickAdapter<GiftItemBean, BaseViewHolder>(R.layout.item_user_profile_gift, data) {
    companion object {
        const val NORMAL = 0
        const val NOTICE_GIFT = NORMAL + 1
        const val TOP_NOTICE_GIFT = NOTICE_GIFT + 1
    }

    /**
     * Set by the owner before binding; the upgrade marker is only considered when this is true.
     */
    var isSelf = false

    /**
     * Badge drawables indexed by level 0 to 2.
     */
    val levelRes = listOf<Int>(
        R.drawable.icon_gift_level1,
        R.drawable.icon_gift_level2,
        R.drawable.icon_gift_level3
    )

    override fun convert(helper: BaseViewHolder?, item: GiftItemBean?) {
        val ivIcon = helper?.getView<ImageView>(R.id.iv_icon)
        val giftCount = helper?.getView<TextView>(R.id.tv_gift_count)
        val tvName = helper?.getView<TextView>(R.id.tv_name)
        val clBorder = helper?.getView<ConstraintLayout>(R.id.cl_border)
        val clBaseColor = helper?.getView<ConstraintLayout>(R.id.cl_base_color)
        val ivGiftLevel = helper?.getView<ImageView>(R.id.iv_gift_level)
        tvName?.text = item?.giftName
        if (item?.number!! > 0) {
            clBorder?.visibility = View.VISIBLE
            ImageUtil.displayWithCorner(ivIcon, UrlManager.getRealHeadPath(item?.image), 8)
            giftCount?.visibility = View.VISIBLE
            giftCount?.text = "x" + (item?.number ?: 0).toString()
            // A type outside the three constants leaves the border's previous background
            // unchanged.
            when (type) {
                NORMAL -> {
                    clBorder?.setBackgroundResource(R.drawable.bg_profile_gift_blue)
                }
                NOTICE_GIFT -> {
                    clBorder?.setBackgroundResource(R.drawable.bg_profile_gift_violet)
                }
                TOP_NOTICE_GIFT -> {
                    clBorder?.setBackgroundResource(R.drawable.bg_profile_gift_golden)
                }
            }
            // Negative levels hide the badge, and levels above 2 use the top badge. For example,
            // biogLevel 5 shows levelRes[2].
            var level = item.biogLevel
            if (level < 0) {
                ivGiftLevel?.visibility = View.GONE
            } else {
                if (level > 2) {
                    level = 2
                }
                ivGiftLevel?.setImageResource(levelRes[level])
                ivGiftLevel?.visibility = View.VISIBLE
            }
            try {
                if (isSelf) {
                    // level + 1 is the next tier, based on the clamped level. biogLevel -1 reads
                    // biographies[0], and a level clamped to 2 reads biographies[3] if it exists.
                    // When number has reached that entry's number, the marker replaces the badge
                    // and is made visible, even if the level was negative.
                    if (level + 1 < item.biographies.size) {
                        val data = item.biographies[level + 1]
                        if (item.number >= data.number) {
                            ivGiftLevel?.visibility = View.VISIBLE
                            ivGiftLevel?.setImageResource(R.drawable.icon_gift_can_up)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        } else {
            ivGiftLevel?.visibility = View.GONE
            ImageUtil.loadBlackWhite(ivIcon, UrlManager.getRealHeadPath(item.image))
            giftCount?.visibility = View.GONE
            // INVISIBLE, unlike GONE, keeps the border's space in the layout.
            clBorder?.visibility = View.INVISIBLE
        }
    }
}
