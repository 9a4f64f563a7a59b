/*
 * Declares the typed view references of the activity_family layout and the static entry points
 * that create a binding for it or attach one to existing views. Every field is final and is filled
 * once by the constructor from views a subclass has already located, so callers reach views
 * without findViewById. The inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.activity_family, and the bind overloads end in ViewDataBinding.bind. The variants
 * without a component argument supply DataBindingUtil.getDefaultComponent().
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.R;
import com.belvolio.widget.FamilyOnlineView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActivityFamilyBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundedImageView ivFamilyLogo;

  @NonNull
  public final ImageView ivMessageNotice;

  @NonNull
  public final ImageView ivPersonCount;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final FamilyOnlineView onlineView;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final RelativeLayout toolbarTitle;

  @NonNull
  public final TextView tvCreateFamily;

  @NonNull
  public final TextView tvDeclarationDetail;

  @NonNull
  public final TextView tvFamilyName;

  @NonNull
  public final TextView tvFamilyRank;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvNoticeNum;

  @NonNull
  public final TextView tvUnReadMessageNum;

  @NonNull
  public final TextView tvVisitorCount;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters come in alphabetical field order, not layout order, so a subclass must pass each
   * cast view in exactly this position. Several are plain ImageView or TextView, so a swap still
   * compiles. _localFieldCount is the number of observable fields the base class tracks, and
   * ActivityFamilyBindingImpl passes 0.
   */
  protected ActivityFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView ivBack, RoundedImageView ivFamilyLogo,
      ImageView ivMessageNotice, ImageView ivPersonCount, ImageView ivSend, ImageView ivSetting,
      ConstraintLayout layoutContent, FamilyOnlineView onlineView, TabLayout tablayout,
      RelativeLayout toolbarTitle, TextView tvCreateFamily, TextView tvDeclarationDetail,
      TextView tvFamilyName, TextView tvFamilyRank, TextView tvId, TextView tvLike,
      TextView tvMemberCount, TextView tvNoticeNum, TextView tvUnReadMessageNum,
      TextView tvVisitorCount, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.ivBack = ivBack;
    this.ivFamilyLogo = ivFamilyLogo;
    this.ivMessageNotice = ivMessageNotice;
    this.ivPersonCount = ivPersonCount;
    this.ivSend = ivSend;
    this.ivSetting = ivSetting;
    this.layoutContent = layoutContent;
    this.onlineView = onlineView;
    this.tablayout = tablayout;
    this.toolbarTitle = toolbarTitle;
    this.tvCreateFamily = tvCreateFamily;
    this.tvDeclarationDetail = tvDeclarationDetail;
    this.tvFamilyName = tvFamilyName;
    this.tvFamilyRank = tvFamilyRank;
    this.tvId = tvId;
    this.tvLike = tvLike;
    this.tvMemberCount = tvMemberCount;
    this.tvNoticeNum = tvNoticeNum;
    this.tvUnReadMessageNum = tvUnReadMessageNum;
    this.tvVisitorCount = tvVisitorCount;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default DataBindingComponent so callers need not. With attachToRoot true the
    // inflated tree is added to root; with false, root only supplies layout params for the
    // inflated root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_family through DataBindingUtil, which chooses the
    // concrete binding class for that layout and returns it typed as this abstract class.
    return ViewDataBinding.<ActivityFamilyBinding>inflateInternal(inflater, R.layout.activity_family, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload rather than the four-argument one, so no parent view
    // is involved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root stays detached and its XML
    // layout params are not resolved against any parent; the caller attaches it.
    return ViewDataBinding.<ActivityFamilyBinding>inflateInternal(inflater, R.layout.activity_family, null, false, component);
  }

  public static ActivityFamilyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFamilyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated activity_family layout; bind finds the
    // binding class by that layout id.
    return (ActivityFamilyBinding)bind(component, view, R.layout.activity_family);
  }
}
