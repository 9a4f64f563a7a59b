/*
 * Binds followed rooms to list rows showing a cover, title, user count and tag text. At
 * construction, the adapter copies id-to-tag pairs from StaticResourceManager's labelData into
 * labelMap, so labels loaded later are not seen here. For each row, convert shows "1V1" for one
 * room type and otherwise looks up the room's tag id in labelMap.
 */
package com.belvolio.user.adapter

import android.text.TextUtils
import android.util.ArrayMap
import android.widget.ImageView
import android.widget.TextView
import com.belvolio.R
import com.belvolio.common.manager.StaticResourceManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.api.bean.room.FollowRoomBean
import com.lee.module_base.base.manager.AudioRoomManager
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.ImageUtil

class FollowAdapter(list: List<FollowRoomBean>) : BaseQuickAdapter<FollowRoomBean, BaseViewHolder>(R.layout.item_follow, list) {
    var labelMap = ArrayMap<Long, String>()

    init {
        StaticResourceManager.getInstance().labelData.forEach {
            labelMap.put(it.id, it.tag)
        }
    }

    /**
     * Turns a missing or empty label into an empty string, so tv_tag is cleared instead of keeping
     * a recycled row's text. For example, an id with no entry returns "".
     */
    fun getLabel(roomTagId: Long): String? {
        val label = labelMap[roomTagId]
        if (TextUtils.isEmpty(label)) {
            return ""
        }
        return label
    }


    override fun convert(helper: BaseViewHolder?, item: FollowRoomBean?) {
        if (helper != null && item != null) {
            val iv_icon = helper.getView<ImageView>(R.id.iv_icon)
            val tv_name = helper.getView<TextView>(R.id.tv_name)
            val tv_number = helper.getView<TextView>(R.id.tv_number)
            val tv_tag = helper.getView<TextView>(R.id.tv_tag)
            ImageUtil.displayImage(iv_icon, UrlManager.getRealHeadPath(item.roomPicUrl), R.drawable.bg_default_1_1)
            tv_name.text = item.roomTitle
            // roomUserCount is converted to a string first, because an Int passed to setText would
            // be read as a string resource id.
            tv_number.text = item.roomUserCount.toString()
            when {
                // A ROOM_MIC_1V1 room always shows "1V1" and skips the label lookup.
                item.roomType == AudioRoomManager.ROOM_MIC_1V1 -> {
                    tv_tag.text = "1V1"
                }

                labelMap != null -> {
                    tv_tag.text = getLabel(item.roomTagId)
                }
            }
        }
    }


}
