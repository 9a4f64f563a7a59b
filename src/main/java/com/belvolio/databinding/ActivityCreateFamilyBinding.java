/*
 * Gives typed, final references to the six id-bearing views of R.layout.activity_create_family,
 * plus static factories for an instance. inflate loads that layout through
 * ViewDataBinding.inflateInternal and returns the binding built for it. bind attaches a binding to
 * a view already inflated from the layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the views through the
 * protected constructor, in the order of its parameters.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;
import com.lee.module_base.base.custom.BaseToolBar;

public abstract class ActivityCreateFamilyBinding extends ViewDataBinding {
  @NonNull
  public final EditText etFamilyDeclaration;

  @NonNull
  public final EditText etFamilyName;

  @NonNull
  public final ImageView ivFamilyPicture;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvFreeOrApply;

  protected ActivityCreateFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etFamilyDeclaration, EditText etFamilyName, ImageView ivFamilyPicture,
      BaseToolBar toolbar, TextView tvCreate, TextView tvFreeOrApply) {
    // The parent is set up first; then each view field is assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.etFamilyDeclaration = etFamilyDeclaration;
    this.etFamilyName = etFamilyName;
    this.ivFamilyPicture = ivFamilyPicture;
    this.toolbar = toolbar;
    this.tvCreate = tvCreate;
    this.tvFreeOrApply = tvFreeOrApply;
  }

  @NonNull
  public static ActivityCreateFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCreateFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateFamilyBinding>inflateInternal(inflater, R.layout.activity_create_family, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCreateFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Loaded with no parent and no attach.
    return ViewDataBinding.<ActivityCreateFamilyBinding>inflateInternal(inflater, R.layout.activity_create_family, null, false, component);
  }

  public static ActivityCreateFamilyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateFamilyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id decides which binding class is returned.
    return (ActivityCreateFamilyBinding)bind(component, view, R.layout.activity_create_family);
  }
}
