/*
 * Exposes a layout's RankTab and ViewPager as final fields. The binding is built either by
 * inflating R.layout.fragment_rank_2 or by wrapping a view already inflated from it. Every
 * overload without a component argument passes DataBindingUtil.getDefaultComponent() to the
 * deprecated overload that takes one, which does the actual work.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.R;
import com.belvolio.widget.RankTab;

public abstract class FragmentRank2Binding extends ViewDataBinding {
  @NonNull
  public final RankTab rankTab;

  @NonNull
  public final ViewPager viewPager;

  protected FragmentRank2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RankTab rankTab, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankTab = rankTab;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentRank2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root (when given) is only
    // used to make layout params for the layout's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRank2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRank2Binding>inflateInternal(inflater, R.layout.fragment_rank_2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRank2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRank2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's top view gets no layout params from one, and the caller must
    // add the returned root to a container itself.
    return ViewDataBinding.<FragmentRank2Binding>inflateInternal(inflater, R.layout.fragment_rank_2, null, false, component);
  }

  public static FragmentRank2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRank2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_rank_2 tree, since the layout id picks which binding
    // class wraps it.
    return (FragmentRank2Binding)bind(component, view, R.layout.fragment_rank_2);
  }
}
