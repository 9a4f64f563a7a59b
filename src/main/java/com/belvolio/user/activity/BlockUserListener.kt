/*
 * Confirm-button handler for the block dialog that asks the view model to blacklist the profile's
 * current user.
 */
package com.belvolio.user.activity

import com.lee.module_base.view.dialog.TwoButtonDialog

class BlockUserListener(private val callback: MoreDialogCallback) : TwoButtonDialog.ButtonListener {
    override fun clickListener() {
        val currentUserBean = callback.activity.currentUserBean
        // Nothing happens when no current user is loaded.
        currentUserBean?.let {
            val userId = currentUserBean.userId
            callback.activity.mViewModel.addBlack(userId)
        }
    }
}
