/*
 * Exposes the views of the activity_user_profile layout as public final fields and offers static
 * factories that inflate that layout or bind an existing view. The fields cover the refresh
 * layout, scroll view, gift list, gift views and toolbar pieces. A concrete subclass resolves the
 * views and passes them to the protected constructor, which copies each into its field. Several
 * sections, such as layoutPhoto and layoutUserRoom, are typed only as View, so callers get no
 * subtype methods on them without a cast.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.room.view.gift.GiftShowView;
import com.belvolio.user.view.SendGiftPanel;
import com.belvolio.widget.like.TCHeartLayout;
import com.lee.module_base.base.custom.BaseToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityUserProfileBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clContentAll;

  /**
   * Typed as plain View, like the other layout sections and userProfileFooter; the concrete
   * subclass casts these slots to View.
   */
  @NonNull
  public final View clLayoutUserHead;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final FrameLayout flBanView;

  @NonNull
  public final GiftShowView giftShowView;

  @NonNull
  public final TCHeartLayout idAnimCp;

  @NonNull
  public final ImageView ivToolbarBg;

  @NonNull
  public final View layoutCarWall;

  @NonNull
  public final View layoutDressup;

  @NonNull
  public final View layoutMedalwall;

  @NonNull
  public final View layoutPhoto;

  @NonNull
  public final View layoutSoulGem;

  @NonNull
  public final View layoutUserPlaying;

  @NonNull
  public final View layoutUserRoom;

  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rlGift;

  @NonNull
  public final SendGiftPanel sendGiftPanel;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final View userProfileFooter;

  @NonNull
  public final ImageView vStatusBar;

  @NonNull
  public final View viewLine1;

  /**
   * Arguments arrive in field order and are assigned one to one. Adding or removing a view means
   * changing this signature, the assignments and every subclass call together.
   */
  protected ActivityUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, ConstraintLayout clContentAll, View clLayoutUserHead,
      ConstraintLayout clToolbar, FrameLayout flBanView, GiftShowView giftShowView,
      TCHeartLayout idAnimCp, ImageView ivToolbarBg, View layoutCarWall, View layoutDressup,
      View layoutMedalwall, View layoutPhoto, View layoutSoulGem, View layoutUserPlaying,
      View layoutUserRoom, NestedScrollView nestScrollView, SmartRefreshLayout refreshView,
      RecyclerView rlGift, SendGiftPanel sendGiftPanel, BaseToolBar toolbar,
      View userProfileFooter, ImageView vStatusBar, View viewLine1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clContentAll = clContentAll;
    this.clLayoutUserHead = clLayoutUserHead;
    this.clToolbar = clToolbar;
    this.flBanView = flBanView;
    this.giftShowView = giftShowView;
    this.idAnimCp = idAnimCp;
    this.ivToolbarBg = ivToolbarBg;
    this.layoutCarWall = layoutCarWall;
    this.layoutDressup = layoutDressup;
    this.layoutMedalwall = layoutMedalwall;
    this.layoutPhoto = layoutPhoto;
    this.layoutSoulGem = layoutSoulGem;
    this.layoutUserPlaying = layoutUserPlaying;
    this.layoutUserRoom = layoutUserRoom;
    this.nestScrollView = nestScrollView;
    this.refreshView = refreshView;
    this.rlGift = rlGift;
    this.sendGiftPanel = sendGiftPanel;
    this.toolbar = toolbar;
    this.userProfileFooter = userProfileFooter;
    this.vStatusBar = vStatusBar;
    this.viewLine1 = viewLine1;
  }

  /**
   * Builds with the default component; with attachToRoot false, the parent only provides layout
   * parameters.
   */
  public static ActivityUserProfileBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserProfileBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Resolves activity_user_profile and lets the library create the binding class registered for
    // it.
    return ViewDataBinding.<ActivityUserProfileBinding>inflateInternal(inflater, R.layout.activity_user_profile, root, attachToRoot, component);
  }

  /**
   * Short form for inflating without a parent, using the default component.
   */
  public static ActivityUserProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserProfileBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates detached from any parent, so the root's layout parameters from a parent are not
    // applied and the caller must add the root to a hierarchy.
    return ViewDataBinding.<ActivityUserProfileBinding>inflateInternal(inflater, R.layout.activity_user_profile, null, false, component);
  }

  public static ActivityUserProfileBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserProfileBinding bind(View view, Object component) {
    // Binds to a view inflated elsewhere; the cast assumes the library returns this layout's
    // binding type.
    return (ActivityUserProfileBinding)bind(component, view, R.layout.activity_user_profile);
  }
}
