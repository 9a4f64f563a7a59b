/*
 * Lists report reasons. Each row shows the bean's name and a radio button whose checked state is
 * copied from the bean's isChecked flag when the row is bound. The row reads this state but does
 * not change it.
 */
package com.belvolio.user.adapter

import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.belvolio.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lee.module_base.api.bean.user.ReportTypeBean

/**
 * des:举报原因的Adapter
 *
 */
class ReportTypeAdapter(data: MutableList<ReportTypeBean>, var type: Int) : BaseQuickAdapter<ReportTypeBean, BaseViewHolder>(R.layout.item_report_type, data) {

    override fun convert(helper: BaseViewHolder?, item: ReportTypeBean?) {
        var tvTypeName = helper?.getView<TextView>(R.id.tv_report_type_name)
        var rbChecked = helper?.getView<RadioButton>(R.id.rb_report_type)
        var clItem = helper?.getView<ConstraintLayout>(R.id.cl_root)

        tvTypeName?.setText(item?.name)
        // The radio button is set on every bind, so a reused row takes the current bean's state
        // instead of the previous one.
        rbChecked?.setChecked(item?.isChecked!!)
    }
}
