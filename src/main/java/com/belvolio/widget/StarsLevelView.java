/*
 * Shows a centered horizontal row of identical star images. Their count, size, spacing and
 * drawable come from XML attributes, and setStartCount can change the count later. Each rebuild
 * removes every child and adds startCount new square ImageViews, all showing the same Drawable
 * instance.
 */
package com.belvolio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvolio.R;

public class StarsLevelView  extends LinearLayout {

    private Drawable drawable;
    private int margin;
    private int startCount;
    private int drawableSize;

    public StarsLevelView(Context context) {
        this(context,null);
    }

    public StarsLevelView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public StarsLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read once here; size, margin and drawable stay fixed afterwards, and only
        // the count can change.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarsLevelView);
        initView(typedArray);
    }

    private void initView(TypedArray typedArray){
        // The margin defaults to 2px.
        startCount = typedArray.getInt(R.styleable.StarsLevelView_starCount,0);
        drawableSize = typedArray.getDimensionPixelSize(R.styleable.StarsLevelView_starSize,0);
        margin = typedArray.getDimensionPixelSize(R.styleable.StarsLevelView_starMargin,2);
        drawable = typedArray.getDrawable(R.styleable.StarsLevelView_starDrawable);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // There are no children to add when the count is zero or negative.
        if (startCount > 0) {
            refreshUI();
        }
    }

    /**
     * Rebuilds right away; the XML count is applied only once, during construction.
     */
    public void setStartCount(int startCount){
        this.startCount = startCount;
        refreshUI();
    }

    public void refreshUI(){
        // Clearing first keeps repeated calls from piling up stars.
        removeAllViews();
        for (int i = 0; i < startCount; i++) {
            ImageView imageView =  initDrawable(i);
            addView(imageView);
        }
    }

    public ImageView initDrawable(int index){
        // Square box of drawableSize pixels; with the default 0 the star takes no space.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(drawableSize, drawableSize);
        ImageView imageView = new ImageView(getContext());
        layoutParams.setMargins(0,0,0,0);
        //除了第一张照片，其他的iv在设置LayOutParams时都要在左边设置margin.
        if (index > 0) {
            // Example: 3 stars of 20px with margin 2 take 20 + 22 + 22 = 64px.
            layoutParams.setMargins(margin, 0, 0, 0);
        }
        imageView.setLayoutParams(layoutParams);
        imageView.setImageDrawable(drawable);
        return imageView;
    }
}
