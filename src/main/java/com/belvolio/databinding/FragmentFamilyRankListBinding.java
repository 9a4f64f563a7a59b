/*
 * Holds the tab strip and the pager of the fragment_family_rank_list layout and provides factories
 * that inflate the layout or bind an already inflated view. The overloads without a component
 * fetch DataBindingUtil's default component and forward to the deprecated overloads, which fix the
 * layout id. The constructor only stores the two views that the subclass locates.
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
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class FragmentFamilyRankListBinding extends ViewDataBinding {
  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * tabLayout comes before viewPager here; the subclass passes slot 1 and then slot 2 in that
   * order.
   */
  protected FragmentFamilyRankListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartTabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentFamilyRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses between adding the inflated views to root and using root only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFamilyRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFamilyRankListBinding>inflateInternal(inflater, R.layout.fragment_family_rank_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFamilyRankListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller places the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFamilyRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFamilyRankListBinding>inflateInternal(inflater, R.layout.fragment_family_rank_list, null, false, component);
  }

  public static FragmentFamilyRankListBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_family_rank_list, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFamilyRankListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding returned for this view belongs to
    // fragment_family_rank_list.
    return (FragmentFamilyRankListBinding)bind(component, view, R.layout.fragment_family_rank_list);
  }
}
