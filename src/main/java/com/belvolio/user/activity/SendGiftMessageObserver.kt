package com.belvolio.user.activity

import androidx.lifecycle.Observer
import com.belvolio.R
import com.lee.module_base.base.config.Constant
import com.lee.module_base.view.dialog.TwoButtonDialog

/**
 * Reacts to gift-send result codes; only BALANCE_LESS is handled, every other code including null
 * is ignored.
 */
class SendGiftMessageObserver<T>(val activity: UserProfileActivity) : Observer<Int?> {
    override fun onChanged(code: Int?) {
        if (code == Constant.Code.BALANCE_LESS) {
            // Cancel has no listener, so it just closes the dialog.
            TwoButtonDialog(activity)
                .setTitle(activity.getString(R.string.balance_less))
                .setSure(R.string.to_recharge, SendGiftRechargeListener(this))
                .setCancel(R.string.cancel, null)
                .show()
        }
    }
}
