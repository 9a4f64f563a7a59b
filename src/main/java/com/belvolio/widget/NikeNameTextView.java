/*
 * Draws text in one of five styles picked by an int type and a comma-separated color string. Type
 * 1 sets one color, 2 outlines the text in one color and fills it in another, 3 applies a vertical
 * gradient one line tall, 4 slides a horizontal gradient across the view by redrawing every 50 ms,
 * and 5 sets a color only when exactly one is given. setID and setDressBean look the style up
 * through DressUpManager. Each setType restores a paint snapshot and cancels pending redraws
 * first.
 */
package com.belvolio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvolio.common.manager.DressUpManager;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.utils.LogUtils;

import java.lang.reflect.Method;

/***
 * 昵称颜色
 *
 */
public class NikeNameTextView extends AppCompatTextView {
    public static final int TYPE1 = 1;
    public static final int TYPE2 = 2;
    public static final int TYPE3 = 3;
    public static final int TYPE4 = 4;
    public static final int TYPE5 = 5;
    private TextPaint mPaint;
    private int type;
    int mInnerColor = 0xffffffff;
    int mOuterColor = 0xffff0000;
    private LinearGradient mLinearGradient;
    /**
     * Zero means the type 4 gradient has not been sized yet; onSizeChanged builds it only in that
     * state.
     */
    private int mViewWidth = 0;
    private int mTranslate = 0;
    private Matrix mGradientMatrix;
    private int[] type4Color = new int[]{0xffff0000, 0xff00ff00, 0xff00ffff, 0xff0000ff};
    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };
    /**
     * Snapshot of the paint after the superclass constructor has applied the XML text attributes;
     * copied back whenever a style is cleared.
     */
    private TextPaint paintBak;
    private Method method = null;
    private AttributeSet attrs;

    public NikeNameTextView(Context context) {
        super(context);
        initView();
    }


    public NikeNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        initView();
    }

    public NikeNameTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = attrs;
        initView();
    }


    /**
     * The paint is copied before setColor, so the snapshot holds the starting paint and oldColor
     * holds the starting text color.
     */
    private void initView() {
        paintBak = new TextPaint(getPaint());
        setColor(getCurrentTextColor());
    }

    public void setDressBean(DressUpBean bean) {
        if (bean != null) {
            setID(bean.getColourNickId());
        }
    }

    /**
     * With no color entry for the ID, type drops to 0 so onDraw draws plainly, and the color last
     * given to setColor and the snapshot paint come back.
     */
    public void setID(int id) {
        ColorNickItemBean colorNameById = DressUpManager.getColorNameById(id);
        if(colorNameById!=null) {
            setType(colorNameById.getType() , colorNameById.getColor());
        }else {
            type=0;
            try {
                setTextColor(oldColor);
            }catch (Exception e){

            }
            // Resetting before set clears any shader, stroke or shadow left by the previous style,
            // then copies the snapshot's settings back.
            getPaint().reset();
            getPaint().set(paintBak);
            postInvalidate();
        }
    }

    /**
     * Field initializers run after the superclass constructor but before initView, so this -1 is
     * replaced by the real starting color.
     */
    private int oldColor = -1;

    /**
     * A null or empty color string keeps the current style. The type is stored before parsing, so
     * a parse failure caught below leaves the new type with the plain snapshot paint.
     */
    public void setType(int type, String color) {
        LogUtils.iTag("NikeName", "type:" + type + ",color:" + color);
        if (TextUtils.isEmpty(color)) {
            return;
        }
        this.type = type;
        getPaint().reset();
        getPaint().setShader(null);
        getPaint().set(paintBak);
        resetState();
        try {
            if (type == TYPE3) {//渐变颜色
                try {
                    String[] colors = color.split(",");
                    // Stops are spread evenly and end at 1: with three colors a is 1/3, and
                    // because the index b is read before ++b, colorRanges becomes 1/3, 2/3, 1.
                    float a = 1.0f / colors.length;
                    int[] colorArray = new int[colors.length];
                    float[] colorRanges = new float[colors.length];
                    int b = 0;
                    for (int i = 0; i < colors.length; i++) {
                        colorRanges[b] = a * ++b;
                        colorArray[i] = Color.parseColor(colors[i]);
                    }


                    LinearGradient linearGradient = new LinearGradient(0f, 0f, 0f, getLineHeight(), colorArray,
                            colorRanges,
                            Shader.TileMode.REPEAT);//在结束位置后对shader着色的方式
                    getPaint().setShader(linearGradient);
                   LogUtils.iTag("mydata", "改颜色：" + colors);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                postInvalidate();

            } else if (type == TYPE2) {//描边
                String[] colors = color.split(",");
                // Type 2 needs at least two colors, the first for the fill and the second for the
                // outline; any further colors are parsed but not used.
                if (colors.length >= 2) {
                    int[] colorArray = new int[colors.length];
                    for (int i = 0; i < colorArray.length; i++) {
                        colorArray[i] = Color.parseColor(colors[i]);
                    }
                    mInnerColor = colorArray[0];
                    mOuterColor = colorArray[1];
                    mPaint = getPaint();
                    postInvalidate();
                }
            } else if (type == TYPE4) {
                // Before the first measure the width is 0 and no gradient is built here;
                // onSizeChanged builds it later. At width 200 the colors spread evenly from x 0 to
                // 200.
                mViewWidth = getMeasuredWidth();
                String[] colors = color.split(",");
                type4Color = new int[colors.length];
                for (int i = 0; i < type4Color.length; i++) {
                    type4Color[i] = Color.parseColor(colors[i]);
                }
                if (mViewWidth > 0) {
                    mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0, type4Color, null, Shader
                            .TileMode.CLAMP);

                    getPaint().setShader(mLinearGradient);
                    if (mGradientMatrix == null) {
                        mGradientMatrix = new Matrix();
                    }
                    mGradientMatrix.reset();
                }
            } else if(type==TYPE5){
                String[] colors = color.split(",");
                if(colors.length==1){
                    setTextColor(Color.parseColor(colors[0]));
                }
            }else if(type==TYPE1){
                setTextColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("mydata","cache color:"+color);
        }
    }
    private void reset(){
        getPaint().reset();
        try {
            Method applyTextAppearance = TextView.class.getDeclaredMethod("applyTextAppearance", AttributeSet.class);
            applyTextAppearance.setAccessible(true);
            applyTextAppearance.invoke(this,attrs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (type == TYPE4) {
            super.onDraw(canvas);
            if (mGradientMatrix != null) {
                // Each draw shifts the gradient by a fifth of the width and wraps past 1.5 widths:
                // at width 200 it goes 40, 80 up to 280, then 320 passes 300 and becomes -200.
                mTranslate += mViewWidth / 5;
                if (mTranslate > 1.5 * mViewWidth) {
                    mTranslate = -mViewWidth;
                }
                mGradientMatrix.setTranslate(mTranslate, 0);
                mLinearGradient.setLocalMatrix(mGradientMatrix);
                // The next frame is posted 50 ms later; resetState and setText remove it, and the
                // following draw posts it again while type stays 4.
                if(handler!=null) {
                    handler.postDelayed(runnable, 50);
                }
            }
        } else if (type == TYPE2) {
            // The text is drawn twice: first as a 5px bold outline in the outer color, then filled
            // in the inner color on top, so only the outline's edge shows.
            if (mPaint != null) {
                //描边
                setTextColor(mOuterColor);
                mPaint.setStrokeWidth(5);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setFakeBoldText(true);
                mPaint.setShadowLayer(1, 0.0F, 0.0F, 0);
                super.onDraw(canvas);
                //具体内容
                setTextColor(mInnerColor);
                mPaint.setStrokeWidth(0);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setFakeBoldText(false);
                mPaint.setShadowLayer(0, 0.0F, 0.0F, 0);
                super.onDraw(canvas);
            }
        } else {
            super.onDraw(canvas);
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Builds the type 4 gradient only when setType ran before the view had a width; once
        // mViewWidth is set, later size changes keep the existing gradient.
        if (type == TYPE4 && mViewWidth == 0) {
            mViewWidth = getMeasuredWidth();
            if (mViewWidth > 0) {
                mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0, type4Color, null, Shader
                        .TileMode.CLAMP);
                getPaint().setShader(mLinearGradient);
                mGradientMatrix = new Matrix();
            }
        }
    }

    private Handler handler=new Handler();

    public void resetState() {
        handler.removeCallbacksAndMessages(null);
    }

    public void setColor(int currentTextColor) {
        oldColor = currentTextColor;
        setTextColor(currentTextColor);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The superclass constructor calls setText before this class's field initializers run, so
        // handler can still be null here.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.setText(text, type);
    }
}
