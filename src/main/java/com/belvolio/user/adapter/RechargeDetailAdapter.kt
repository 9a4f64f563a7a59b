/*
 * Renders one row of the account detail list for each RechargeBean. Each row shows the creation
 * time as text, an icon chosen by currency type and a signed, formatted balance. It also shows a
 * description. The description comes from the recharge_detail string array when consumeType
 * indexes inside it, from fixed strings for certain codes, or otherwise from
 * StaticResourceManager.
 */
package com.belvolio.user.adapter

import android.widget.ImageView
import android.widget.TextView

import com.belvolio.R
import com.belvolio.common.manager.StaticResourceManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.api.bean.user.RechargeBean
import com.lee.module_base.utils.DateTimeUtils
import com.lee.module_base.utils.NumberUtils

/**
 * des:账户明细的Adapter
 *
 */
class RechargeDetailAdapter(data: MutableList<RechargeBean>, var type:Int) : BaseQuickAdapter<RechargeBean, BaseViewHolder>(R.layout.item_recharge_detail, data) {

    //消费类型
    companion object { //伴生对象
        /**
         * These values are matched against RechargeBean.type to pick the row icon, and any other
         * value sets no icon.
         */
        const val TYPE_DIAMOND = 1 //钻石
        const val TYPE_COINS =  2 //贝壳
        const val TYPE_SUIPIAN =  3 //碎片
    }


    override fun convert(helper: BaseViewHolder?, item: RechargeBean?) {
        val tvTime = helper?.getView<TextView>(R.id.tv_time)
        val tvDetail = helper?.getView<TextView>(R.id.tv_detail)
        val tvMoney = helper?.getView<TextView>(R.id.tv_money)
        val ivIcon = helper?.getView<ImageView>(R.id.iv_icon)

        tvTime?.setText((if (item != null) DateTimeUtils.millis2String(item.createTime) else null).toString())
        when(item?.type){
            TYPE_DIAMOND -> ivIcon?.setImageResource(R.drawable.icon_diamond)
            TYPE_COINS -> ivIcon?.setImageResource(R.drawable.icon_coins)
            TYPE_SUIPIAN -> ivIcon?.setImageResource(R.drawable.icon_suipian)
        }

        // The balance is made into a string before formatting. costType 0 prefixes it with a plus
        // and 1 with a minus, while any other value leaves the amount text unset.
        val balance = NumberUtils.formattNumber(item?.let { it.balance.toString() })
        when(item?.costType){
            0 -> tvMoney?.setText("+"+balance) //为正
            1 -> tvMoney?.setText("-"+balance) //为负
        }
        val consumeArray = tvMoney?.context?.resources?.getStringArray(R.array.recharge_detail)
        // Index 0, and indexes at or past the array size, fall through to the when below. For
        // example, with a 20-entry array, consumeType 5 shows entry 5, while 23 shows the
        // profile_background string.
        if (item?.consumeType!! > 0 && item.consumeType!! < consumeArray?.size!!){
            tvDetail?.setText(consumeArray[item.consumeType!!])
        }else {
            when(item.consumeType){
                23,24 -> tvDetail?.setText(tvMoney?.context?.resources?.getString(R.string.profile_background))
                20 -> tvDetail?.setText(tvMoney?.context?.resources?.getString(R.string.my_dress_up))
                16,17 -> tvDetail?.setText(tvMoney?.context?.resources?.getString(R.string.twistegg))
                18 -> tvDetail?.setText(tvMoney?.context?.resources?.getString(R.string.decompose))
                19 -> tvDetail?.setText(tvMoney?.context?.resources?.getString(R.string.my_dress_up))
                25,26,27 -> tvDetail?.setText(tvMoney?.context?.resources?.getString(R.string.background))
                else -> {
                    // Codes not listed above are looked up in StaticResourceManager by their
                    // decimal string, so consumeType 0 is looked up as "0".
                    tvDetail?.setText(StaticResourceManager.getInstance().getMoney(item.consumeType.toString()))
                }
            }
        }

    }

}
