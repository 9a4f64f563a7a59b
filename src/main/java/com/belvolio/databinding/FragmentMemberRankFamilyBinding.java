/*
 * Exposes the RecyclerView and SmartRefreshLayout of R.layout.fragment_member_rank_family as final
 * fields and supplies static factories for the binding. The inflate overloads build the layout,
 * and bind wraps a view already inflated from it. Overloads without a component take
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated versions, which pass the
 * layout id to ViewDataBinding, and FragmentMemberRankFamilyBindingImpl provides the views through
 * the protected constructor.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentMemberRankFamilyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Both views arrive already found and are kept in final fields;
   * FragmentMemberRankFamilyBindingImpl passes the RecyclerView from slot 2 and the
   * SmartRefreshLayout from slot 1.
   */
  protected FragmentMemberRankFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentMemberRankFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMemberRankFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the layout is added to root; root may be null, in which case
    // there is nothing to attach to.
    return ViewDataBinding.<FragmentMemberRankFamilyBinding>inflateInternal(inflater, R.layout.fragment_member_rank_family, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMemberRankFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMemberRankFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMemberRankFamilyBinding>inflateInternal(inflater, R.layout.fragment_member_rank_family, null, false, component);
  }

  public static FragmentMemberRankFamilyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMemberRankFamilyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMemberRankFamilyBinding)bind(component, view, R.layout.fragment_member_rank_family);
  }
}
