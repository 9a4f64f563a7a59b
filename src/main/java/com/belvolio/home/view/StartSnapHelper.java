/*
 * A LinearSnapHelper variant that snaps items to the start edge of a RecyclerView instead of its
 * centre. findSnapView chooses the first visible item, or the item after it once most of the first
 * item has scrolled off. calculateDistanceToFinalSnap then returns the scroll that brings that
 * item's start to the padded start edge. The orientation helpers are created on first use and
 * reused afterwards.
 */
package com.belvolio.home.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class StartSnapHelper  extends LinearSnapHelper {
    private OrientationHelper mVerticalHelper, mHorizontalHelper;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
    }

    //返回to align targetView to parent's start
    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // out[0] holds the horizontal distance and out[1] the vertical one; an axis the layout
        // manager cannot scroll gets 0.
        int[] out = new int[2];

        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        }else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        }else {
            out[1] = 0;
        }

        return out;
    }

    //snap to the item at the start, based on findFirstVisibleItemPosition
    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // For a LinearLayoutManager, a list that scrolls horizontally uses the horizontal helper;
        // any other list uses the vertical one.
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                return getStartView(layoutManager, getHorizontalHelper(layoutManager));
            }
            else {
                return getStartView(layoutManager, getVerticalHelper(layoutManager));
            }
        }

        return super.findSnapView(layoutManager);
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        // With 16 px of start padding and an item starting at 56 px, the result is 40, a forward
        // scroll of 40 px; the value is negative when the item is partly past the start edge.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }


    private View getStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        View targetView = null;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstChild = linearLayoutManager.findFirstVisibleItemPosition();
            // When the last item is fully visible, no view is returned, so the list can rest at
            // its end instead of being pulled back to align the first item.
            boolean isLastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                    == layoutManager.getItemCount() - 1;
            if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
                return targetView;
            }
            View child = layoutManager.findViewByPosition(firstChild);


            // Integer arithmetic: for a 100 px item the threshold is 100 / 5 * 4 = 80. If its end
            // is at 85 it is still mostly visible and becomes the snap target; if its end is at 50
            // the item at firstChild + 1 is chosen.
            if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 5 * 4
                    && helper.getDecoratedEnd(child) > 0) {
                targetView = child;
            } else {
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() ==
                        layoutManager.getItemCount() - 1) {
                    return null;
                }
                return layoutManager.findViewByPosition(firstChild + 1);
            }
        } else {
            return super.findSnapView(layoutManager);
        }

        return targetView;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        // The helper is built from the layout manager passed on first use and is reused on later
        // calls.
        if (mVerticalHelper == null) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }
}
