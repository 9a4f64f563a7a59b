/*
 * Lists the rooms the user has joined. Each row shows the room picture, title, user count and tag
 * label. Two badges come from fixed drawable arrays: one indexed by the member's identity and one
 * by their card level. Tag labels are copied into labelMap from StaticResourceManager once, at
 * construction.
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
import com.lee.module_base.api.bean.room.JoinRoomBean
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.ImageUtil

import java.util.Random

class JoinAdapter(list: List<JoinRoomBean.ListBean>) :
        BaseQuickAdapter<JoinRoomBean.ListBean, BaseViewHolder>(R.layout.item_join, list) {

    var labelMap = ArrayMap<Long, String>()
    /**
     * Indexed by item.identity. Values 0 and 1 both show the member icon, 2 the admin icon and 3
     * the host icon. Any identity outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    private val memberIconRes = intArrayOf(R.drawable.icon_room_user_member, R.drawable.icon_room_user_member, R.drawable.icon_room_user_admin, R.drawable.icon_room_user_host)
    /**
     * Indexed by item.level. Levels 0 and 1 share the level-1 card, and level 5 maps to the
     * level-5 card. Levels outside 0 to 5 throw.
     */
    private val levelCard = intArrayOf(R.drawable.room_member_level1, R.drawable.room_member_level1, R.drawable.room_member_level2, R.drawable.room_member_level3, R.drawable.room_member_level4, R.drawable.room_member_level5)
    var random = Random()

    init {
        StaticResourceManager.getInstance().labelData.forEach {
            labelMap.put(it.id, it.tag)
        }
    }

    /**
     * Returns lowercase "1v1" when the tag id has no label or its label is empty.
     */
    fun getLabel(roomTagId: Long): String {
        val s = labelMap[roomTagId]
        return if (TextUtils.isEmpty(s)) "1v1" else s!!
    }

    override fun convert(helper: BaseViewHolder?, item: JoinRoomBean.ListBean?) {
        if (helper != null && item != null) {
            val ivIcon: ImageView = helper.getView(R.id.iv_icon)
            val tvName: TextView = helper.getView(R.id.tv_name)
            val tvNumber: TextView = helper.getView(R.id.tv_number)
            val tvTag: TextView = helper.getView(R.id.tv_tag)
            val ivMemberIdentify: ImageView = helper.getView(R.id.iv_member_identify)
            val ivMemberCardLevel: ImageView = helper.getView(R.id.iv_member_card_level)
            // The identity and level must already be valid indices here, because the row is bound
            // before the picture or title is set.
            ivMemberIdentify.setImageResource(memberIconRes[item.identity])
            ivMemberCardLevel.setImageResource(levelCard[item.level])

            ImageUtil.displayImage(ivIcon, UrlManager.getRealHeadPath(item.roomPicUrl), R.drawable.bg_default_1_1)
            tvName.text = item.roomTitle
            // The member count is shown as a plain integer string with no formatting.
            tvNumber.text = item.roomUserCount.toString()
            ivMemberIdentify.setImageResource(memberIconRes[item.identity])
            ivMemberCardLevel.setImageResource(levelCard[item.level])
            ImageUtil.displayImage(ivIcon, UrlManager.getRealHeadPath(item.roomPicUrl), R.drawable.bg_default_1_1)
            tvName.text = item.roomTitle
            tvNumber.text = item.roomUserCount.toString()
            // Missing tags fall back to the default label through getLabel rather than leaving the
            // view empty.
            tvTag.text = getLabel(item.roomTagId)
        }
    }
}
