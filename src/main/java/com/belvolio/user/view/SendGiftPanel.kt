/*
 * A full-size, initially hidden overlay that hosts a GiftPanel pinned to its bottom edge and
 * slides it in and out. show() refreshes the balance through UserManager and the panel's package
 * data, then reveals the overlay and the panel together. hide(), also run when the overlay is
 * tapped, slides the panel out and hides both views. The guards check only the panel's visibility
 * to skip a repeated show or hide.
 */
package com.belvolio.user.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout

import com.belvolio.R
import com.belvolio.room.view.GiftPanel
import com.lee.module_base.base.manager.UserManager

/**
 * 发送礼物控件
 */
class SendGiftPanel : RelativeLayout {
    var mContext: Context? = null
    var giftPanel: GiftPanel? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        mContext = context
        giftPanel = GiftPanel(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(ALIGN_PARENT_BOTTOM)
            }
            visibility = View.GONE
        }
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(giftPanel)
        setBackgroundColor(Color.parseColor("#00000000"))
        visibility = View.GONE
        // Tapping the overlay closes the panel.
        setOnClickListener { hide() }
    }

    fun show() {
        UserManager.getInstance().loadBlance()
        giftPanel?.loadPackageData()
        show(giftPanel, true)
    }

    private fun show(view: View?, showAnim: Boolean): Unit {
        // Returns early when the panel is already VISIBLE, so a second show() does not restart the
        // slide-in.
        if ( view == null || view.visibility == View.VISIBLE) {
            return;
        }
        // INVISIBLE keeps both views in layout without drawing them. The posted runnable then
        // makes them VISIBLE and starts the slide-in on a later pass of the UI thread's queue.
        view.visibility = View.INVISIBLE
        this.visibility = View.INVISIBLE
        post(Runnable {
            view.visibility = View.VISIBLE
            this.visibility = View.VISIBLE
            val anim = getOpenAnim();
            if (anim != null && showAnim) {
                view.startAnimation(anim)
            }
        })
    }

    protected fun getOpenAnim(): Animation {
        return AnimationUtils.loadAnimation(mContext, R.anim.anim_slide_open_from_bottom)
    }

    fun hide() {
        hide(giftPanel,true)
    }

    private fun hide(view: View?, showAnim: Boolean) {
        if (view == null || view.visibility == View.GONE) {
            return
        }
        // With animation the overlay stays VISIBLE and keeps receiving touches until the slide-out
        // ends; only then are both views set GONE.
        val anim = getCloseAnim()
        if (anim != null && showAnim) {
            view.startAnimation(anim)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    view.visibility = View.GONE
                    this@SendGiftPanel.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }

            })
        } else {
            this.visibility = View.GONE
            view.visibility = View.GONE
        }
    }

    protected fun getCloseAnim(): Animation {
        return AnimationUtils.loadAnimation(mContext, R.anim.anim_slide_close_to_bottom)
    }

    /**
     * The listener and clear are forwarded to the inner GiftPanel, which initView always creates
     * during construction.
     */
    fun setListener(listener: GiftPanel.SendGiftListener) {
        giftPanel?.setListener(listener)
    }

    fun clear(){
        giftPanel?.clear()
    }
}
