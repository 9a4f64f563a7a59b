/*
 * Draws a pendant as a hanging image that, while worn, swings on a line around the line's top
 * centre, with an SVGA background animation moving along with it. The caller first stores an image
 * address with setRes and then calls setState. Idle shows only the add icon, look shows the still
 * image, and wearing shows the image plus the animation and starts the swing. Each of these three
 * branches first calls reset, which stops any running swing and clears rotation and offsets, so
 * repeated calls never stack animators.
 */
package com.belvolio.user.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvolio.R;
import com.belvolio.room.utils.SVGAUtils;
import com.lee.module_base.utils.ImageUtil;
import com.opensource.svgaplayer.SVGAImageView;

public class PendantView2 extends ConstraintLayout {
    public final static int STATE_IDLE = 1;
    public final static int STATE_WEARING = 2;
    public final static int STATE_LOOK = 3;
    /**
     * Swing amplitude in degrees, fixed at 20 by init; the animator runs between minus and plus
     * this value.
     */
    private int angle;

    /**
     * state设置的状态
     */
    private int state = 1;
    private ImageView imageView;
    private View lineView;
    private SVGAImageView svgaImageView;
    private String url;
    private double raduis;
    private ImageView ivAdd;

    public PendantView2(Context context) {
        super(context);
        init();
    }

    public PendantView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PendantView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        angle = 20;
        LayoutInflater.from(getContext()).inflate(R.layout.layout_pendant, this);
        svgaImageView = findViewById(R.id.svg_view);
        lineView = findViewById(R.id.view_line);
        imageView = findViewById(R.id.res_view);
        ivAdd = findViewById(R.id.iv_add);
    }

    /**
     * Only stores the address; nothing is shown until setState is called with STATE_LOOK or
     * STATE_WEARING.
     */
    public void setRes(String url) {
        this.url = url;
    }

    public void setState(int state) {
        this.state = state;
        if (state == STATE_IDLE) {
            reset();
            imageView.setVisibility(GONE);
            svgaImageView.stopAnimation();
            svgaImageView.setVisibility(View.GONE);
            ivAdd.setVisibility(VISIBLE);
        } else if (state == STATE_LOOK && !TextUtils.isEmpty(url)) {
            reset();
            ImageUtil.displayImage(getContext(),imageView,url,0);
            svgaImageView.stopAnimation();
            imageView.setVisibility(VISIBLE);
            svgaImageView.setVisibility(View.GONE);
            ivAdd.setVisibility(GONE);
        } else if (state == STATE_WEARING && !TextUtils.isEmpty(url)) {
            reset();
            ivAdd.setVisibility(GONE);
            imageView.setVisibility(VISIBLE);
            svgaImageView.setVisibility(View.VISIBLE);
            ImageUtil.displayImage(getContext(),imageView,url,0);
            start();
        }
    }

    private void start() {
        SVGAUtils.displayAssetSVGA(svgaImageView,"pendant_bg.svga");
        raduis = lineView.getHeight();
        // Each 3000 ms pass goes from 0 to -angle to +angle; REVERSE then plays it backwards, so
        // the swing changes direction without jumping.
        animator = ValueAnimator.ofInt(0, -angle, angle);//顺序为0，-angle,+angle,最后回到0
        animator.setDuration(3000L);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);//无限循环
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int degree = (int) animation.getAnimatedValue();//角度变量
                //设置中心点为顶部
                lineView.setPivotX(lineView.getWidth() / 2);
                lineView.setPivotY(0);
                lineView.setRotation(degree);

                //需要定位的坐标，由于已经设置了中心点，所以认为技术点是中心点
                double textLength = lineView.getHeight();//获取长度
                double cosAngle = Math.cos(Math.toRadians(degree));
                double sinAngle = Math.sin(Math.toRadians(degree));
                // Moving the image by (-L·sin, -(L - L·cos)) places it on the lower end of the
                // line rotated about its top centre. For example, with height 100 and degree 20,
                // sin≈0.342 gives sLine 34 and cos≈0.940 gives coscLine 6, so the image shifts 34
                // px left and 6 px up.
                int sLine = (int) (textLength*sinAngle);
                int coscLine = (int) (textLength -(textLength*cosAngle));//获取 y坐标
                imageView.setTranslationX(-sLine);
                imageView.setTranslationY(-coscLine);
                svgaImageView.setTranslationX(-sLine);
                svgaImageView.setTranslationY(-coscLine);
            }
        });
        animator.start();//开始
    }

    private void reset() {
        if (animator!=null) {
            animator.cancel();
            animator = null;
        }
        lineView.setRotation(0);
        imageView.setTranslationX(0);
        imageView.setTranslationY(0);
        svgaImageView.setTranslationX(0);
        svgaImageView.setTranslationY(0);
    }

    private ValueAnimator animator;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless swing when the view leaves the window; the field keeps its value, so a
        // later reset still finds it and cancels it again.
        if (animator!=null&&animator.isRunning()){
            animator.cancel();
        }
    }
}
