/*
 * Declares the typed view fields for the activity_search_room layout and the static ways to obtain
 * them. The inflate overloads build a new view tree from the layout resource, while bind wraps a
 * tree that is already inflated. The overloads without a component fill in DataBindingUtil's
 * default component and delegate to the deprecated forms, which do the work through
 * ViewDataBinding; the concrete subclass supplies the resolved views to the constructor.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;

public abstract class ActivitySearchRoomBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearchRoom;

  @NonNull
  public final ImageView ivDeleteView;

  @NonNull
  public final RecyclerView rclSearchView;

  @NonNull
  public final ImageView toolBarBack;

  /**
   * The views arrive already resolved by the subclass; the parent only needs the component, the
   * root view and the number of observed fields.
   */
  protected ActivitySearchRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearchRoom, ImageView ivDeleteView, RecyclerView rclSearchView,
      ImageView toolBarBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchRoom = etSearchRoom;
    this.ivDeleteView = ivDeleteView;
    this.rclSearchView = rclSearchView;
    this.toolBarBack = toolBarBack;
  }

  @NonNull
  public static ActivitySearchRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the new tree is added to root is decided by attachToRoot; with false the caller must
    // add the returned root view itself.
    return ViewDataBinding.<ActivitySearchRoomBinding>inflateInternal(inflater, R.layout.activity_search_room, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root is detached until the caller
    // adds it.
    return ViewDataBinding.<ActivitySearchRoomBinding>inflateInternal(inflater, R.layout.activity_search_room, null, false, component);
  }

  public static ActivitySearchRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from this same layout resource, since bind looks the
    // binding up by that layout id.
    return (ActivitySearchRoomBinding)bind(component, view, R.layout.activity_search_room);
  }
}
