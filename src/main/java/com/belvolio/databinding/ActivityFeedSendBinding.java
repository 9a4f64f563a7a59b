/*
 * Exposes the seven views of the activity_feed_send layout: a content input, a cancel image, a
 * content container, a list, limit and send texts, and a background view. The inflate overloads
 * create the layout, and the bind overloads wrap a view already inflated from it. Both reach
 * ViewDataBinding, which creates the concrete subclass and hands the found views to the protected
 * constructor. Overloads without a component pass DataBindingUtil.getDefaultComponent().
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;

public abstract class ActivityFeedSendBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvSend;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewBg;

  /**
   * Parameters follow alphabetical field order. The two TextViews, tvLimit and tvSend, are
   * adjacent and share a type, so swapping them would compile yet fill the wrong fields.
   */
  protected ActivityFeedSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, ImageView ivCancel, ConstraintLayout layoutContent,
      RecyclerView recyclerView, TextView tvLimit, TextView tvSend, View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.ivCancel = ivCancel;
    this.layoutContent = layoutContent;
    this.recyclerView = recyclerView;
    this.tvLimit = tvLimit;
    this.tvSend = tvSend;
    this.viewBg = viewBg;
  }

  @NonNull
  public static ActivityFeedSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_feed_send through DataBindingUtil and casts the
    // binding to this type.
    return ViewDataBinding.<ActivityFeedSendBinding>inflateInternal(inflater, R.layout.activity_feed_send, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the root detached, with its layout attributes unresolved; the
    // caller attaches getRoot().
    return ViewDataBinding.<ActivityFeedSendBinding>inflateInternal(inflater, R.layout.activity_feed_send, null, false, component);
  }

  public static ActivityFeedSendBinding bind(@NonNull View view) {
    // Wraps an existing tree without inflating it. The view is meant to be the root of
    // activity_feed_send.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedSendBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates through the protected bind in ViewDataBinding with this layout id and casts the
    // result.
    return (ActivityFeedSendBinding)bind(component, view, R.layout.activity_feed_send);
  }
}
