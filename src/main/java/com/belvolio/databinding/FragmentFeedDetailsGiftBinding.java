/*
 * Holds the single RecyclerView of the fragment_feed_details_gift layout and provides factories
 * that inflate the layout or bind an already inflated view. The overloads without a component
 * fetch DataBindingUtil's default component and forward to the deprecated overloads, which fix the
 * layout id. The protected constructor only stores the view that a subclass locates.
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

public abstract class FragmentFeedDetailsGiftBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The list view comes from the subclass's bindings array and is stored as the only field.
   */
  protected FragmentFeedDetailsGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentFeedDetailsGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated views are added to root or root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeedDetailsGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedDetailsGiftBinding>inflateInternal(inflater, R.layout.fragment_feed_details_gift, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeedDetailsGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller places the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeedDetailsGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedDetailsGiftBinding>inflateInternal(inflater, R.layout.fragment_feed_details_gift, null, false, component);
  }

  public static FragmentFeedDetailsGiftBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_feed_details_gift instead of creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedDetailsGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding returned for this view belongs to
    // fragment_feed_details_gift.
    return (FragmentFeedDetailsGiftBinding)bind(component, view, R.layout.fragment_feed_details_gift);
  }
}
