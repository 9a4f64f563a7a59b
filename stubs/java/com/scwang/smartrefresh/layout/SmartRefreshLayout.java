// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): hosts one content view.
// Pulling the content down from its top starts a refresh, pulling it up from its end starts a
// load-more (each only while enabled and listened to); the content stays shifted until
// finishRefresh/finishLoadMore end the state. autoRefresh starts a refresh without a pull.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private int state = IDLE;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private int dragDirection; // 1 pulling down, -1 pulling up, 0 none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child is placed at the top-left padding corner and the content is only shifted,
        // while the library treats header and footer children apart from the content and lays them
        // out above and below it.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    // ---- pull gesture

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragDirection == 0 && state == IDLE && content != null) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && canPullDown() && !content.canScrollVertically(-1)) {
                dragDirection = 1;
            } else if (dy < -touchSlop && canPullUp() && !content.canScrollVertically(1)) {
                dragDirection = -1;
            }
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0 && state == IDLE) {
                    float dy = ev.getY() - downY;
                    dragDirection = dy > touchSlop && canPullDown() ? 1 : dy < -touchSlop && canPullUp() ? -1 : 0;
                }
                if (dragDirection != 0) {
                    float offset = (ev.getY() - downY) / 2;
                    offset = dragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset);
                    content.setTranslationY(Math.max(-2 * triggerDistance, Math.min(2 * triggerDistance, offset)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float offset = content.getTranslationY();
                int direction = dragDirection;
                dragDirection = 0;
                if (direction > 0 && offset >= triggerDistance) {
                    startRefresh();
                } else if (direction < 0 && -offset >= triggerDistance) {
                    startLoadMore();
                } else if (state == IDLE) {
                    content.setTranslationY(0);
                }
                return true;
        }
        return false;
    }

    private boolean canPullDown() {
        return enableRefresh && refreshListener != null;
    }

    private boolean canPullUp() {
        return enableLoadMore && !noMoreData && loadMoreListener != null;
    }

    private void startRefresh() {
        state = REFRESHING;
        noMoreData = false;
        if (content() != null) content().setTranslationY(triggerDistance);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        state = LOADING;
        if (content() != null) content().setTranslationY(-triggerDistance);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    private void settle() {
        state = IDLE;
        if (content() != null) content().setTranslationY(0);
    }

    // ---- RefreshLayout

    /** Starts a refresh as a pull would; the listener is called from the view's message queue. */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != IDLE) return false;
        state = REFRESHING;
        post(() -> {
            if (state != REFRESHING) return;
            state = IDLE;
            if (refreshListener != null) startRefresh();
        });
        return true;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // The content jumps back at once here, while the library ends the state by animating the
        // header or footer out of view.
        if (state == REFRESHING) settle();
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        // success is ignored here, while the library passes it on to the header so that the header
        // can show success or failure.
        return finishRefresh();
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (state == LOADING) settle();
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }

    /** Ends the load-more; pulling up stays off until the next refresh. */
    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }
}
