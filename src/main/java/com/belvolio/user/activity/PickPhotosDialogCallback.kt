/*
 * Bottom-dialog handler for adding a profile photo: it sets the shared builder's from-type, turns
 * on cropping, starts selection with PickPhotosUcropListener and closes the dialog.
 */
package com.belvolio.user.activity

import com.belvolio.chat.utils.UCropEntity
import com.belvolio.user.view.BottomDialog
import kotlin.jvm.internal.Ref

class PickPhotosDialogCallback(val activity: UserProfileActivity, private val builder: Ref.ObjectRef<UCropEntity.Builder?>) : BottomDialog.OnClickCallback {
    override fun onClickCallback(dialog: BottomDialog, position: Int) {
        // Position 0 gives 19022 and any other position gives 19011.
        builder.element?.fromType =  if (position == 0) 19022 else 19011
        builder.element?.isNeedCrop =  true
        builder.element?.build()?.start(PickPhotosUcropListener(this))
        dialog.dismiss()
    }
}
