/*
 * Holds typed, final references to 21 views of R.layout.fragment_me, so callers reach them without
 * looking them up by id. The views are plain ImageViews, TextViews, RelativeLayouts and one View,
 * plus the project's BadgeView, ThreeMedalView, LevelView, UserHeadImage and NikeNameTextView
 * widgets. Instances come from the static inflate overloads, which create the layout, or from the
 * bind overloads, which wrap an existing view. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which hand R.layout.fragment_me to
 * ViewDataBinding, and FragmentMeBindingImpl supplies the views through the protected constructor.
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

import com.belvolio.R;
import com.belvolio.widget.BadgeView;
import com.belvolio.widget.LevelView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.ThreeMedalView;
import com.belvolio.widget.UserHeadImage;

public abstract class FragmentMeBinding extends ViewDataBinding {
  /**
   * Fields are ordered alphabetically by name, not by their order in the layout, and the
   * constructor parameters follow the same order.
   */
  @NonNull
  public final BadgeView badgeView;

  /**
   * bigMedalView and threeMedalView share the type ThreeMedalView, and ivLevel and levelViewBig
   * share LevelView, so a swapped constructor argument compiles without error.
   */
  @NonNull
  public final ThreeMedalView bigMedalView;

  @NonNull
  public final LevelView ivLevel;

  @NonNull
  public final ImageView ivMeCar;

  @NonNull
  public final UserHeadImage ivMeHeadPic;

  @NonNull
  public final ImageView ivUserEdit;

  @NonNull
  public final ImageView ivUserProfile;

  @NonNull
  public final LevelView levelViewBig;

  @NonNull
  public final RelativeLayout rlCar;

  @NonNull
  public final RelativeLayout rlLevel;

  @NonNull
  public final RelativeLayout rlMePersonalLook;

  @NonNull
  public final RelativeLayout rlMedal;

  @NonNull
  public final RelativeLayout rlWallet;

  @NonNull
  public final ThreeMedalView threeMedalView;

  @NonNull
  public final TextView tvMeInvitationBt;

  @NonNull
  public final TextView tvMeNoticeBt;

  @NonNull
  public final TextView tvMeReportBt;

  @NonNull
  public final TextView tvMeSettingBt;

  @NonNull
  public final NikeNameTextView tvMeUserName;

  @NonNull
  public final TextView tvUserId;

  /**
   * Typed as plain View, so only View methods are available on it.
   */
  @NonNull
  public final View viewAppNoticeUnRead;

  /**
   * All 21 views are passed by position, and several parameters share a type (five
   * RelativeLayouts, five TextViews and three ImageViews), so callers must keep this exact order.
   */
  protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BadgeView badgeView, ThreeMedalView bigMedalView, LevelView ivLevel, ImageView ivMeCar,
      UserHeadImage ivMeHeadPic, ImageView ivUserEdit, ImageView ivUserProfile,
      LevelView levelViewBig, RelativeLayout rlCar, RelativeLayout rlLevel,
      RelativeLayout rlMePersonalLook, RelativeLayout rlMedal, RelativeLayout rlWallet,
      ThreeMedalView threeMedalView, TextView tvMeInvitationBt, TextView tvMeNoticeBt,
      TextView tvMeReportBt, TextView tvMeSettingBt, NikeNameTextView tvMeUserName,
      TextView tvUserId, View viewAppNoticeUnRead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
    this.bigMedalView = bigMedalView;
    this.ivLevel = ivLevel;
    this.ivMeCar = ivMeCar;
    this.ivMeHeadPic = ivMeHeadPic;
    this.ivUserEdit = ivUserEdit;
    this.ivUserProfile = ivUserProfile;
    this.levelViewBig = levelViewBig;
    this.rlCar = rlCar;
    this.rlLevel = rlLevel;
    this.rlMePersonalLook = rlMePersonalLook;
    this.rlMedal = rlMedal;
    this.rlWallet = rlWallet;
    this.threeMedalView = threeMedalView;
    this.tvMeInvitationBt = tvMeInvitationBt;
    this.tvMeNoticeBt = tvMeNoticeBt;
    this.tvMeReportBt = tvMeReportBt;
    this.tvMeSettingBt = tvMeSettingBt;
    this.tvMeUserName = tvMeUserName;
    this.tvUserId = tvUserId;
    this.viewAppNoticeUnRead = viewAppNoticeUnRead;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null for the parent and false for attaching means the root is returned detached.
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, null, false, component);
  }

  public static FragmentMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding for R.layout.fragment_me, and the cast narrows it to
    // this type.
    return (FragmentMeBinding)bind(component, view, R.layout.fragment_me);
  }
}
