/*
 * Declares the view references of the activity_invitation layout and static factories that inflate
 * or bind that layout. The views are an invite image, a title RelativeLayout, a RecyclerView, a
 * BaseToolBar, two TextViews and a MarqueeView. The constructor stores the views a subclass has
 * located; nothing here reads data or sets view state. All factories route to inflateInternal or
 * bind with R.layout.activity_invitation, and the non-deprecated ones pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.lee.module_base.base.custom.BaseToolBar;
import com.sunfusheng.marqueeview.MarqueeView;

public abstract class ActivityInvitationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvInviteCodeContent;

  /**
   * tvTitle is typed MarqueeView, not TextView, despite its prefix, so code using it needs
   * MarqueeView's own API.
   */
  @NonNull
  public final MarqueeView tvTitle;

  /**
   * Parameters follow alphabetical field order, and a subclass must match it. tvIncome and
   * tvInviteCodeContent are both TextView, so swapping them would still compile but bind the wrong
   * views.
   */
  protected ActivityInvitationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivInvite, RelativeLayout layoutTitle, RecyclerView recyclerView,
      BaseToolBar toolbar, TextView tvIncome, TextView tvInviteCodeContent, MarqueeView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivInvite = ivInvite;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvIncome = tvIncome;
    this.tvInviteCodeContent = tvInviteCodeContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInvitationBinding>inflateInternal(inflater, R.layout.activity_invitation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller adds the returned root view itself.
    return ViewDataBinding.<ActivityInvitationBinding>inflateInternal(inflater, R.layout.activity_invitation, null, false, component);
  }

  public static ActivityInvitationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInvitationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInvitationBinding)bind(component, view, R.layout.activity_invitation);
  }
}
