/*
 * Binds wallet rows built from a caller-supplied layout. Only Level1Item entries are filled in,
 * and each shows its balance count and a money amount. The amount is prefixed with "$" when
 * settlement is "USD" and suffixed with " 元" otherwise.
 */
package com.belvolio.user.adapter

import android.widget.TextView

import com.belvolio.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lee.module_base.api.bean.user.Level1Item

class MyWalletAdapter(layout: Int) : BaseQuickAdapter<MultiItemEntity, BaseViewHolder>(layout) {
    companion object {
        const val TYPE_GROUP = 1//金币
        const val TYPE_ITEM = 2//钻石
        const val TYPE_GROUP2 = 1//充值记录
    }


    override fun convert(helper: BaseViewHolder?, data: MultiItemEntity?) {
        // Entries of other MultiItemEntity types fall through and leave the row as inflated.
        if (data is Level1Item) {
            val msg = data.item
            val tvBalance = helper?.getView<TextView>(R.id.tv_num)
            val tvMoney = helper?.getView<TextView>(R.id.tv_money)
            tvBalance?.text = msg?.balanceCount.toString()
            // The currency value is divided by 100 before display. For example, 500 becomes 5,
            // which shows as "$5" for USD and "5 元" otherwise. The !! throws if the item or its
            // currency is null.
            val d = (msg!!.currency!! / 100)
            if ("USD" == msg!!.settlement) {
                tvMoney?.text = "$" + d
            } else {
                tvMoney?.text = "${d} 元"
            }
        }
    }
}
