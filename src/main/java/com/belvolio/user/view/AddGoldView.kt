/*
 * Animates a gold balance shown in a RollingTextView. addNumber plans a short run of values from
 * the shown amount up to the new total and shows the first one. The rolling view's
 * end-of-animation listener then steps through the rest of the shared list, one value per roll. At
 * the same time executeAllAnimations floats a "+amount" label upward while it grows and fades. The
 * list is the only state shared between addNumber and the listener, and the listener keeps its own
 * index into it.
 */
package com.belvolio.user.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.TextView

import com.belvolio.widget.TextSizeHelper
import com.lee.module_base.utils.NumberUtils
import com.yy.mobile.rollingtextview.RollingTextView
import com.yy.mobile.rollingtextview.strategy.Direction
import com.yy.mobile.rollingtextview.strategy.Strategy

 class AddGoldView(val context: Context, val mRollingView: RollingTextView, maxWidth: Float,
                   val mUpView: TextView) {

    init {
        TextSizeHelper.autoMatchFont(mRollingView, maxWidth)
        mRollingView.animationDuration = 150L
        mRollingView.charStrategy = Strategy.SameDirectionAnimation(Direction.SCROLL_UP)
        mRollingView.addCharOrder("0123456789")
        // Each finished roll moves the counter i to the next list entry and sets that text, which
        // starts another roll. Once i passes the last entry it resets to 0 and the list is
        // emptied, which ends the chain.
        mRollingView.addAnimatorListener(object : AnimatorListenerAdapter() {
            var i = 0;
            override fun onAnimationEnd(animation: Animator?) {
                i++;
                try {
                    if (i < list.size) {
                        Log.e("TAG", "number....." + list[i]);
                        NumberUtils.formattNumber(list[i].toString())?.let {
                            mRollingView.setText(it)
                        }
                    } else {
                        i = 0
                        list.clear();
                    }
                } catch (e: Exception) {

                }
            }
        });
        mRollingView.typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL)
    }

    val list = mutableListOf<Long>()
    /**
     * The index is the digit count of the added amount minus one; entry k is the step size made of
     * k ones.
     */
    private val array = longArrayOf(0,1, 11, 111, 1111, 11111, 111111, 1111111, 11111111,111111111,1111111111)
    fun addNumber(number: Long): Unit {
        list.clear();
        if (number <= 0) {
            return;
        }
        // The shown text is grouped with commas, so the commas are stripped before it is parsed as
        // an Int.
        var oldNumber = mRollingView.text.toString().replace(",","")
        val sourceNum = Integer.parseInt(oldNumber)
        val end = sourceNum + number
        val numberLength = number.toString().length
        // Up to three steps are queued, stopping early if a step would pass the total. Example:
        // shown 100 plus 25 gives length 2 and step 1, so the list is 101, 102, 103, 125. For a
        // one-digit amount array[0] is 0, so all three steps equal the shown value.
        for(i in 1..3){
            val next=  sourceNum +  (array[numberLength-1] *i)
            if(next> sourceNum+ number){
                break
            }else{
                list.add(next)
            }
        }

        list.add(end)
        if (list.size > 0) {
            // Setting the first value starts the first roll; the listener continues from index 1.
            NumberUtils.formattNumber(list[0].toString())?.let {
                mRollingView.setText(it)
            }
            executeAllAnimations(number)
        }
    }

    private fun executeAllAnimations(number: Long) {
        mUpView.text = "+${NumberUtils.formattNumber(number.toString())}"
        mUpView.visibility=View.VISIBLE

        // 创建一个AnimationSet实例
        val set = AnimationSet(true)
// 创建一个AlphaAnimation对象参数从1到0，完全不透明-全透明
        val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
// 创建一个缩放动画
        val scaleAnimation = ScaleAnimation(
            1.0f, 2.0f, 1.0f, 2.0f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
// 创建一个平移动画
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,0f,
            Animation.RELATIVE_TO_SELF,0f,
            Animation.RELATIVE_TO_SELF,0f,
            Animation.RELATIVE_TO_SELF,-3f)
// 将创建的Alpha动画添加到动画的集合中
        set.addAnimation(alphaAnimation)

        set.addAnimation(scaleAnimation)
        set.addAnimation(translateAnimation)
// 动画集合需要设置的属性
        set.duration = 1500
        set.fillAfter = true
        set.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {

            }

            override fun onAnimationRepeat(animation: Animation?) {

            }


        })
// 动画开始播放
        mUpView.startAnimation(set)

    }

}
