/*
 * Gives typed access to the views of the activity_family_manager layout: an input box, back, head
 * and member images, an unread count text, a refresh layout and a list. The inflate overloads
 * build that layout, and bind(View) wraps a view already inflated from it. Both end in
 * ViewDataBinding, which creates the concrete subclass; that subclass finds the seven views and
 * passes them to the protected constructor. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent(), so the component-taking versions do the real work.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityFamilyManagerBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final ImageView ivMember;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvUnReadMessageNum;

  /**
   * Only a subclass calls this, after it has found every view in the inflated tree. Each view is
   * stored in a final public field, so the references stay fixed for the life of the binding.
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected ActivityFamilyManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInput, ImageView ivBack, RoundedImageView ivHead, ImageView ivMember,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TextView tvUnReadMessageNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.ivMember = ivMember;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvUnReadMessageNum = tvUnReadMessageNum;
  }

  @NonNull
  public static ActivityFamilyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root and the binding is still
    // returned. With false, root only supplies layout parameters for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFamilyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and casts the result to this
    // type. The layout id is fixed, so every overload yields a binding for the same layout.
    return ViewDataBinding.<ActivityFamilyManagerBinding>inflateInternal(inflater, R.layout.activity_family_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFamilyManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFamilyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout attributes are not resolved against a container and the
    // view stays detached. The caller must add getRoot() to a parent itself.
    return ViewDataBinding.<ActivityFamilyManagerBinding>inflateInternal(inflater, R.layout.activity_family_manager, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated and does not inflate again. The view is meant to
   * be the root of activity_family_manager.
   */
  public static ActivityFamilyManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFamilyManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityFamilyManagerBinding)bind(component, view, R.layout.activity_family_manager);
  }
}
