/*
 * Holds typed references to the views of the activity_level layout and provides the entry points
 * that create or attach such a binding. The abstract class only stores the view references its
 * constructor receives. A subclass finds those views in the inflated tree and passes them up in
 * the parameter order declared here. Callers either inflate the layout through an inflate
 * overload, each of which ends in ViewDataBinding.inflateInternal with R.layout.activity_level, or
 * wrap an already inflated view through bind. All fields are final, so each reference is fixed for
 * the life of the binding.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.home.view.SemiBTextView;
import com.belvolio.widget.RingHeadProgressBar;
import com.belvolio.widget.UserHeadImage;
import com.lee.module_base.base.custom.BaseToolBar;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Being abstract, this class cannot be instantiated directly; the inflate and bind factories
 * return an instance of a concrete subclass, typed as this class.
 */
public abstract class ActivityLevelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgLevelReward;

  @NonNull
  public final ImageView ivEffectLevel1;

  @NonNull
  public final ImageView ivEffectLevel2;

  @NonNull
  public final ImageView ivEffectLevel3;

  /**
   * ivHead is typed UserHeadImage rather than ImageView, so callers reach that widget's own
   * methods without a cast.
   */
  @NonNull
  public final UserHeadImage ivHead;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final ImageView ivHeadFrame1;

  @NonNull
  public final ImageView ivHeadFrame2;

  @NonNull
  public final ImageView ivHeadFrame3;

  @NonNull
  public final ImageView ivIconLevel;

  @NonNull
  public final ImageView ivLevelHeadFrame1;

  @NonNull
  public final ImageView ivLevelHeadFrame2;

  @NonNull
  public final ImageView ivLevelHeadFrame3;

  @NonNull
  public final ImageView ivSpecialEffectsBg1;

  @NonNull
  public final ImageView ivSpecialEffectsBg2;

  @NonNull
  public final ImageView ivSpecialEffectsBg3;

  @NonNull
  public final LinearLayout layoutHead;

  @NonNull
  public final LinearLayout layoutSource;

  @NonNull
  public final RelativeLayout layoutSpecial1;

  @NonNull
  public final RelativeLayout layoutSpecial2;

  @NonNull
  public final RelativeLayout layoutSpecial3;

  /**
   * progressBar is the project's RingHeadProgressBar, not the platform ProgressBar, so its API is
   * the one callers must use.
   */
  @NonNull
  public final RingHeadProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * svgLevel1 to svgLevel3 are SVGAImageView instances, so animations on them go through the SVGA
   * player API rather than plain ImageView calls.
   */
  @NonNull
  public final SVGAImageView svgLevel1;

  @NonNull
  public final SVGAImageView svgLevel2;

  @NonNull
  public final SVGAImageView svgLevel3;

  /**
   * toolbar is typed BaseToolBar from the base module, not a platform Toolbar.
   */
  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final SemiBTextView tvLevelCurrent;

  @NonNull
  public final SemiBTextView tvLevelEnd;

  @NonNull
  public final TextView tvLevelHeadFrame;

  @NonNull
  public final SemiBTextView tvLevelStart;

  /**
   * tvLevevlEndDetail and tvLevevlStartDetail keep the spelling of the ids tv_levevl_end_detail
   * and tv_levevl_start_detail that the subclass maps.
   */
  @NonNull
  public final SemiBTextView tvLevevlEndDetail;

  @NonNull
  public final SemiBTextView tvLevevlStartDetail;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final TextView tvSpecialEffects;

  @NonNull
  public final TextView tvSpecialEffects1;

  @NonNull
  public final TextView tvSpecialEffects2;

  @NonNull
  public final TextView tvSpecialEffects3;

  @NonNull
  public final TextView tvUserLevel;

  /**
   * Parameters come in the alphabetical order of the field names, and each is copied to the field
   * of the same name. A subclass must pass views in exactly this order: two parameters of the same
   * type, such as the many ImageView ones, would still compile if swapped but would bind the wrong
   * views. _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected ActivityLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, ImageView ivBgLevelReward, ImageView ivEffectLevel1, ImageView ivEffectLevel2,
      ImageView ivEffectLevel3, UserHeadImage ivHead, ImageView ivHeadBg, ImageView ivHeadFrame1,
      ImageView ivHeadFrame2, ImageView ivHeadFrame3, ImageView ivIconLevel,
      ImageView ivLevelHeadFrame1, ImageView ivLevelHeadFrame2, ImageView ivLevelHeadFrame3,
      ImageView ivSpecialEffectsBg1, ImageView ivSpecialEffectsBg2, ImageView ivSpecialEffectsBg3,
      LinearLayout layoutHead, LinearLayout layoutSource, RelativeLayout layoutSpecial1,
      RelativeLayout layoutSpecial2, RelativeLayout layoutSpecial3, RingHeadProgressBar progressBar,
      RecyclerView recyclerView, SVGAImageView svgLevel1, SVGAImageView svgLevel2,
      SVGAImageView svgLevel3, BaseToolBar toolbar, SemiBTextView tvLevelCurrent,
      SemiBTextView tvLevelEnd, TextView tvLevelHeadFrame, SemiBTextView tvLevelStart,
      SemiBTextView tvLevevlEndDetail, SemiBTextView tvLevevlStartDetail, TextView tvName1,
      TextView tvName2, TextView tvName3, TextView tvSpecialEffects, TextView tvSpecialEffects1,
      TextView tvSpecialEffects2, TextView tvSpecialEffects3, TextView tvUserLevel) {
    // The base constructor receives the binding component, root view and local field count before
    // any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivBgLevelReward = ivBgLevelReward;
    this.ivEffectLevel1 = ivEffectLevel1;
    this.ivEffectLevel2 = ivEffectLevel2;
    this.ivEffectLevel3 = ivEffectLevel3;
    this.ivHead = ivHead;
    this.ivHeadBg = ivHeadBg;
    this.ivHeadFrame1 = ivHeadFrame1;
    this.ivHeadFrame2 = ivHeadFrame2;
    this.ivHeadFrame3 = ivHeadFrame3;
    this.ivIconLevel = ivIconLevel;
    this.ivLevelHeadFrame1 = ivLevelHeadFrame1;
    this.ivLevelHeadFrame2 = ivLevelHeadFrame2;
    this.ivLevelHeadFrame3 = ivLevelHeadFrame3;
    this.ivSpecialEffectsBg1 = ivSpecialEffectsBg1;
    this.ivSpecialEffectsBg2 = ivSpecialEffectsBg2;
    this.ivSpecialEffectsBg3 = ivSpecialEffectsBg3;
    this.layoutHead = layoutHead;
    this.layoutSource = layoutSource;
    this.layoutSpecial1 = layoutSpecial1;
    this.layoutSpecial2 = layoutSpecial2;
    this.layoutSpecial3 = layoutSpecial3;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.svgLevel1 = svgLevel1;
    this.svgLevel2 = svgLevel2;
    this.svgLevel3 = svgLevel3;
    this.toolbar = toolbar;
    this.tvLevelCurrent = tvLevelCurrent;
    this.tvLevelEnd = tvLevelEnd;
    this.tvLevelHeadFrame = tvLevelHeadFrame;
    this.tvLevelStart = tvLevelStart;
    this.tvLevevlEndDetail = tvLevevlEndDetail;
    this.tvLevevlStartDetail = tvLevevlStartDetail;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvSpecialEffects = tvSpecialEffects;
    this.tvSpecialEffects1 = tvSpecialEffects1;
    this.tvSpecialEffects2 = tvSpecialEffects2;
    this.tvSpecialEffects3 = tvSpecialEffects3;
    this.tvUserLevel = tvUserLevel;
  }

  /**
   * This overload uses DataBindingUtil.getDefaultComponent(), so callers need not supply a
   * component. If attachToRoot is true, the inflated layout is added to root. If root is non-null
   * and attachToRoot is false, the layout takes its layout params from root but is not attached.
   */
  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed through unchanged. inflateInternal inflates R.layout.activity_level
   * and returns the binding for its root view.
   */
  @Deprecated
  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLevelBinding>inflateInternal(inflater, R.layout.activity_level, root, attachToRoot, component);
  }

  /**
   * Delegates to the two-argument form with the default component, which inflates with no parent.
   */
  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root element's layout_ attributes have no
    // parent to resolve against, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityLevelBinding>inflateInternal(inflater, R.layout.activity_level, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_level, using the default component.
   */
  public static ActivityLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLevelBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind resolves the binding for R.layout.activity_level, and the
    // result is cast, so the view must be the root of that layout.
    return (ActivityLevelBinding)bind(component, view, R.layout.activity_level);
  }
}
