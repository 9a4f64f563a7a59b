/*
 * Holds final references to the two EditTexts, the toolbar and the two TextViews of the
 * activity_feedback layout, and provides static inflate and bind factories for it. The constructor
 * only forwards bookkeeping arguments to ViewDataBinding and stores the views a subclass found.
 * Every factory ends in inflateInternal or bind with R.layout.activity_feedback, the
 * non-deprecated ones after supplying DataBindingUtil.getDefaultComponent().
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;
import com.lee.module_base.base.custom.BaseToolBar;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvWords;

  /**
   * etInput and etPhone are both EditText, so swapping them at a call site still compiles; callers
   * must keep this order.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInput, EditText etPhone, BaseToolBar toolbar, TextView tvSubmit,
      TextView tvWords) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.etPhone = etPhone;
    this.toolbar = toolbar;
    this.tvSubmit = tvSubmit;
    this.tvWords = tvWords;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, it also supplies the layout params for the inflated root view, even if
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view already inflated from activity_feedback; the cast narrows the general
    // binding result.
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
