/*
 * Exposes the RecyclerView of R.layout.fragment_rank_family as a final field. The binding is
 * created by inflating that layout or by wrapping an already inflated root. The overloads without
 * a component fetch DataBindingUtil.getDefaultComponent() and forward it, so every path ends in
 * inflateInternal or bind with this layout id.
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

public abstract class FragmentRankFamilyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentRankFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentRankFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRankFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. With attachToRoot false the tree is returned detached, and root only
    // supplies layout params for its top view.
    return ViewDataBinding.<FragmentRankFamilyBinding>inflateInternal(inflater, R.layout.fragment_rank_family, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRankFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRankFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRankFamilyBinding>inflateInternal(inflater, R.layout.fragment_rank_family, null, false, component);
  }

  public static FragmentRankFamilyBinding bind(@NonNull View view) {
    // Wraps a view that was inflated without the binding, for example by a plain LayoutInflater
    // call on fragment_rank_family.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRankFamilyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRankFamilyBinding)bind(component, view, R.layout.fragment_rank_family);
  }
}
