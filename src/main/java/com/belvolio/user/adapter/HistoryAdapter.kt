/*
 * Lists rooms from the visit history, one row per RoomHistoryBean with picture, title and a tag
 * label. Tag labels come from a map filled once from StaticResourceManager when the adapter is
 * created. A caller may set numbers, a JsonObject keyed by room id. When it is set, each row shows
 * the string stored for its room. When it is not set, the count view stays hidden.
 */
package com.belvolio.user.adapter

import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.belvolio.R
import com.belvolio.common.manager.StaticResourceManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.JsonObject
import com.lee.module_base.api.bean.room.RoomHistoryBean
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.ImageUtil

class HistoryAdapter  (list: List<RoomHistoryBean>) :
        BaseQuickAdapter<RoomHistoryBean, BaseViewHolder>(R.layout.item_follow, list) {

     var numbers: JsonObject? = null
     var labelMap = ArrayMap<Long, String>()

    /**
     * The map is filled once, so label data that StaticResourceManager loads later is not
     * reflected here.
     */
    init {
        StaticResourceManager.getInstance().labelData.forEach {
            labelMap.put(it.id,it.tag)
        }
    }

    /**
     * Returns "1V1" when the id has no label or its label is empty.
     */
    fun getLabel(roomTagId: Long): String {
        val s = labelMap[roomTagId]
        return if (TextUtils.isEmpty(s)) "1V1" else s!!
    }

    override fun convert(helper: BaseViewHolder?, item: RoomHistoryBean?) {
        if (helper != null && item != null) {
            val ivIcon: ImageView = helper.getView(R.id.iv_icon)
            val ivFlag: ImageView = helper.getView(R.id.iv_flag)
            val tvName: TextView = helper.getView(R.id.tv_name)
            val tvNumber: TextView = helper.getView(R.id.tv_number)
            val tvTag: TextView = helper.getView(R.id.tv_tag)

            ImageUtil.displayImage(ivIcon, UrlManager.getRealHeadPath(item.roomPicUrl), R.drawable.bg_default_1_1)
            tvName.text = item.roomTitle
            // The count is hidden first so that a recycled row never shows an earlier room's count
            // when numbers is absent.
            tvNumber.visibility = View.GONE
            if (labelMap != null) {
                // tagId must be non-null, because the !! throws on a missing tag.
                tvTag.text = getLabel(item.tagId!!)
            }
            if (numbers != null) {
                // The lookup key is the room id as a string. For example, roomId 1024 is read from
                // numbers["1024"].
                val asJsonPrimitive = numbers!!.get(item.roomId.toString())
                val asString = asJsonPrimitive.asString
                tvNumber.visibility = View.VISIBLE
                tvNumber.text = asString
            }
        }
    }
}
