/*
 * Exposes the RecyclerView and SmartRefreshLayout of R.layout.fragment_follow_and_join as final
 * fields and offers static factories that either inflate that layout or wrap a view already
 * inflated from it. The short inflate and bind overloads fetch
 * DataBindingUtil.getDefaultComponent() and call the deprecated overloads, which pass the layout
 * id to ViewDataBinding. FragmentFollowAndJoinBindingImpl fills the fields through the protected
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentFollowAndJoinBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvFollowList;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  /**
   * The local field count goes straight to ViewDataBinding; the views arrive already found, and
   * because the fields are final they are set only here.
   */
  protected FragmentFollowAndJoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvFollowList, SmartRefreshLayout srlRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFollowList = rvFollowList;
    this.srlRefresh = srlRefresh;
  }

  @NonNull
  public static FragmentFollowAndJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFollowAndJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFollowAndJoinBinding>inflateInternal(inflater, R.layout.fragment_follow_and_join, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFollowAndJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFollowAndJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is not attached and layout params from a parent are not
    // applied to its root.
    return ViewDataBinding.<FragmentFollowAndJoinBinding>inflateInternal(inflater, R.layout.fragment_follow_and_join, null, false, component);
  }

  public static FragmentFollowAndJoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFollowAndJoinBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a binding for the given layout id, which the cast narrows to
    // this type.
    return (FragmentFollowAndJoinBinding)bind(component, view, R.layout.fragment_follow_and_join);
  }
}
