/*
 * Exposes the nine views of R.layout.recyclerview_layout_rank as final fields: a ConstraintLayout,
 * the winner's head image and name, two TextViews, a LevelView, an SVGA badge view, a
 * ThreeMedalView and a nested RecyclerView. The constructor stores each view once. The inflate and
 * bind overloads without a component fetch DataBindingUtil.getDefaultComponent() and forward it to
 * the deprecated overload that takes one.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.widget.LevelView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.ThreeMedalView;
import com.belvolio.widget.UserHeadImage;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class RecyclerviewLayoutRankBinding extends ViewDataBinding {
  @NonNull
  public final SVGAImageView ivBadge;

  @NonNull
  public final UserHeadImage ivWinnerHead;

  @NonNull
  public final ConstraintLayout layoutFirst;

  @NonNull
  public final LevelView levelView;

  @NonNull
  public final RecyclerView rclView;

  @NonNull
  public final ThreeMedalView threeMedalView;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvRankType;

  @NonNull
  public final NikeNameTextView tvWinnerName;

  /**
   * Parameters follow field-name order, not the layout's order. The two plain TextViews, tvId and
   * tvRankType, share a type, so swapping them in a subclass call would still compile.
   */
  protected RecyclerviewLayoutRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SVGAImageView ivBadge, UserHeadImage ivWinnerHead, ConstraintLayout layoutFirst,
      LevelView levelView, RecyclerView rclView, ThreeMedalView threeMedalView, TextView tvId,
      TextView tvRankType, NikeNameTextView tvWinnerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBadge = ivBadge;
    this.ivWinnerHead = ivWinnerHead;
    this.layoutFirst = layoutFirst;
    this.levelView = levelView;
    this.rclView = rclView;
    this.threeMedalView = threeMedalView;
    this.tvId = tvId;
    this.tvRankType = tvRankType;
    this.tvWinnerName = tvWinnerName;
  }

  @NonNull
  public static RecyclerviewLayoutRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflating with a parent and attachToRoot false gives the top view layout params from the
    // parent without adding it to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerviewLayoutRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerviewLayoutRankBinding>inflateInternal(inflater, R.layout.recyclerview_layout_rank, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerviewLayoutRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the top view gets no layout params from one, and the caller adds it to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerviewLayoutRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerviewLayoutRankBinding>inflateInternal(inflater, R.layout.recyclerview_layout_rank, null, false, component);
  }

  public static RecyclerviewLayoutRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerviewLayoutRankBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding built for the view; the view must be a root inflated from
    // recyclerview_layout_rank.
    return (RecyclerviewLayoutRankBinding)bind(component, view, R.layout.recyclerview_layout_rank);
  }
}
