/*
 * Shows the photos picked for a report in a grid, plus an add slot. setMyData copies the given
 * files into the adapter's list and, when fewer than three are given, appends a File with an empty
 * path. convert draws that empty-path entry as a yellow-tinted tile with a camera icon, and every
 * other entry as an image with rounded corners.
 */
package com.belvolio.user.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView

import com.belvolio.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.ImageUtil

import java.io.File

/**
 * des:举报Activity的照片Adapter
 *
 */
class ReportPhotoAdapter(var list: MutableList<File>) : BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_report_photo,list) {

    fun setMyData( list: List<File>) {
        this.list.clear()
        this.list.addAll(list)
        // A list of three or more files gets no add slot.
        if (list.size < 3){
            this.list.add(File(""))
        }
    }

    override fun convert(helper: BaseViewHolder?, item: File?) {

        if (helper != null && item != null) {
            val photo = helper.getView<ImageView>(R.id.iv_photo)
            var camera = helper.getView<ImageView>(R.id.iv_camera)
            if (item.path.isEmpty()){
                camera.visibility = View.VISIBLE
                photo.setColorFilter(Color.parseColor("#FFCD00"))
            }else {
                // Clearing the filter removes the yellow tint that a reused add-slot view may
                // still carry.
                photo.setColorFilter(0)
                camera.visibility = View.GONE
                ImageUtil.displayWithCorner(photo,
                        UrlManager.getRealHeadPath(item.path),8)
            }
        }

    }
}
