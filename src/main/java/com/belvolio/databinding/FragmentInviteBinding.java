/*
 * Holds typed references to four views of R.layout.fragment_invite (a RecyclerView, a
 * SmartRefreshLayout and two TextViews) and offers static ways to get such a binding. The inflate
 * overloads create the views from the layout, while bind wraps a view that already exists. Each
 * short overload fills in DataBindingUtil.getDefaultComponent() and defers to its deprecated twin,
 * which calls ViewDataBinding with the layout id. FragmentInviteBindingImpl supplies the views to
 * the protected constructor.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentInviteBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rclView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final TextView tvQqShare;

  @NonNull
  public final TextView tvWechatShare;

  /**
   * Parameters are in field-name order, not layout order; tvQqShare and tvWechatShare share a
   * type, so a subclass that swaps them still compiles and the fields take whatever order is
   * given.
   */
  protected FragmentInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rclView, SmartRefreshLayout refreshView, TextView tvQqShare,
      TextView tvWechatShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rclView = rclView;
    this.refreshView = refreshView;
    this.tvQqShare = tvQqShare;
    this.tvWechatShare = tvWechatShare;
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; either way the binding wraps
    // the layout's own root view.
    return ViewDataBinding.<FragmentInviteBinding>inflateInternal(inflater, R.layout.fragment_invite, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInviteBinding>inflateInternal(inflater, R.layout.fragment_invite, null, false, component);
  }

  public static FragmentInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInviteBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInviteBinding)bind(component, view, R.layout.fragment_invite);
  }
}
