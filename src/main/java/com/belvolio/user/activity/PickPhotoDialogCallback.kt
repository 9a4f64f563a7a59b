/*
 * Bottom-dialog handler for picking the profile background. For any tapped position it sets
 * from-type 19011 with cropping on the shared builder, starts selection with
 * PickPhotoUcropListener and dismisses the dialog.
 */
package com.belvolio.user.activity

import com.belvolio.chat.utils.UCropEntity
import com.belvolio.user.view.BottomDialog
import kotlin.jvm.internal.Ref

class PickPhotoDialogCallback(val activity: UserProfileActivity, private val builder: Ref.ObjectRef<UCropEntity.Builder?>) : BottomDialog.OnClickCallback {
    override fun onClickCallback(dialog: BottomDialog, position: Int) {
        // Nothing starts if the referenced builder is null.
        builder.element?.fromType =  19011
        builder.element?.isNeedCrop =  true
        builder.element?.build()?.start(PickPhotoUcropListener(this))
        dialog.dismiss()
    }
}
