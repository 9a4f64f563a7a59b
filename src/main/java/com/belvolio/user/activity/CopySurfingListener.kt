/*
 * Click handler that copies the given user's surfing value to the clipboard and then shows a short
 * copy-success toast.
 */
package com.belvolio.user.activity

import android.view.View
import com.belvolio.R
import com.lee.module_base.api.bean.login.UserBean
import com.lee.module_base.utils.AppUtils
import com.lee.module_base.utils.ToastUtils

class CopySurfingListener(private val userData: UserBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppUtils.copyText(userData.surfing)
        ToastUtils.showShort(R.string.copy_success)
    }

}
