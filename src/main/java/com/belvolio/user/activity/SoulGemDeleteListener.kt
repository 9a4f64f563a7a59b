/*
 * Confirm-button handler that asks RoomRequest to cancel the soul gem for the item's target user
 * id, with SoulGemDeleteCallback updating the list afterwards.
 */
package com.belvolio.user.activity

import com.lee.module_base.api.bean.user.ProfileSoulGemBean
import com.lee.module_base.api.request.RoomRequest
import com.lee.module_base.view.dialog.TwoButtonDialog

class SoulGemDeleteListener(val longClickListener: SoulGemLongClickListener, private val item: ProfileSoulGemBean.DataBean?, val position: Int) : TwoButtonDialog.ButtonListener {
    override fun clickListener() {
        // item must not be null, or !! throws.
        RoomRequest.cancelSoulGem(item!!.toUserId.toString(), SoulGemDeleteCallback(this))
    }
}
