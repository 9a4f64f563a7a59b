/*
 * Item-click handler for the soul gem list that opens the profile page of the tapped gem's target
 * user. It reads the item from its own adapter, not from the adapter passed in.
 */
package com.belvolio.user.activity

import android.view.View
import com.belvolio.user.adapter.SoulGemAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SoulGemItemClickListener(private val myAdapter: SoulGemAdapter, val activity: UserProfileActivity) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any?, out BaseViewHolder>?, view: View?, position: Int) {
        val item = myAdapter.getItem(position)
        // A position with no item does nothing.
        if (item != null)
            UserProfileActivity.jumpActivity(activity, item.toUserId.toString())
    }
}
