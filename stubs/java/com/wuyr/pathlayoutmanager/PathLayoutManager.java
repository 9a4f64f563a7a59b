// Stand-in for PathLayoutManager (com.wuyr.pathlayoutmanager): lays the items out one itemOffset
// apart along a Path (each centred on its point) and scrolls them along it. With auto-select the
// item nearest to autoSelectFraction of the path is pulled onto that point when scrolling stops
// and reported to the OnItemSelectedListener. Scroll mode 2 loops the items around; any other
// mode stops at the first and last item.
package com.wuyr.pathlayoutmanager;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PathLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Only loop mode is told apart here. The library's overflow mode (1), which lets items move
     * past the ends of the path, stops at the first and last item in this stub, just like normal
     * mode.
     */
    private static final int SCROLL_MODE_LOOP = 2;

    private PathMeasure mPathMeasure;
    private final int mItemOffset;
    private final int mOrientation;
    private int mScrollMode;
    private boolean mAutoSelect;
    private float mAutoSelectFraction = 0.5f;
    private OnItemSelectedListener mListener;
    private RecyclerView mRecyclerView;
    private int mOffset; // scrolled distance along the path

    public PathLayoutManager(Path path, int itemOffset) {
        this(path, itemOffset, RecyclerView.VERTICAL);
    }

    public PathLayoutManager(Path path, int itemOffset, int orientation) {
        mItemOffset = Math.max(1, itemOffset);
        mOrientation = orientation;
        updatePath(path);
    }

    public void updatePath(Path path) {
        mPathMeasure = path == null ? null : new PathMeasure(path, false);
        requestLayout();
    }

    public void setScrollMode(int scrollMode) {
        mScrollMode = scrollMode;
        requestLayout();
    }

    public void setAutoSelect(boolean autoSelect) {
        mAutoSelect = autoSelect;
    }

    public void setAutoSelectFraction(float autoSelectFraction) {
        mAutoSelectFraction = autoSelectFraction;
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private boolean loops() {
        return mScrollMode == SCROLL_MODE_LOOP && getItemCount() > 0;
    }

    /** Offset that puts the item at position on the selection point. */
    private int offsetOf(int position) {
        return position * mItemOffset;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0 || mPathMeasure == null) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        clampOffset();
        fill(recycler);
    }

    private void clampOffset() {
        int count = getItemCount();
        if (loops()) {
            mOffset = Math.floorMod(mOffset, count * mItemOffset);
        } else {
            mOffset = Math.max(0, Math.min(mOffset, offsetOf(count - 1)));
        }
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        float length = mPathMeasure.getLength();
        float anchor = mAutoSelect ? length * mAutoSelectFraction : 0;
        float[] point = new float[2];
        for (int i = 0; i < count; i++) {
            float distance = offsetOf(i) - mOffset;
            if (loops()) {
                int cycle = count * mItemOffset;
                distance = Math.floorMod((int) distance + cycle / 2, cycle) - cycle / 2;
            }
            distance += anchor;
            if (distance < 0 || distance > length) continue;
            mPathMeasure.getPosTan(distance, point, null);
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child), height = getDecoratedMeasuredHeight(child);
            int left = (int) point[0] - width / 2, top = (int) point[1] - height / 2;
            layoutDecorated(child, left, top, left + width, top + height);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getItemCount() == 0 || mPathMeasure == null) return 0;
        int before = mOffset;
        mOffset += delta;
        clampOffset();
        int consumed = loops() ? delta : mOffset - before;
        fill(recycler);
        return consumed;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == RecyclerView.VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        mOffset = offsetOf(position);
        requestLayout();
    }

    /** Scrolls the item at position onto the selection point, the short way round when looping. */
    public void smoothScrollToPosition(int position) {
        int count = getItemCount();
        if (mRecyclerView == null || count == 0) return;
        int delta = offsetOf(position) - mOffset;
        if (loops()) {
            int cycle = count * mItemOffset;
            delta = Math.floorMod(delta + cycle / 2, cycle) - cycle / 2;
        }
        if (delta == 0) {
            onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        } else if (canScrollVertically()) {
            mRecyclerView.smoothScrollBy(0, delta);
        } else {
            mRecyclerView.smoothScrollBy(delta, 0);
        }
    }

    /** When scrolling stops, pulls the nearest item onto the selection point, then reports it. */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        int count = getItemCount();
        if (state != RecyclerView.SCROLL_STATE_IDLE || !mAutoSelect || count == 0) return;
        int nearest = Math.round((float) mOffset / mItemOffset);
        if (offsetOf(nearest) != mOffset) {
            smoothScrollToPosition(Math.floorMod(nearest, count));
        } else if (mListener != null) {
            mListener.onSelected(Math.floorMod(nearest, count));
        }
    }

    public interface OnItemSelectedListener {
        void onSelected(int position);
    }
}
