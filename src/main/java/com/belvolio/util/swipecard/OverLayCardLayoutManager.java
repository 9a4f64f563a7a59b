/*
 * Re-lays the deck on every layout pass: it scraps the attached views, then adds views for the
 * last MAX_SHOW_COUNT positions in order, so the last one is drawn on top. Every card is centered
 * at the same spot; index counts down from the top card, which is 0, and sets each card's scale
 * and downward shift.
 */
package com.belvolio.util.swipecard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stacks the last CardConfig.MAX_SHOW_COUNT items in the middle of the list, the last item on top
 * and each one under it smaller and lower.
 */
public class OverLayCardLayoutManager extends RecyclerView.LayoutManager {
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        for (int position = Math.max(0, count - CardConfig.MAX_SHOW_COUNT); position < count; position++) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            int index = count - position - 1;
            if (index > 0) {
                view.setScaleX(1 - index * CardConfig.SCALE_GAP);
                // The bottom card copies the Y scale and shift of the card above it, so it stays
                // hidden behind that card; with 4 shown and a gap of 0.05, index 3 gets scaleX
                // 0.85 but scaleY 0.9.
                if (index < CardConfig.MAX_SHOW_COUNT - 1) {
                    view.setScaleY(1 - index * CardConfig.SCALE_GAP);
                    view.setTranslationY(index * CardConfig.TRANS_Y_GAP);
                } else {
                    view.setScaleY(1 - (index - 1) * CardConfig.SCALE_GAP);
                    view.setTranslationY((index - 1) * CardConfig.TRANS_Y_GAP);
                }
            } else {
                // Reset because a reused view may still carry a lower card's scale and shift.
                view.setScaleX(1);
                view.setScaleY(1);
                view.setTranslationY(0);
            }
        }
    }
}
