/*
 * Gives typed access to the fragement_recharge layout, namely a RecyclerView, a SmartRefreshLayout
 * and a ConstraintLayout, through public final fields set by the protected constructor. Static
 * factories inflate that layout or bind an existing view. They use the default binding component
 * unless one is passed to the deprecated overloads.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragementRechargeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  /**
   * This field named root is separate from getRoot() and from the _root argument given to the base
   * class. The static inflate parameter also called root is the parent ViewGroup, not this view.
   */
  @NonNull
  public final ConstraintLayout root;

  protected FragementRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshView, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
    this.root = root;
  }

  public static FragementRechargeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragementRechargeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated tree is added to the parent passed as root.
    return ViewDataBinding.<FragementRechargeBinding>inflateInternal(inflater, R.layout.fragement_recharge, root, attachToRoot, component);
  }

  public static FragementRechargeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragementRechargeBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragementRechargeBinding>inflateInternal(inflater, R.layout.fragement_recharge, null, false, component);
  }

  public static FragementRechargeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragementRechargeBinding bind(View view, Object component) {
    // The cast assumes the view came from fragement_recharge.
    return (FragementRechargeBinding)bind(component, view, R.layout.fragement_recharge);
  }
}
