/*
 * Fills a popup with one row per count, plus an optional "custom" row, all inflated into a
 * vertical list. Each row's click closes the popup and passes its number on. showPup measures the
 * content first so that the popup can be placed above and right-aligned to the anchor. Subclasses
 * supply their own numbers through the protected constructor.
 */
package com.lee.module_base.view.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lee.module_base.R;

/**
 * List of gift counts that pops up above the count field; a pick closes it and is passed to the
 * listener. The last entry, "custom", is passed as 0 so the caller can ask for any amount.
 */
public class GiftSelectNumPopWindow extends PopupWindow {
    /**
     * Listed top to bottom in this order, largest first.
     */
    private static final int[] GIFT_NUMS = {1314, 520, 188, 66, 30, 10, 1};
    private final View contentView;

    public GiftSelectNumPopWindow(Context context, SelectNumListener listener) {
        this(context, GIFT_NUMS, true, listener);
    }

    protected GiftSelectNumPopWindow(Context context, int[] nums, boolean withCustom, SelectNumListener listener) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent because the popup window itself becomes its parent through
        // setContentView.
        contentView = inflater.inflate(R.layout.pop_select_num, null);
        LinearLayout list = contentView.findViewById(R.id.ll_pop_select_num);
        for (int num : nums) {
            addItem(inflater, list, String.valueOf(num), num, listener);
        }
        if (withCustom) {
            // The custom row passes 0, a value none of the fixed rows use here.
            addItem(inflater, list, context.getString(R.string.gift_num_custom), 0, listener);
        }
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background together with outside touches lets a tap outside the list close
        // the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        // Focusable, so the popup takes key events and back closes it.
        setFocusable(true);
    }

    private void addItem(LayoutInflater inflater, LinearLayout list, String text, int num, SelectNumListener listener) {
        TextView item = (TextView) inflater.inflate(R.layout.item_pop_select_num, list, false);
        item.setText(text);
        item.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.selectNum(num);
            }
        });
        list.addView(item);
    }

    /**
     * Shows the list right above the anchor, its right edge on the anchor's right edge.
     */
    public void showPup(View anchor) {
        // The popup has no size before it is shown, so the offsets need this measurement first.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown places the popup below the anchor's left edge; these offsets move it.
        // Example: anchor 100 × 40, list 80 × 300 gives x = 20, which lines up the right edges,
        // and y = -340, which puts the list's bottom on the anchor's top.
        showAsDropDown(anchor, anchor.getWidth() - contentView.getMeasuredWidth(),
                -anchor.getHeight() - contentView.getMeasuredHeight());
    }

    public interface SelectNumListener {
        void selectNum(int num);
    }
}
