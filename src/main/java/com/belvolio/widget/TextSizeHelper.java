/*
 * Shrinks the text of a TextView or RollingTextView when the measured text is wider than the space
 * it has. Each method registers an OnLayoutChangeListener, so the check runs after each layout
 * pass rather than at call time. The listener measures the current text with a paint at the
 * current size and, on overflow, sets a smaller size in pixels. Calling a method twice on one view
 * adds a second listener.
 */
package com.belvolio.widget;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.lee.module_base.utils.ScreenUtil;
import com.yy.mobile.rollingtextview.RollingTextView;

public class TextSizeHelper {

    /**
     * 自动适配字体 防止在小屏手机出现显示不全
     */
    public static void autoMatchFont(final TextView textView) {
        // Uses a 2dp side margin.
        autoMatchFont(textView, 2.0f);
    }

    public static void autoMatchFont(final TextView textView, final float sideMargin) {
        textView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                final float viewWidth = view.getWidth();
                final float textSize = textView.getTextSize();
                final float textLength = textView.getPaint().measureText(textView.getText().toString());
                // Not a length: the current size minus the side margin in pixels, used as the base
                // for the new size.
                final float currentLength = textSize - ScreenUtil.dp2px(sideMargin);

                if (textLength > viewWidth) {
                    // Scales that base by how far the text overflows; e.g. width 200, text 250,
                    // size 40 and a 4px margin give 200 * 36 / 250 = 28.8px.
                    float size = viewWidth * currentLength / textLength;

                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                }
            }
        });
    }

    public static void autoMatchFontWithDrawable(final TextView textView, final float sideMargin) {
        textView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                final float viewWidth = view.getWidth();
                final float textSize = textView.getTextSize();
                final float textLength = textView.getPaint().measureText(textView.getText().toString());
                // The space left excludes the side margin and the intrinsic width of the first
                // compound drawable, the left one.
                int drawableWidth = ScreenUtil.dp2px(sideMargin);
                if (view instanceof TextView) {
                    Drawable[] drawables = ((TextView) view).getCompoundDrawables();
                    if (drawables != null && drawables.length > 0) {
                        drawableWidth += drawables[0].getIntrinsicWidth();
                    }
                }
                final float currentLength = viewWidth - drawableWidth;

                if (textLength > currentLength) {
                    // Scales the size by the share of the text that fits; e.g. width 300, margin 6
                    // and drawable 24 leave 270, so text 360 at size 48 becomes 270 * 48 / 360 =
                    // 36px.
                    float size = currentLength * textSize / textLength;

                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                }
            }
        });
    }

    public static void autoMatchFont(final RollingTextView textView, final float maxWidth) {
        // A separate Paint, set to the view's size on each call, measures the text instead of the
        // view's own paint.
        final Paint paint = new Paint();
        textView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                // Compares against the fixed maxWidth passed in, not the view's laid-out width.
                final float viewWidth = maxWidth;
                final float textSize = textView.getTextSize();
                paint.setTextSize(textSize);
                String text = textView.getText().toString();
                final float textLength = paint.measureText(text);
                final float currentLength = textSize - ScreenUtil.dp2px(2.0f);

                if (textLength > viewWidth) {
                    float size = viewWidth * currentLength / textLength;
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

                    Log.e("TAG", "onLayoutChange: ........................." + size );

                    // Sets the same text again after the size change, through RollingTextView's
                    // two-argument setText with false.
                    textView.setText(text, false);
                }
            }
        });
    }

}
