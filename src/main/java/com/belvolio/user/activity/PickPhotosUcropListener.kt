/*
 * Adds the cropped image to the activity's photos through addPhoto; a null file is skipped and
 * selection failures are ignored.
 */
package com.belvolio.user.activity

import com.belvolio.chat.utils.UCropEntity
import java.io.File

class PickPhotosUcropListener(private val callback: PickPhotosDialogCallback) : UCropEntity.OnUcropInteface {
    override fun selectSuccess(file: File?) {
        file?.let {
            //更新个人信息
            callback.activity.addPhoto(it)
        }
    }

    override fun selectFailed(e: Throwable?) {
    }
}
