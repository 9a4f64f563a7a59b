/*
 * Binds each album entry of a user profile to a grid cell. The entry's uri is resolved through
 * UrlManager.getRealHeadPath and loaded into the cell's image view, with bg_default_1_1 as the
 * default drawable.
 */
package com.belvolio.user.adapter

import android.widget.ImageView

import com.belvolio.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.api.bean.user.UserProfileBean
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.ImageUtil

class PhotoAdapter(albumList: List<UserProfileBean.AlbumBean.DataBean>)
    : BaseQuickAdapter<UserProfileBean.AlbumBean.DataBean, BaseViewHolder>(R.layout.item_user_profile_photo,albumList) {
    override fun convert(helper: BaseViewHolder?, item: UserProfileBean.AlbumBean.DataBean?) {
        // A null helper or item is passed on as null to ImageUtil rather than ending the bind
        // early.
        ImageUtil.displayImage(helper?.getView<ImageView>(R.id.iv_icon),
                UrlManager.getRealHeadPath(item?.uri),R.drawable.bg_default_1_1)
    }

}
