/*
 * Click handler that finishes the observer's profile activity and does nothing if that activity is
 * null.
 */
package com.belvolio.user.activity

import android.view.View
import com.lee.module_base.api.bean.user.UserProfileBean

class UserProfileCloseClickListener(val observer: UserProfileInfoObserver, val userProfileBean: UserProfileBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        observer.activity?.finish()
    }

}
