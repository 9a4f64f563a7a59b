/*
 * Passes the cropped background image to the view model's setBackground; a null file and a failed
 * selection are both ignored.
 */
package com.belvolio.user.activity

import com.belvolio.chat.utils.UCropEntity
import java.io.File

class PickPhotoUcropListener(private val callback: PickPhotoDialogCallback) : UCropEntity.OnUcropInteface {
    override fun selectSuccess(file: File?) {
        file?.let {
            //更新个人信息
            callback.activity.mViewModel.setBackground(it)
        }
    }

    override fun selectFailed(e: Throwable?) {
    }
}
