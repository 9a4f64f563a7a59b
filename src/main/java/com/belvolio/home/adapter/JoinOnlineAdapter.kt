/*
 * Lists the rooms a user has joined, binding each JoinRoomBean.ListBean row to item_join_online
 * with a cover image, title, user count, member icon and tag text. At construction, the init block
 * copies the tag labels from StaticResourceManager into labelMap. convert then reads that map
 * through getLabel for every row it binds.
 */
package com.belvolio.home.adapter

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

class JoinOnlineAdapter(list: List<JoinRoomBean.ListBean>) :BaseQuickAdapter<JoinRoomBean.ListBean, BaseViewHolder>(R.layout.item_join_online, list) {
    /**
     * Maps a room tag id to its display text. It is filled once in init, so labels added to
     * StaticResourceManager later are not picked up.
     */
    var labelMap = ArrayMap<Long, String>()
    var memberIconRes = listOf(R.drawable.icon_member_level_1,
        R.drawable.icon_member_level2,
        R.drawable.icon_member_level3,
        R.drawable.icon_member_level4)
    /**
     * Runs after labelMap and memberIconRes are set up, because they are declared above it.
     */
    init {
        StaticResourceManager.getInstance().labelData.forEach {
            labelMap[it.id]=it.tag
        }
    }
    var random: Random? = Random()


    /**
     * Returns the tag text for the id, or "" when the id is missing or maps to an empty string, so
     * the row never shows "null".
     */
    fun getLabel(roomTagId: Long): String {
        val label = labelMap[roomTagId]
        return if (TextUtils.isEmpty(label)){
            ""
        }else label!!
    }


    override fun convert(helper: BaseViewHolder?, item: JoinRoomBean.ListBean?) {
        if (helper != null && item != null) {
            val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
            val tvName = helper.getView<TextView>(R.id.tv_name)
            val tvTag = helper.getView<TextView>(R.id.tv_tag)
            val tvNumber = helper.getView<TextView>(R.id.tv_number)
            val ivMemberIdentify = helper.getView<ImageView>(R.id.iv_member_identify)
            val ivMemberCardLevel = helper.getView<ImageView>(R.id.iv_member_card_level)
            // identity is 1-based, so 1 selects icon_member_level_1 and 4 selects
            // icon_member_level4. Values outside 1..4 have no entry in memberIconRes.
            ivMemberIdentify.setImageResource(memberIconRes[item.identity - 1])
            // Every row is given the gray card icon, whatever the item holds.
            ivMemberCardLevel.setImageResource(R.drawable.icon_card_gray)
            ImageUtil.displayImage(ivIcon,UrlManager.getRealHeadPath(item.roomPicUrl),R.drawable.bg_default_1_1)
            tvName.text=item.roomTitle
            tvNumber.text=item.roomUserCount.toString()
            tvTag.text=getLabel(item.roomTagId)
        }
    }

}
