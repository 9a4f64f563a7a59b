/*
 * Confirm-button handler that shows the activity's loading dialog and sends the referenced pendant
 * to the goods model's dress-up call. DressUpPendantCallback then reads this listener's activity
 * and pendant.
 */
package com.belvolio.user.activity

import com.lee.module_base.api.bean.user.UserProfileBean
import com.lee.module_base.view.LoadingDialog
import com.lee.module_base.view.dialog.TwoButtonDialog
import kotlin.jvm.internal.Ref

class DressUpPendantClickListener(val activity: UserProfileActivity, val pendant: Ref.ObjectRef<UserProfileBean.Pendant>
) : TwoButtonDialog.ButtonListener {
    override fun clickListener() {
        LoadingDialog.getInstance(activity).show()
        activity.goodsModel.dressUp(pendant.element, DressUpPendantCallback(this))
    }

}
