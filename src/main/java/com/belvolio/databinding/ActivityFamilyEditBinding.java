/*
 * Exposes the EditText and BaseToolBar of the activity_family_edit layout as final fields and
 * offers the usual ways to obtain a binding: inflate with or without a parent, or bind an existing
 * view. Each plain overload fills in DataBindingUtil.getDefaultComponent() and forwards to a
 * deprecated overload naming R.layout.activity_family_edit. Those deprecated overloads are the
 * only place the layout id appears.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;
import com.lee.module_base.base.custom.BaseToolBar;

public abstract class ActivityFamilyEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final BaseToolBar toolbar;

  /**
   * The parameter order is etInput then toolbar; ActivityFamilyEditBindingImpl supplies slot 2 and
   * then slot 1 in that order.
   */
  protected ActivityFamilyEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInput, BaseToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityFamilyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFamilyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFamilyEditBinding>inflateInternal(inflater, R.layout.activity_family_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFamilyEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFamilyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the inflated root detached.
    return ViewDataBinding.<ActivityFamilyEditBinding>inflateInternal(inflater, R.layout.activity_family_edit, null, false, component);
  }

  public static ActivityFamilyEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFamilyEditBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_family_edit, and the result is cast to this
    // class.
    return (ActivityFamilyEditBinding)bind(component, view, R.layout.activity_family_edit);
  }
}
