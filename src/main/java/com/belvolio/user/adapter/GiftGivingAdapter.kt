/*
 * Renders one gift transaction per row, with the layout chosen by the `type` fixed at
 * construction. For type 2 it shows the send time, the entry of item.name for the current user's
 * language, and a coin icon with a negative total. For type 3 it shows the receive time, the other
 * user's nickname, and a diamond icon, and it writes a positive total into both value fields. In
 * both cases the total is price times goodsNum, formatted by NumberUtils. Any other type value
 * changes none of the row's views.
 */
package com.belvolio.user.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.belvolio.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.api.bean.user.SendGiftBean
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.DateTimeUtils
import com.lee.module_base.utils.ImageUtil
import com.lee.module_base.utils.NumberUtils

class GiftGivingAdapter(data: MutableList<SendGiftBean>, var type: Int) :
        BaseQuickAdapter<SendGiftBean, BaseViewHolder>(R.layout.item_gift_giving_detail, data) {

    /**
     * Runs for each visible row. A null holder or item skips binding entirely, so the row keeps
     * whatever its recycled views last showed.
     */
    override fun convert(helper: BaseViewHolder?, item: SendGiftBean?) {
        if (helper != null && item != null) {
            val tvTime = helper.getView<TextView>(R.id.tv_time)
            val tvDetal = helper.getView<TextView>(R.id.tv_detail)
            val ivGift = helper.getView<ImageView>(R.id.iv_gift)
            val tvGiftNum = helper.getView<TextView>(R.id.tv_gift_num)
            val tvDiamondValue = helper.getView<TextView>(R.id.tv_present_value_Y)
            val tvCharmValue = helper.getView<TextView>(R.id.tv_present_value_X)
            val ivDiamond = helper.getView<ImageView>(R.id.iv_icon_diamond)
            val ivCharm = helper.getView<ImageView>(R.id.iv_icon_charm)

            when (type) {
                2 -> {
                    tvTime.setText(DateTimeUtils.millis2String(item.sendDate.toLong()).toString())
                    val names=item.name
                    val language=UserManager.getInstance().language
                    // Picks the localized gift name by indexing item.name with the language that
                    // UserManager currently reports.
                    tvDetal.setText(names[language])
                    ImageUtil.displayWithCorner(ivGift, UrlManager.getRealHeadPath(item.goodsPic), 0)
                    tvGiftNum.setText("x" + item.goodsNum.toString())
                    ivDiamond.setImageResource(R.drawable.icon_coins)
                    // The cost is shown as a deduction. For example, price 50 and goodsNum 3 give
                    // "-" plus the formatted "150".
                    tvDiamondValue.setText("-" + NumberUtils.formattNumber((item.price*item.goodsNum).toString()))
                    // Sent gifts have no charm value, so that icon and its text are hidden in this
                    // branch.
                    ivCharm.visibility=View.GONE
                    tvCharmValue.visibility=View.GONE

                }
                3 -> {
                    tvTime.setText(DateTimeUtils.millis2String(item.receiveDate.toLong()).toString())
                    tvDetal.setText(item.nickName)
                    ImageUtil.displayWithCorner(ivGift, UrlManager.getRealHeadPath(item.goodsPic), 0)
                    tvGiftNum.setText("x" + item.goodsNum.toString())
                    ivDiamond.setImageResource(R.drawable.icon_diamond)
                    // In this branch both value fields get the same product. For example, price 20
                    // and goodsNum 2 show "+40" twice.
                    tvDiamondValue.setText("+" + NumberUtils.formattNumber((item.price*item.goodsNum).toString()))
                    tvCharmValue.setText("+" + NumberUtils.formattNumber((item.price*item.goodsNum).toString()))
                }
            }
        }
    }
}
