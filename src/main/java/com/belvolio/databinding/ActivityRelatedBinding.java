/*
 * Gives typed access to the related screen's tab layout, toolbar and ViewPager, and wraps the
 * inflate and bind entry points for R.layout.activity_related. Each convenience overload adds
 * DataBindingUtil's default component and forwards to the deprecated overload that takes an
 * explicit component. That overload in turn calls ViewDataBinding to build the concrete binding.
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
import com.lee.module_base.base.custom.BaseToolBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class ActivityRelatedBinding extends ViewDataBinding {
  @NonNull
  public final SmartTabLayout tablayout;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final ViewPager viewPager;

  protected ActivityRelatedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartTabLayout tablayout, BaseToolBar toolbar, ViewPager viewPager) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the Impl passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRelatedBinding>inflateInternal(inflater, R.layout.activity_related, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is built detached, with no parent and attachToRoot false, so the caller must add
    // the returned root to a container itself.
    return ViewDataBinding.<ActivityRelatedBinding>inflateInternal(inflater, R.layout.activity_related, null, false, component);
  }

  public static ActivityRelatedBinding bind(@NonNull View view) {
    // bind does not inflate; it maps views in a tree that was already inflated from
    // activity_related.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRelatedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRelatedBinding)bind(component, view, R.layout.activity_related);
  }
}
