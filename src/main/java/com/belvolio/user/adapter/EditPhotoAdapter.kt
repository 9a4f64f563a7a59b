/*
 * Binds album slots on the profile edit screen. At most eight cells are shown, and each is either
 * a tinted camera placeholder or a rounded photo.
 */
package com.belvolio.user.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.belvolio.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.api.bean.user.UserProfileBean
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.ImageUtil

class EditPhotoAdapter(val list: List<UserProfileBean.AlbumBean.DataBean>) : BaseQuickAdapter<UserProfileBean.AlbumBean.DataBean, BaseViewHolder>(R.layout.item_edit_photo, list) {
    override fun convert(helper: BaseViewHolder?, item: UserProfileBean.AlbumBean.DataBean?) {
        if (helper != null && item != null) {
            var iv_photo = helper.getView<ImageView>(R.id.iv_photo)
            var iv_camera = helper.getView<ImageView>(R.id.iv_camera)
            // Positions 8 and beyond stay in the data but their cell is hidden. For example, the
            // ninth item, at position 8, is not shown.
            if (helper.layoutPosition >= 8) {
                helper.setVisible(R.id.fl_item, false)
            } else {
                helper.setVisible(R.id.fl_item, true)
                // A null or empty uri marks an empty slot, so the camera icon shows over a tinted
                // photo view.
                if (item.uri == null || item.uri.isEmpty()) {
                    iv_camera.visibility = View.VISIBLE
                    iv_photo.setColorFilter(Color.parseColor("#353096"))
                } else {
                    iv_camera.visibility = View.GONE
                    // The filter is cleared because a recycled view may still carry the
                    // placeholder tint.
                    iv_photo.setColorFilter(0)
                    val url = UrlManager.getRealHeadPath(item.uri)
                    ImageUtil.displayWithCorner(iv_photo, url, 8)
                }
            }
        }

    }


}
