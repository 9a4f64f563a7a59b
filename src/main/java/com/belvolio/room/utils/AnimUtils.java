package com.belvolio.room.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;

import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.utils.VibratorUtils;

/**
 * Static helpers that play a short rotation shake on a view; nothing is kept between calls.
 */
public class AnimUtils {

    /**
     * Does more than animate: it shows a fixed agreement-checkbox toast and vibrates for 30 ms
     * before shaking, so only call it for that prompt.
     */
    public static void startShakeByViewAnim(View v) {

        if (null == v) {
            return;
        }
        ToastUtils.showShort("请先勾选用户协议！");
        VibratorUtils.getInstance().vibrate(30);
        /**
         * 第一个参数 fromDegress 开始的角度
         * 第二个参数 toDegrees  结束的角度
         * 第三个参数 pivotXType 指定中轴心点类型
         * 第四个参数 pivotXValue 指定中轴心 x轴坐标
         * 第五个参数 pivotYType 指定中轴心点类型
         * 第六个参数 pivotYValue 指定中轴心 y轴坐标
         */
        Animation mShakeAnim = new RotateAnimation(-3, 3, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        // 动画时长
        mShakeAnim.setDuration(5);
        // 设置循环
        mShakeAnim.setRepeatMode(Animation.REVERSE);
        // 设置总共循环次数
        mShakeAnim.setRepeatCount(2);
        // Passing false lets the rotation keep its own timing and interpolator instead of taking
        // shared ones from the set.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(mShakeAnim);
        // 播放这一组动画
        v.startAnimation(set);
    }

    /**
     * A wider, slower shake with no toast or vibration: ±10 degrees, 30 ms per leg, five legs in
     * all (one run plus four repeats).
     */
    public static void startShakeByViewAnimNotVibrate(View v) {

        if (null == v) {
            return;
        }
        /**
         * 第一个参数 fromDegress 开始的角度
         * 第二个参数 toDegrees  结束的角度
         * 第三个参数 pivotXType 指定中轴心点类型
         * 第四个参数 pivotXValue 指定中轴心 x轴坐标
         * 第五个参数 pivotYType 指定中轴心点类型
         * 第六个参数 pivotYValue 指定中轴心 y轴坐标
         */
        Animation mShakeAnim = new RotateAnimation(-10, 10, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        // 动画时长
        mShakeAnim.setDuration(30);
        // 设置循环
        mShakeAnim.setRepeatMode(Animation.REVERSE);
        // 设置总共循环次数
        mShakeAnim.setRepeatCount(4);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(mShakeAnim);
        // 播放这一组动画
        v.startAnimation(set);
    }
}
