/*
 * Builds a bottom dialog whose rows come from the addItem overloads, each inflating the item
 * layout into ll_container in call order. show() completes the list just before display: it either
 * appends a cancel row or hides the last item's divider. It then binds each item row to the click
 * callback with its zero-based position, so items must be added before show().
 */
package com.belvolio.user.view

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.belvolio.R
import com.lee.module_base.base.dialog.BaseBottomEnterDialog
import kotlinx.android.synthetic.main.user_profile_dialog.*

class BottomDialog(context: Context) : BaseBottomEnterDialog(context) {


    var needCancel: Boolean = true
    private var onClickCallback: OnClickCallback? = null

    override fun layoutResId() = R.layout.user_profile_dialog

    override fun initViews(context: Context) {

    }

    fun addItem(text: String) {
        val inflate = LayoutInflater.from(context)
                .inflate(R.layout.user_profile_dialog_item, ll_container, false)
        val tv = inflate.findViewById<TextView>(R.id.tv)
        tv.text = text
        ll_container.addView(inflate)
    }

    fun addItem(text: String,t2: String) {
        val inflate = LayoutInflater.from(context)
                .inflate(R.layout.user_profile_dialog_item, ll_container, false)
        val tv = inflate.findViewById<TextView>(R.id.tv)
        tv.text = text
        ll_container.addView(inflate)
    }

    fun addItem(text: SpannableString) {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.user_profile_dialog_item, ll_container, false)
        val tv = inflate.findViewById<TextView>(R.id.tv)
        tv.text = text
        ll_container.addView(inflate)
    }

    fun addItem(text: String, color: Int) {
        val inflate = LayoutInflater.from(context)
                .inflate(R.layout.user_profile_dialog_item, ll_container, false)
        val tv = inflate.findViewById<TextView>(R.id.tv)
        tv.text = text
        tv.setTextColor(color)
        ll_container.addView(inflate)
    }

    fun addCancel() {
        val inflate = LayoutInflater.from(context)
                .inflate(R.layout.user_profile_dialog_cancel, ll_container, false)
        // The cancel row only dismisses the dialog and never reaches the callback.
        inflate.setOnClickListener { dismiss() }
        ll_container.addView(inflate)
    }

    fun show(needCancel: Boolean) {
        this.needCancel = needCancel;
        show()
    }

    fun setOnClickCallback(onClickCallback: OnClickCallback) {
        this.onClickCallback = onClickCallback
    }

    override fun show() {
        // childCount is read before addCancel, so the loop below covers only item rows, and the
        // cancel row keeps its own dismiss listener.
        val childCount = ll_container.childCount
        if (needCancel) {
            addCancel()
        } else {
            if (childCount > 0) {
                // With no cancel row the last item is the bottom row, so its view_line divider is
                // hidden.
                ll_container.getChildAt(childCount - 1).findViewById<View>(R.id.view_line).visibility =
                        View.GONE
            }
        }

        for (position in 0 until childCount) {
            ll_container.getChildAt(position).setOnClickListener {
                // The callback field is read at click time, so a callback set after show() still
                // gets clicks; with none set, a click does nothing.
                onClickCallback?.onClickCallback(this, position)
            }
        }
        super.show()
    }


    interface OnClickCallback {
        fun onClickCallback(dialog: BottomDialog, position: Int)
    }
}
