/*
 * Binds blacklist rows (avatar, name, formatted ID and check box) and tracks one user-made
 * selection in checkedItem and checkedPosition. Checking a row clears the earlier item's flag,
 * redraws both rows and records the new item. Unchecking a row clears the selection. Each
 * BlackInfoBean's isChecked flag is what convert redraws from. OnCheckChangeListener tells the
 * owner after every user change, so it can read checkedItem.
 */
package com.belvolio.user.adapter

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.belvolio.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.api.bean.user.BlackInfoBean
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.AppUtils
import com.lee.module_base.utils.ImageUtil

class BlackListAdapter(list: List<BlackInfoBean>, val listener: OnCheckChangeListener) : BaseQuickAdapter<BlackInfoBean, BaseViewHolder>(R.layout.item_black_list, list) {
    var checkedPosition: Int? = null
    var checkedItem: BlackInfoBean? = null

    override fun convert(helper: BaseViewHolder?, item: BlackInfoBean?) {
        if (helper != null && item != null) {
            val iv_head = helper.getView<ImageView>(R.id.iv_head)
            val tv_name = helper.getView<TextView>(R.id.tv_name)
            val tv_id = helper.getView<TextView>(R.id.tv_id)
            val cb_check = helper.getView<CheckBox>(R.id.cb_check)
            ImageUtil.displayWithCorner(iv_head, UrlManager.getRealHeadPath(item.headPicUrl), 8)
            // A null nickName leaves whatever text the reused view already held.
            if (item.nickName != null) {
                tv_name.text = item.nickName
            }
            val id = AppUtils.getID(item.surfing.toString())
            tv_id.text = String.format(id)

            cb_check.isChecked = item.isChecked
            // The listener is set after isChecked is assigned, and the isPressed test ignores
            // changes not made by touch, so rebinding a row never counts as a user selection.
            cb_check.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    if (isChecked) {
                        checkedItem?.isChecked = false
                        checkedPosition?.let {
                            notifyItemChanged(it)
                        }

                        item.isChecked = true
                        checkedItem = item
                        // indexOf returns the first matching element in data, and that index is
                        // used as the position to redraw.
                        checkedPosition = data.indexOf(item)
                        notifyItemChanged(this.checkedPosition!!)
                    } else {
                        // Unchecking by hand clears the selection and the item's checked state.
                        item.isChecked = false
                        checkedPosition = null
                        checkedItem = null
                    }
                    listener.onCheckChange()
                }
            }
        }
    }

    interface OnCheckChangeListener {
        fun onCheckChange()
    }
}
