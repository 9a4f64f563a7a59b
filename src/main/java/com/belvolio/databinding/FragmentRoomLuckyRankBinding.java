/*
 * Exposes the views of R.layout.fragment_room_lucky_rank (an ImageView, a RecyclerView and three
 * TextViews) as final fields set once by the constructor. Callers obtain the binding by inflating
 * the layout, with or without a parent, or by wrapping a view already inflated from it. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;

public abstract class FragmentRoomLuckyRankBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTopName;

  /**
   * Parameters are in name order, not layout order. A subclass must pass each slot to its matching
   * parameter, since the three TextViews cannot be told apart by type.
   */
  protected FragmentRoomLuckyRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHead, RecyclerView recyclerView, TextView tvCoin, TextView tvName,
      TextView tvTopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.recyclerView = recyclerView;
    this.tvCoin = tvCoin;
    this.tvName = tvName;
    this.tvTopName = tvTopName;
  }

  @NonNull
  public static FragmentRoomLuckyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRoomLuckyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. When it is given and attachToRoot is false, it only supplies layout params
    // for the layout's top view.
    return ViewDataBinding.<FragmentRoomLuckyRankBinding>inflateInternal(inflater, R.layout.fragment_room_lucky_rank, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRoomLuckyRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRoomLuckyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRoomLuckyRankBinding>inflateInternal(inflater, R.layout.fragment_room_lucky_rank, null, false, component);
  }

  public static FragmentRoomLuckyRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRoomLuckyRankBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a root inflated from fragment_room_lucky_rank, as the layout id selects the
    // binding to build.
    return (FragmentRoomLuckyRankBinding)bind(component, view, R.layout.fragment_room_lucky_rank);
  }
}
