/*
 * Exposes the list and toolbar of the activity_feed_image_pic_pre layout as typed fields. The
 * inflate overloads create the layout and bind(View) wraps an existing one; both reach
 * ViewDataBinding, which creates the concrete subclass and passes both views to the protected
 * constructor.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.lee.module_base.base.custom.BaseToolBar;

public abstract class ActivityFeedImagePicPreBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BaseToolBar toolbar;

  /**
   * Takes the list first and the toolbar second. A subclass must keep this order when passing the
   * found views.
   */
  protected ActivityFeedImagePicPreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, BaseToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityFeedImagePicPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new tree joins root. With false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedImagePicPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_feed_image_pic_pre through ViewDataBinding.inflateInternal and
    // casts the binding to this type.
    return ViewDataBinding.<ActivityFeedImagePicPreBinding>inflateInternal(inflater, R.layout.activity_feed_image_pic_pre, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedImagePicPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedImagePicPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and the caller must attach getRoot().
    return ViewDataBinding.<ActivityFeedImagePicPreBinding>inflateInternal(inflater, R.layout.activity_feed_image_pic_pre, null, false, component);
  }

  public static ActivityFeedImagePicPreBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated. The view is meant to be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedImagePicPreBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityFeedImagePicPreBinding)bind(component, view, R.layout.activity_feed_image_pic_pre);
  }
}
