/*
 * Handles the result of the dress-up request that DressUpPendantClickListener starts. On success
 * it marks the shared pendant as worn with status 1, reports it to the activity through a
 * ProfilePendantEvent, and hides the loading dialog that the listener showed. On error it only
 * hides that dialog.
 */
package com.belvolio.user.activity

import com.lee.module_base.api.bean.event.ProfilePendantEvent
import com.lee.module_base.api.bean.user.UserProfileBean
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.view.LoadingDialog

class DressUpPendantCallback(private val dressUpPendantClickListener: DressUpPendantClickListener) : RequestCallback<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean>() {
    override fun onSuccess(data: UserProfileBean.DressPackBean.DataBean.SpecialBeansBean) {
        // The write goes through the shared reference, so the pendant object the listener sent is
        // the one that changes.
        dressUpPendantClickListener.pendant.element.status = 1
        dressUpPendantClickListener.activity.onUpdatePendant(ProfilePendantEvent(dressUpPendantClickListener.pendant.element, 1))
        LoadingDialog.getInstance(dressUpPendantClickListener.activity).dismiss()
    }

    override fun onError(e: ApiException) {
        LoadingDialog.getInstance(dressUpPendantClickListener.activity).dismiss()
    }

}
