/*
 * Exposes the room-list-by-tag layout's RecyclerView, SmartRefreshLayout and toolbar as fixed
 * fields. It provides static helpers that inflate R.layout.activity_room_list_by_tag or bind a
 * tree already built from it. The helpers without a component argument forward, with
 * DataBindingUtil's default, to overloads that take one. Those overloads hand the layout id to
 * ViewDataBinding to create the subclass instance.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityRoomListByTagBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rclView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final BaseToolBar toolbar;

  /**
   * The refresh layout and the list are separate handles; the Impl looks them up as slots 2 and 3.
   */
  protected ActivityRoomListByTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rclView, SmartRefreshLayout refreshView, BaseToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rclView = rclView;
    this.refreshView = refreshView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityRoomListByTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoomListByTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRoomListByTagBinding>inflateInternal(inflater, R.layout.activity_room_list_by_tag, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRoomListByTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place the returned root in a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoomListByTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRoomListByTagBinding>inflateInternal(inflater, R.layout.activity_room_list_by_tag, null, false, component);
  }

  public static ActivityRoomListByTagBinding bind(@NonNull View view) {
    // Uses the default component, which stays null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRoomListByTagBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRoomListByTagBinding)bind(component, view, R.layout.activity_room_list_by_tag);
  }
}
