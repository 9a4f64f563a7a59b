/*
 * Declares the report screen's binding: public final handles for the text field, its counter, two
 * RecyclerViews and the toolbar, plus static factories for R.layout.activity_report. The inflate
 * overloads build a fresh tree and the bind overloads wrap an existing one. Both paths go through
 * ViewDataBinding, and the overloads without a component argument use DataBindingUtil's default.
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
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.lee.module_base.base.custom.BaseToolBar;

public abstract class ActivityReportBinding extends ViewDataBinding {
  @NonNull
  public final EditText etTextContent;

  @NonNull
  public final RecyclerView rlAddPhoto;

  @NonNull
  public final RecyclerView rlReportType;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final TextView tvCount;

  /**
   * rlAddPhoto precedes rlReportType here, although ActivityReportBindingImpl maps rl_report_type
   * to slot 2 and rl_add_photo to slot 5. Callers must pass views in this parameter order, not
   * slot order.
   */
  protected ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etTextContent, RecyclerView rlAddPhoto, RecyclerView rlReportType,
      BaseToolBar toolbar, TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etTextContent = etTextContent;
    this.rlAddPhoto = rlAddPhoto;
    this.rlReportType = rlReportType;
    this.toolbar = toolbar;
    this.tvCount = tvCount;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets the inflater resolve the layout parameters of the tree's root.
    // attachToRoot decides whether the tree is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, R.layout.activity_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, R.layout.activity_report, null, false, component);
  }

  public static ActivityReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view tree inflated from activity_report.
    return (ActivityReportBinding)bind(component, view, R.layout.activity_report);
  }
}
