/*
 * Gives typed access to a RecyclerView, a SmartRefreshLayout and a BaseToolBar in the
 * activity_follow_and_history layout, and creates bindings for it. The fields are assigned once in
 * the constructor and never change; a subclass locates the views and passes them in. The inflate
 * variants produce a new view tree from R.layout.activity_follow_and_history, while bind attaches
 * to one already inflated. Variants without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.lee.module_base.base.custom.BaseToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityFollowAndHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final BaseToolBar toolbar;

  /**
   * The parameter order is rvList, srlRefresh, toolbar; ActivityFollowAndHistoryBindingImpl passes
   * slots 3, 2 and 1 to match.
   */
  protected ActivityFollowAndHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList, SmartRefreshLayout srlRefresh, BaseToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.srlRefresh = srlRefresh;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityFollowAndHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the deprecated overload stays the single place that
    // names the layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFollowAndHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFollowAndHistoryBinding>inflateInternal(inflater, R.layout.activity_follow_and_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFollowAndHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFollowAndHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFollowAndHistoryBinding>inflateInternal(inflater, R.layout.activity_follow_and_history, null, false, component);
  }

  public static ActivityFollowAndHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFollowAndHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_follow_and_history, or the cast target does
    // not fit.
    return (ActivityFollowAndHistoryBinding)bind(component, view, R.layout.activity_follow_and_history);
  }
}
