/*
 * A generic RecyclerView holder that inflates its item layout from a resource id and offers
 * refreshData as an empty hook for subclasses to bind item T at a position.
 */
package com.lee.module_base.base.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>Des:RecyclerView的ViewHolder
 */
public class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * 根据布局id创建条目视图
     */
    public BaseRecyclerViewHolder(int layoutId, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // still passed so the layout's own LayoutParams are resolved.
        super(((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(layoutId, parent, false));
    }

    /**
     * 刷新数据源的接口
     *
     */
    public void refreshData(T t, int position) {
    }
}
