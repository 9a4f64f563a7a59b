/*
 * A text view whose constructors each apply the typeface loaded from the asset font/SemiB.ttf, so
 * subclasses show that font from creation.
 */
package com.lee.module_base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自定义字体
 */
public abstract class CustomFontTextView extends TextView {
    public CustomFontTextView(Context context) {
        super(context);
        initView();
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Runs after the superclass constructor, so it replaces any typeface set by XML attributes or
     * style. Each instance loads its own Typeface from the asset.
     */
    private void initView() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "font/SemiB.ttf");
        setTypeface(typeface);
    }
}
