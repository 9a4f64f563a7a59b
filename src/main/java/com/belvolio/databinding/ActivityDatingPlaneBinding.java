/*
 * Gives typed access to the views of the activity_dating_plane layout, a toolbar and a
 * DatingPlaneView, held as final fields. The inflate methods build a new view tree from that
 * layout, and the bind methods wrap a tree that already exists. Each plain overload forwards to a
 * deprecated one with DataBindingUtil's default component. Every path ends in a ViewDataBinding
 * helper given R.layout.activity_dating_plane.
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
import com.belvolio.widget.DatingPlaneView;
import com.lee.module_base.base.custom.BaseToolBar;

public abstract class ActivityDatingPlaneBinding extends ViewDataBinding {
  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final DatingPlaneView viewDatingPlane;

  /**
   * Subclasses pass in views they have already found, so both fields are set once here and stay
   * fixed for the binding's life.
   */
  protected ActivityDatingPlaneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseToolBar toolbar, DatingPlaneView viewDatingPlane) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.viewDatingPlane = viewDatingPlane;
  }

  @NonNull
  public static ActivityDatingPlaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDatingPlaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDatingPlaneBinding>inflateInternal(inflater, R.layout.activity_dating_plane, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDatingPlaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDatingPlaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached, and adding it to a
    // window or parent is left to the caller.
    return ViewDataBinding.<ActivityDatingPlaneBinding>inflateInternal(inflater, R.layout.activity_dating_plane, null, false, component);
  }

  public static ActivityDatingPlaneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDatingPlaneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDatingPlaneBinding)bind(component, view, R.layout.activity_dating_plane);
  }
}
