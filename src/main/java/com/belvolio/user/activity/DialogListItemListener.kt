/*
 * Turns the chosen ban-length item into a day count and asks the view model to ban the profile's
 * current user for that many days.
 */
package com.belvolio.user.activity

import com.lee.module_base.view.dialog.DialogList

class DialogListItemListener(private val callback: MoreDialogCallback) : DialogList.OnDialogItemClickListener {
    override fun onDialogItemClick(content: DialogList.Item, position: Int) {
        val itemId: Long = content.itemId
        // Ids 111, 222 and 333 give 1, 3 and 7 days, so 222 becomes 3; any other id keeps the
        // default of 1.
        var day = 1
        when (itemId.toInt()) {
            111 -> {
                day = 1
            }
            222 -> {
                day = 3
            }
            333 -> {
                day = 7
            }
        }
        // The user id goes as a string, or as null when no current user is loaded.
        callback.activity.mViewModel.adminBanUser(day,callback.activity.currentUserBean?.let { it.userId.toString() })
    }

    override fun onCancel() {}
}
