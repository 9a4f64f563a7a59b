// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): a RecyclerView
// adapter that keeps a list of items and binds each through convert(), with an optional header row,
// footer row, empty view, load-more row and item/child click listeners. Positions handed to the
// listeners and taken by getItem/remove/setData are positions in the data (header row taken off).
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    // view types of the rows the adapter adds around the data, far from any item type
    static final int HEADER_VIEW = Integer.MIN_VALUE + 1;
    static final int FOOTER_VIEW = Integer.MIN_VALUE + 2;
    static final int EMPTY_VIEW = Integer.MIN_VALUE + 3;
    static final int LOADING_VIEW = Integer.MIN_VALUE + 4;

    protected Context mContext;
    int mLayoutResId;
    List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private boolean mHeaderAndEmpty;

    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mLoading;
    private boolean mLoadEnd;
    private boolean mLoadEndGone;
    private RecyclerView mRecyclerView;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemChildLongClickListener mOnItemChildLongClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    // ---- data

    /** Replaces the data (the list itself is kept, not copied) and opens paging again. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        mLoading = false;
        mLoadEnd = false;
        if (mLoadMoreListener != null) {
            mLoadMoreEnable = true;
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void addData(T data) {
        mData.add(data);
        notifyInserted(mData.size() - 1, 1);
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        notifyInserted(position, 1);
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyInserted(start, newData.size());
    }

    public void addData(int position, Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyInserted(position, newData.size());
    }

    private void notifyInserted(int position, int count) {
        if (mData.size() == count) {
            notifyDataSetChanged(); // the first rows replace the empty view
        } else {
            notifyItemRangeInserted(position + getHeaderLayoutCount(), count);
        }
    }

    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        } else {
            int adapterPosition = position + getHeaderLayoutCount();
            notifyItemRemoved(adapterPosition);
            notifyItemRangeChanged(adapterPosition, mData.size() - position);
        }
    }

    public void refreshNotifyItemChanged(int position) {
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    /** Inserts the sub items of the item at position after it; returns how many were inserted. */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        T item = getItem(position);
        if (!(item instanceof AbstractExpandableItem)) return 0;
        AbstractExpandableItem<T> expandable = (AbstractExpandableItem<T>) item;
        if (expandable.isExpanded() || !expandable.hasSubItem()) return 0;
        List<T> subItems = expandable.getSubItems();
        mData.addAll(position + 1, subItems);
        expandable.setExpanded(true);
        notifyItemChanged(position + getHeaderLayoutCount());
        notifyItemRangeInserted(position + 1 + getHeaderLayoutCount(), subItems.size());
        return subItems.size();
    }

    // ---- header, footer and empty view

    int getHeaderLayoutCount() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0;
    }

    private static LinearLayout newRowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /** Adds a view to the header row (one row above the data); returns its index there. */
    public int addHeaderView(View header) {
        if (mHeaderLayout == null) mHeaderLayout = newRowLayout(header.getContext());
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
        return mHeaderLayout.getChildCount() - 1;
    }

    /** Puts the view first in the header row, in place of the one there. */
    public int setHeaderView(View header) {
        if (mHeaderLayout != null && mHeaderLayout.getChildCount() > 0) {
            mHeaderLayout.removeViewAt(0);
            mHeaderLayout.addView(header, 0);
            notifyDataSetChanged();
            return 0;
        }
        return addHeaderView(header);
    }

    public void removeHeaderView(View header) {
        if (mHeaderLayout == null) return;
        mHeaderLayout.removeView(header);
        notifyDataSetChanged();
    }

    /** Adds a view to the footer row (one row below the data); returns its index there. */
    public int addFooterView(View footer) {
        if (mFooterLayout == null) mFooterLayout = newRowLayout(footer.getContext());
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
        return mFooterLayout.getChildCount() - 1;
    }

    public void removeFooterView(View footer) {
        if (mFooterLayout == null) return;
        mFooterLayout.removeView(footer);
        notifyDataSetChanged();
    }

    /** The view shown in place of the rows while the data is empty. */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        setEmptyView(LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false));
    }

    public View getEmptyView() {
        return mEmptyLayout == null || mEmptyLayout.getChildCount() == 0 ? null : mEmptyLayout.getChildAt(0);
    }

    /** Whether the header row stays above the empty view. */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        mHeaderAndEmpty = isHeadAndEmpty;
        notifyDataSetChanged();
    }

    private boolean showsEmpty() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    // ---- load more

    private int getLoadMoreViewCount() {
        return mLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty() && !(mLoadEnd && mLoadEndGone) ? 1 : 0;
    }

    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    /** Asks the listener for the next page whenever the row after the last item is bound. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoading = false;
        mLoadEnd = false;
        if (mRecyclerView == null) mRecyclerView = recyclerView;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        int before = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        if (enable) {
            mLoading = false;
            mLoadEnd = false;
        }
        int after = getLoadMoreViewCount();
        if (before == 1 && after == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (before == 0 && after == 1) {
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    /** The requested page has arrived: the row may ask again. */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) return;
        mLoading = false;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** No more pages: the row says so, or goes away when gone is true. */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) return;
        int position = getLoadMoreViewPosition();
        mLoading = false;
        mLoadEnd = true;
        mLoadEndGone = gone;
        if (gone) {
            notifyItemRemoved(position);
        } else {
            notifyItemChanged(position);
        }
    }

    /** Turns load-more off now, and on again once the rows overflow the list. */
    public void disableLoadMoreIfNotFullPage(RecyclerView recyclerView) {
        setEnableLoadMore(false);
        recyclerView.post(() -> {
            if (recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1)) {
                setEnableLoadMore(true);
            }
        });
    }

    private void bindLoadMore(K holder) {
        TextView view = (TextView) holder.itemView;
        // The row is a bare TextView with fixed English text and no failed state, unlike the
        // library's LoadMoreView layouts, which include a fail state that retries when clicked.
        view.setText(mLoadEnd ? "No more" : "Loading…");
        if (mLoadEnd || mLoading) return;
        mLoading = true;
        Runnable request = () -> {
            if (mLoadMoreListener != null) mLoadMoreListener.onLoadMoreRequested();
        };
        if (mRecyclerView != null) {
            mRecyclerView.post(request); // not while the list is laying out
        } else {
            request.run();
        }
    }

    // ---- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        if (showsEmpty()) {
            return 1 + (mHeaderAndEmpty ? getHeaderLayoutCount() : 0);
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (showsEmpty()) {
            return mHeaderAndEmpty && position < headers ? HEADER_VIEW : EMPTY_VIEW;
        }
        if (position < headers) return HEADER_VIEW;
        int dataPosition = position - headers;
        if (dataPosition < mData.size()) return getDefItemViewType(dataPosition);
        return dataPosition - mData.size() < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    /** View type of the item at a data position. */
    int getDefItemViewType(int position) {
        return 0;
    }

    /** Whether rows of this type span a whole grid line. */
    boolean isFullSpan(int viewType) {
        return viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW || viewType == LOADING_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder;
        if (viewType == HEADER_VIEW) {
            holder = createBaseViewHolder(mHeaderLayout);
        } else if (viewType == FOOTER_VIEW) {
            holder = createBaseViewHolder(mFooterLayout);
        } else if (viewType == EMPTY_VIEW) {
            holder = createBaseViewHolder(mEmptyLayout);
        } else if (viewType == LOADING_VIEW) {
            TextView view = new TextView(mContext);
            view.setGravity(Gravity.CENTER);
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = createBaseViewHolder(view);
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
        }
        holder.adapter = this;
        return holder;
    }

    /** Holder of an item row of the given view type. */
    K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            bindLoadMore(holder);
        } else if (viewType != HEADER_VIEW && viewType != FOOTER_VIEW && viewType != EMPTY_VIEW) {
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int dataPosition = holder.dataPosition();
                    if (dataPosition >= 0 && mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(this, v, dataPosition);
                    }
                });
            }
            if (mOnItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(v -> {
                    int dataPosition = holder.dataPosition();
                    return dataPosition >= 0 && mOnItemLongClickListener != null
                            && mOnItemLongClickListener.onItemLongClick(this, v, dataPosition);
                });
            }
            convertItem(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    /** Binds one item row. */
    void convertItem(K holder, T item) {
        convert(holder, item);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets full-width header, footer, empty and load-more rows in
        // this stub. The library also sets full span for these rows under a
        // StaggeredGridLayoutManager.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFullSpan(getItemViewType(position)) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    // ---- listeners

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        mOnItemChildLongClickListener = listener;
    }

    OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return mOnItemChildLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
