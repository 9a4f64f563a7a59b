/*
 * Holds typed references to the views of the fragment_family_chat_room layout: a container, a
 * refresh layout, two RecyclerViews and two TextViews. The factory methods either inflate that
 * layout or bind an existing view, and the versions without a component use DataBindingUtil's
 * default component. The protected constructor only stores what the subclass finds, so the fields
 * are final and set once.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentFamilyChatRoomBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvChatRoom;

  @NonNull
  public final RecyclerView rvInRoom;

  @NonNull
  public final TextView tvChatRoom;

  @NonNull
  public final TextView tvInRoom;

  /**
   * The two RecyclerViews and the two TextViews sit next to each other with the same types, so a
   * subclass that passes them in the wrong order still compiles but swaps the fields.
   */
  protected FragmentFamilyChatRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutContainer, SmartRefreshLayout refreshLayout, RecyclerView rvChatRoom,
      RecyclerView rvInRoom, TextView tvChatRoom, TextView tvInRoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainer = layoutContainer;
    this.refreshLayout = refreshLayout;
    this.rvChatRoom = rvChatRoom;
    this.rvInRoom = rvInRoom;
    this.tvChatRoom = tvChatRoom;
    this.tvInRoom = tvInRoom;
  }

  @NonNull
  public static FragmentFamilyChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot decides whether the inflated views are
    // added to root or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFamilyChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFamilyChatRoomBinding>inflateInternal(inflater, R.layout.fragment_family_chat_room, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFamilyChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving placement to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFamilyChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFamilyChatRoomBinding>inflateInternal(inflater, R.layout.fragment_family_chat_room, null, false, component);
  }

  public static FragmentFamilyChatRoomBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from fragment_family_chat_room instead of creating
    // new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFamilyChatRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding returned for this view belongs to
    // fragment_family_chat_room.
    return (FragmentFamilyChatRoomBinding)bind(component, view, R.layout.fragment_family_chat_room);
  }
}
