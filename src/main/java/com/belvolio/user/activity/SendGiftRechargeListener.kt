/*
 * Confirm-button handler of the low-balance dialog that opens the my_wallet page, using the
 * observer's activity as the navigation context.
 */
package com.belvolio.user.activity

import com.lee.module_base.router.ARouter
import com.lee.module_base.view.dialog.TwoButtonDialog

class SendGiftRechargeListener(private val sendGiftMessageObserver: SendGiftMessageObserver<*>) : TwoButtonDialog.ButtonListener {
    override fun clickListener() {
        ARouter.getInstance().build("my_wallet").navigation(sendGiftMessageObserver.activity)
    }
}
