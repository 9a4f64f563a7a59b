/*
 * Holds typed references to the 22 views of the activity_lucky layout and provides the inflate and
 * bind factories for R.layout.activity_lucky. The constructor stores the views that a concrete
 * subclass resolves from the inflated tree. The inflate overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and all inflate overloads end in
 * ViewDataBinding.inflateInternal. bind wraps a root view that is already inflated.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.sunfusheng.marqueeview.MarqueeView;

public abstract class ActivityLuckyBinding extends ViewDataBinding {
  /**
   * cbAnim is a CheckBox, so its checked state can be read and set directly.
   */
  @NonNull
  public final CheckBox cbAnim;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLuckTitle;

  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final FrameLayout layoutGift;

  @NonNull
  public final RelativeLayout layoutGiftWrap;

  @NonNull
  public final RelativeLayout layoutMarquee;

  @NonNull
  public final FrameLayout layoutPackage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoinLine;

  @NonNull
  public final TextView tvFd;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvFx;

  @NonNull
  public final TextView tvLucky1;

  @NonNull
  public final TextView tvLucky10;

  @NonNull
  public final TextView tvLucky100;

  @NonNull
  public final TextView tvLucky1Coin;

  @NonNull
  public final TextView tvLuckyHistory;

  @NonNull
  public final TextView tvRule;

  /**
   * tvTitle is declared as MarqueeView, not TextView, so the marquee API is available without a
   * cast; the view at that id in the layout must be of that class.
   */
  @NonNull
  public final MarqueeView tvTitle;

  @NonNull
  public final ImageView viewAppNoticeUnRead;

  /**
   * Parameters follow the alphabetical order of the field names, and the subclass passes views by
   * position. Many TextView parameters appear in a row, so swapping two of them would still
   * compile but would bind the wrong views.
   */
  protected ActivityLuckyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAnim, ImageView ivClose, ImageView ivLuckTitle, RelativeLayout layoutContainer,
      FrameLayout layoutGift, RelativeLayout layoutGiftWrap, RelativeLayout layoutMarquee,
      FrameLayout layoutPackage, RecyclerView recyclerView, TextView tvCoin, TextView tvCoinLine,
      TextView tvFd, TextView tvFree, TextView tvFx, TextView tvLucky1, TextView tvLucky10,
      TextView tvLucky100, TextView tvLucky1Coin, TextView tvLuckyHistory, TextView tvRule,
      MarqueeView tvTitle, ImageView viewAppNoticeUnRead) {
    // The base constructor runs first, with the component, root and local field count, before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAnim = cbAnim;
    this.ivClose = ivClose;
    this.ivLuckTitle = ivLuckTitle;
    this.layoutContainer = layoutContainer;
    this.layoutGift = layoutGift;
    this.layoutGiftWrap = layoutGiftWrap;
    this.layoutMarquee = layoutMarquee;
    this.layoutPackage = layoutPackage;
    this.recyclerView = recyclerView;
    this.tvCoin = tvCoin;
    this.tvCoinLine = tvCoinLine;
    this.tvFd = tvFd;
    this.tvFree = tvFree;
    this.tvFx = tvFx;
    this.tvLucky1 = tvLucky1;
    this.tvLucky10 = tvLucky10;
    this.tvLucky100 = tvLucky100;
    this.tvLucky1Coin = tvLucky1Coin;
    this.tvLuckyHistory = tvLuckyHistory;
    this.tvRule = tvRule;
    this.tvTitle = tvTitle;
    this.viewAppNoticeUnRead = viewAppNoticeUnRead;
  }

  /**
   * Uses the default component. If attachToRoot is true, the inflated layout is added to root.
   */
  @NonNull
  public static ActivityLuckyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLuckyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through unchanged to inflateInternal.
    return ViewDataBinding.<ActivityLuckyBinding>inflateInternal(inflater, R.layout.activity_lucky, root, attachToRoot, component);
  }

  /**
   * Delegates with the default component to the form that inflates without a parent.
   */
  @NonNull
  public static ActivityLuckyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLuckyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must attach the returned root view
    // itself.
    return ViewDataBinding.<ActivityLuckyBinding>inflateInternal(inflater, R.layout.activity_lucky, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_lucky, using the default component.
   */
  public static ActivityLuckyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLuckyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of activity_lucky.
    return (ActivityLuckyBinding)bind(component, view, R.layout.activity_lucky);
  }
}
