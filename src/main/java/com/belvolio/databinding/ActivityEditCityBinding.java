/*
 * Binding type for the activity_edit_city layout, which exposes no named views, so the binding
 * offers only the root through ViewDataBinding. Inflate creates the tree from
 * R.layout.activity_edit_city, and bind wraps an existing one. The overloads without a component
 * pass DataBindingUtil's default to the deprecated forms that do the work.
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

public abstract class ActivityEditCityBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, because the matching subclass maps no view ids and has nothing beyond
   * the root to hand over.
   */
  protected ActivityEditCityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityEditCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditCityBinding>inflateInternal(inflater, R.layout.activity_edit_city, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and carries no
    // parent-derived layout parameters.
    return ViewDataBinding.<ActivityEditCityBinding>inflateInternal(inflater, R.layout.activity_edit_city, null, false, component);
  }

  public static ActivityEditCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditCityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditCityBinding)bind(component, view, R.layout.activity_edit_city);
  }
}
