/*
 * Gives typed access to the activity_family_apply layout's RecyclerView, SmartRefreshLayout and
 * toolbar, each held in a final non-null field. The inflate overloads build a new tree from that
 * layout, and the bind overloads wrap an existing one. The overloads without a component fill in
 * DataBindingUtil's default before forwarding to the deprecated forms. Those call the
 * ViewDataBinding helpers with R.layout.activity_family_apply.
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

public abstract class ActivityFamilyApplyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BaseToolBar toolbar;

  /**
   * Parameters follow field order (recyclerView, refreshLayout, toolbar); the subclass passes
   * views it has already found, and they are stored once.
   */
  protected ActivityFamilyApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, BaseToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityFamilyApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFamilyApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to the given parent; with false the parent only
    // supplies layout parameters for the root.
    return ViewDataBinding.<ActivityFamilyApplyBinding>inflateInternal(inflater, R.layout.activity_family_apply, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFamilyApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFamilyApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFamilyApplyBinding>inflateInternal(inflater, R.layout.activity_family_apply, null, false, component);
  }

  public static ActivityFamilyApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFamilyApplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_family_apply; its layout id is what
    // the library uses to choose the binding.
    return (ActivityFamilyApplyBinding)bind(component, view, R.layout.activity_family_apply);
  }
}
