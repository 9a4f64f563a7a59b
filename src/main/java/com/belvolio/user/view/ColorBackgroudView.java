/*
 * Draws a rounded rectangle filled with a diagonal three-color gradient and slides that gradient
 * back and forth horizontally without end. The bounds, the shader and the animator are all created
 * lazily in onDraw, where the view's size is known. Animator updates shift the gradient through a
 * shared Matrix and request redraws. Detaching the view from its window cancels the animator.
 */
package com.belvolio.user.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.lee.module_base.utils.ScreenUtil;

public class ColorBackgroudView extends View {

    private Paint paint;
    private LinearGradient linearGradient;
    private Matrix matrix;
    private ValueAnimator animator;
    private RectF rectF;
    public ColorBackgroudView(Context context) {
        super(context);
        init();
    }

    public ColorBackgroudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorBackgroudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        matrix = new Matrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
         // Bounds and gradient are built once, from the size at the first draw; later size changes
         // keep these values.
         if (rectF == null){
            rectF = new RectF(0 ,0,getWidth(),getHeight());
            linearGradient = new LinearGradient(0, 0, getRight(), getBottom(),
                    new int[]{Color.parseColor("#EF3BBA"), Color.parseColor("#8035FB"), Color.parseColor("#14F2EF")}, null,
                    Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
        }

       if (animator == null){
           // Offsets run from -200 to the view's width over 3 seconds, then reverse, forever. For
           // a 300px-wide view the gradient drifts from -200 to 300 and back.
           animator = ValueAnimator.ofInt(-200, getWidth());
           animator.setDuration(3000);
           animator.setRepeatCount(ValueAnimator.INFINITE);
           animator.setRepeatMode(ValueAnimator.REVERSE);
           animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
               @Override
               public void onAnimationUpdate(ValueAnimator animation) {
                   int animatorValue = (int) animation.getAnimatedValue();
                   // Translating the shader's local matrix moves the gradient without rebuilding
                   // it, and postInvalidate schedules the next onDraw.
                   matrix.setTranslate(animatorValue, 0);
                   linearGradient.setLocalMatrix(matrix);
                   ColorBackgroudView.this.postInvalidate();
               }
           });
           // The pass that starts the animator draws nothing. Drawing happens on the redraws that
           // the update listener requests.
           animator.start();
       }else {
           canvas.drawRoundRect(rectF, ScreenUtil.dp2px(10),ScreenUtil.dp2px(10),paint);
       }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null){
            animator.cancel();
        }
    }
}
