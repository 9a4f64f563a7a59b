/*
 * Holds typed references to twenty-eight views of the activity_feed_detail layout. They include a
 * toolbar, an app bar with an author header, text and nine-photo content, like, gift and reply
 * counters, a list under a refresh layout, a send bar with an input box, and gift display and send
 * panels. The inflate overloads inflate that layout, and the bind overloads wrap a view already
 * inflated from it. Both hand off to ViewDataBinding, which creates the concrete subclass that
 * finds each view and calls the protected constructor. Calls without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.belvolio.R;
import com.belvolio.room.view.gift.GiftShowView;
import com.belvolio.user.view.SendGiftPanel;
import com.google.android.material.appbar.AppBarLayout;
import com.lee.module_base.base.custom.BaseToolBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityFeedDetailBinding extends ViewDataBinding {
  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bgLike;

  @NonNull
  public final EditText etSend;

  @NonNull
  public final GiftShowView giftShowView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final ImageView ivIdentify;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLikeSelected;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final AppBarLayout layoutAppBar;

  @NonNull
  public final ConstraintLayout layoutAppBarContent;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final CoordinatorLayout layoutContent;

  @NonNull
  public final BGANinePhotoLayout layoutPics;

  /**
   * The root of the layout, the same object that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final RelativeLayout layoutSend;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A custom panel class from this app. The binding only holds the reference and does not
   * configure the panel.
   */
  @NonNull
  public final SendGiftPanel sendGiftPanel;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoticeContent;

  @NonNull
  public final TextView tvReplayCount;

  @NonNull
  public final TextView tvSend;

  /**
   * Parameters come in alphabetical order of field name, not in layout order. A subclass must pass
   * the views in exactly this order: many share a type (eight TextViews, six ImageViews, two
   * RelativeLayouts), so a swap would still compile but put the wrong view in a field.
   */
  protected ActivityFeedDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgLike, EditText etSend, GiftShowView giftShowView, ImageView ivGift,
      RoundedImageView ivHead, ImageView ivIdentify, ImageView ivLike, ImageView ivLikeSelected,
      ImageView ivMore, AppBarLayout layoutAppBar, ConstraintLayout layoutAppBarContent,
      FrameLayout layoutContainer, CoordinatorLayout layoutContent, BGANinePhotoLayout layoutPics,
      RelativeLayout layoutRoot, RelativeLayout layoutSend, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, SendGiftPanel sendGiftPanel, BaseToolBar toolbar,
      TextView tvContent, TextView tvDate, TextView tvGiftCount, TextView tvLikeCount,
      TextView tvName, TextView tvNoticeContent, TextView tvReplayCount, TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgLike = bgLike;
    this.etSend = etSend;
    this.giftShowView = giftShowView;
    this.ivGift = ivGift;
    this.ivHead = ivHead;
    this.ivIdentify = ivIdentify;
    this.ivLike = ivLike;
    this.ivLikeSelected = ivLikeSelected;
    this.ivMore = ivMore;
    this.layoutAppBar = layoutAppBar;
    this.layoutAppBarContent = layoutAppBarContent;
    this.layoutContainer = layoutContainer;
    this.layoutContent = layoutContent;
    this.layoutPics = layoutPics;
    this.layoutRoot = layoutRoot;
    this.layoutSend = layoutSend;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sendGiftPanel = sendGiftPanel;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvGiftCount = tvGiftCount;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvNoticeContent = tvNoticeContent;
    this.tvReplayCount = tvReplayCount;
    this.tvSend = tvSend;
  }

  @NonNull
  public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_feed_detail through DataBindingUtil and casts the
    // resulting binding to this type.
    return ViewDataBinding.<ActivityFeedDetailBinding>inflateInternal(inflater, R.layout.activity_feed_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root without a parent; the caller attaches getRoot() itself, as with
    // setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so no container resolves the root's layout attributes.
    return ViewDataBinding.<ActivityFeedDetailBinding>inflateInternal(inflater, R.layout.activity_feed_detail, null, false, component);
  }

  public static ActivityFeedDetailBinding bind(@NonNull View view) {
    // Wraps an existing view tree without inflating it. The view is meant to be the root of
    // activity_feed_detail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected bind in ViewDataBinding delegates to DataBindingUtil with this layout id, and
    // the result is cast to this type.
    return (ActivityFeedDetailBinding)bind(component, view, R.layout.activity_feed_detail);
  }
}
