/*
 * Long-click handler for the soul gem list. On the owner's own profile it asks for delete
 * confirmation, then hands itself, the item and its position to SoulGemDeleteListener.
 */
package com.belvolio.user.activity

import android.view.View
import com.belvolio.R
import com.belvolio.user.adapter.SoulGemAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.view.dialog.TwoButtonDialog

class SoulGemLongClickListener(val myAdapter: SoulGemAdapter, val activity: UserProfileActivity) : BaseQuickAdapter.OnItemLongClickListener {

    override fun onItemLongClick(adapter: BaseQuickAdapter<Any?, out BaseViewHolder>?, view: View?, position: Int): Boolean {
        //只有再个人主页的灵魂宝石列表才可以删除
        if (activity.isMaster!!) {
            val item = myAdapter.getItem(position)
            if (item != null){
                TwoButtonDialog(activity)
                    .setContent(activity.getString(R.string.do_you_want_delete_soul_gem))
                    .setSure(R.string.sure, SoulGemDeleteListener(this, item, position))
                    .setCancel(R.string.cancel, null)
                    .show()
                // True marks the long press as consumed; the false below leaves it unconsumed when
                // not the owner or no item exists.
                return true
            }
        }
        return false
    }

}
