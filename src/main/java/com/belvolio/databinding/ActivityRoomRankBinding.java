/*
 * Declares the room-rank screen's binding, with handles for a MagicIndicator tab strip, a back
 * ImageView and a ViewPager, plus the static inflate and bind helpers for
 * R.layout.activity_room_rank. Unlike the other screens it holds a plain ImageView rather than a
 * BaseToolBar. The convenience overloads add DataBindingUtil's default component and delegate to
 * deprecated overloads that call ViewDataBinding.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityRoomRankBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final ImageView toolBarBack;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The caller supplies views already cast to these types. Once assigned they stay fixed for the
   * binding's life.
   */
  protected ActivityRoomRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator tabLayout, ImageView toolBarBack, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.toolBarBack = toolBarBack;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityRoomRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. To pass a specific DataBindingComponent, call the deprecated
    // four-argument overload directly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoomRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRoomRankBinding>inflateInternal(inflater, R.layout.activity_room_rank, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRoomRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoomRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false returns a detached tree whose root layout
    // parameters are not resolved.
    return ViewDataBinding.<ActivityRoomRankBinding>inflateInternal(inflater, R.layout.activity_room_rank, null, false, component);
  }

  public static ActivityRoomRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRoomRankBinding bind(@NonNull View view, @Nullable Object component) {
    // bind maps the existing tree instead of inflating, and the cast assumes the tree came from
    // activity_room_rank.
    return (ActivityRoomRankBinding)bind(component, view, R.layout.activity_room_rank);
  }
}
