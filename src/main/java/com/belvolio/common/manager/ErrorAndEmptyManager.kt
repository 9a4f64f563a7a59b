/*
 * Shows a shared error or empty overlay inside a given view tree or an activity's content view.
 * initView looks the views up once by id, and any that is missing stays null so its calls are
 * skipped. showError and showEmpty make the container visible and switch between the error text
 * and the empty panel, while hideAll hides all three. The text setters pick a mode before writing
 * the text.
 */
package com.belvolio.common.manager

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout

import com.belvolio.R
import com.lee.module_base.base.activity.BaseActivity
import com.lee.module_base.utils.RxViewUtils

import io.reactivex.functions.Consumer

class ErrorAndEmptyManager {
    private var tvError: TextView? = null
    private var mEmpty: RelativeLayout? = null
    private var tvEmpty: TextView? = null
    private var clContent: ConstraintLayout? = null

    constructor(parent: View) {
        initView(parent)
    }

    constructor(baseActivity: BaseActivity) {
        // The overlay ids are searched under the activity's content root, so they must be in its
        // inflated layout.
        val contentView = baseActivity.window.decorView.findViewById<View>(android.R.id.content)
        initView(contentView)
    }

    private fun initView(parent: View) {
        clContent = parent.findViewById(R.id.cl_common_error)
        tvError = parent.findViewById(R.id.tv_common_error)
        mEmpty = parent.findViewById(R.id.rl_common_empty)
        tvEmpty = parent.findViewById(R.id.tv_empty)
    }

    fun setBackground(@ColorInt color: Int) {
        // This shows the container but leaves the error and empty parts as they are.
        clContent?.visibility = View.VISIBLE
        clContent?.setBackgroundColor(color)
    }

    fun setErrorText(text: String) {
        showError()
        tvError?.text = text
    }

    fun setEmptyText(text: String) {
        showEmpty()
        tvEmpty?.text = text
    }

    fun showError() {
        clContent?.visibility = View.VISIBLE
        tvError?.visibility = View.VISIBLE
        mEmpty?.visibility = View.GONE
    }

    fun showEmpty() {
        clContent?.visibility = View.VISIBLE
        tvError?.visibility = View.GONE
        mEmpty?.visibility = View.VISIBLE
    }

    fun hideAll() {
        clContent?.visibility = View.GONE
        tvError?.visibility = View.GONE
        mEmpty?.visibility = View.GONE
    }


    fun retry(consumer: Consumer<View>) {
        // Only the error text gets the retry click, and nothing is attached if it was not found.
        tvError?.let { RxViewUtils.setOnClickListeners(it, consumer, 0) }
    }
}
