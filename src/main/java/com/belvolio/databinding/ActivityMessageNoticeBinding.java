/*
 * Gives typed access to the notice screen's RecyclerView, SmartRefreshLayout and BaseToolBar.
 * Static factories inflate R.layout.activity_message_notice or bind an existing tree to it. The
 * non-deprecated factories pass DataBindingUtil's default component to the deprecated ones, which
 * call into ViewDataBinding.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;

public abstract class ActivityMessageNoticeBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final com.lee.module_base.base.custom.BaseToolBar toolbar;
    /**
     * Takes the three views a subclass found and keeps them in final fields; the base class gets
     * the root and the local field count.
     */
    protected ActivityMessageNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
        com.lee.module_base.base.custom.BaseToolBar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }
    @NonNull
    public static ActivityMessageNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent, not attached, default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMessageNoticeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ActivityMessageNoticeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_notice, null, false, component);
    }
    @NonNull
    public static ActivityMessageNoticeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMessageNoticeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return (ActivityMessageNoticeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_notice, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMessageNoticeBinding bind(@NonNull View view) {
        // Use when the view tree is already inflated.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMessageNoticeBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Looks up or creates the binding for view under the notice layout id.
        return (ActivityMessageNoticeBinding)bind(component, view, R.layout.activity_message_notice);
    }
}
