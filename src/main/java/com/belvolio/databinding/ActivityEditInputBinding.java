/*
 * Gives typed access to the activity_edit_input layout's EditText and toolbar through two final
 * fields. The inflate overloads build a tree from that layout, and the bind overloads wrap an
 * existing one. The forms without a component add DataBindingUtil's default and forward to the
 * deprecated ones. Those call the ViewDataBinding helpers with R.layout.activity_edit_input and
 * return the result typed as this class.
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

public abstract class ActivityEditInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final BaseToolBar toolbar;

  /**
   * Argument order is etInput then toolbar, matching the field order; the subclass supplies both
   * already found.
   */
  protected ActivityEditInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInput, BaseToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityEditInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under the given parent: attachToRoot true adds the new tree to it, while
    // false only borrows its layout parameters.
    return ViewDataBinding.<ActivityEditInputBinding>inflateInternal(inflater, R.layout.activity_edit_input, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditInputBinding>inflateInternal(inflater, R.layout.activity_edit_input, null, false, component);
  }

  public static ActivityEditInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditInputBinding)bind(component, view, R.layout.activity_edit_input);
  }
}
