/*
 * Gives typed access to the activity_dating_plane_rule layout, whose only exposed view is its
 * toolbar. Inflate builds a fresh tree from the layout resource, and bind wraps an existing one.
 * The overloads without a component fill in DataBindingUtil's default and forward to the
 * deprecated overloads. Those call the ViewDataBinding helpers with
 * R.layout.activity_dating_plane_rule and return the result as this type.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;
import com.lee.module_base.base.custom.BaseToolBar;

public abstract class ActivityDatingPlaneRuleBinding extends ViewDataBinding {
  @NonNull
  public final BaseToolBar toolbar;

  /**
   * The subclass has already looked up the toolbar, and it is stored once here in a final field
   * marked non-null.
   */
  protected ActivityDatingPlaneRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityDatingPlaneRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDatingPlaneRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDatingPlaneRuleBinding>inflateInternal(inflater, R.layout.activity_dating_plane_rule, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatingPlaneRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDatingPlaneRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDatingPlaneRuleBinding>inflateInternal(inflater, R.layout.activity_dating_plane_rule, null, false, component);
  }

  public static ActivityDatingPlaneRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatingPlaneRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from activity_dating_plane_rule; the layout id
    // passed here selects which binding the library builds for it.
    return (ActivityDatingPlaneRuleBinding)bind(component, view, R.layout.activity_dating_plane_rule);
  }
}
