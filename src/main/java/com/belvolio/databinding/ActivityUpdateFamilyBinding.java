/*
 * Exposes the views of the activity_update_family layout as public final fields and builds the
 * binding through static inflate and bind factories. A concrete subclass looks the views up and
 * passes them to the protected constructor, which stores each one as given. Callers then read
 * fields such as tvFamilyName or toolbar directly. The factories without a component argument use
 * DataBindingUtil.getDefaultComponent(), and the overloads that take a component are deprecated.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;
import com.lee.module_base.base.custom.BaseToolBar;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActivityUpdateFamilyBinding extends ViewDataBinding {
  /**
   * All fields are declared non-null, so a subclass must supply a view for each one; the concrete
   * subclass in this package passes the layout root in as layoutContent.
   */
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RoundedImageView ivFamilyPicture;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutFamilyDeclaration;

  @NonNull
  public final RelativeLayout layoutFamilyName;

  @NonNull
  public final RelativeLayout layoutMembers;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final TextView tvDisbandFamily;

  @NonNull
  public final TextView tvFamilyDeclaration;

  @NonNull
  public final TextView tvFamilyDeclarationEdit;

  @NonNull
  public final TextView tvFamilyManager;

  @NonNull
  public final TextView tvFamilyMembers;

  @NonNull
  public final TextView tvFamilyName;

  @NonNull
  public final TextView tvFamilyNameEdit;

  @NonNull
  public final TextView tvFamilyPicture;

  @NonNull
  public final TextView tvFreeOrApply;

  @NonNull
  public final TextView tvJoinPermission;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvUnReadMessageNum;

  /**
   * _localFieldCount is the number of observable fields the base class tracks. The view arguments
   * follow field order, not the index order of the array they are taken from, so reordering them
   * here means changing every subclass call to match.
   */
  protected ActivityUpdateFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, RoundedImageView ivFamilyPicture, ConstraintLayout layoutContent,
      RelativeLayout layoutFamilyDeclaration, RelativeLayout layoutFamilyName,
      RelativeLayout layoutMembers, BaseToolBar toolbar, TextView tvDisbandFamily,
      TextView tvFamilyDeclaration, TextView tvFamilyDeclarationEdit, TextView tvFamilyManager,
      TextView tvFamilyMembers, TextView tvFamilyName, TextView tvFamilyNameEdit,
      TextView tvFamilyPicture, TextView tvFreeOrApply, TextView tvJoinPermission,
      TextView tvMemberCount, TextView tvUnReadMessageNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivFamilyPicture = ivFamilyPicture;
    this.layoutContent = layoutContent;
    this.layoutFamilyDeclaration = layoutFamilyDeclaration;
    this.layoutFamilyName = layoutFamilyName;
    this.layoutMembers = layoutMembers;
    this.toolbar = toolbar;
    this.tvDisbandFamily = tvDisbandFamily;
    this.tvFamilyDeclaration = tvFamilyDeclaration;
    this.tvFamilyDeclarationEdit = tvFamilyDeclarationEdit;
    this.tvFamilyManager = tvFamilyManager;
    this.tvFamilyMembers = tvFamilyMembers;
    this.tvFamilyName = tvFamilyName;
    this.tvFamilyNameEdit = tvFamilyNameEdit;
    this.tvFamilyPicture = tvFamilyPicture;
    this.tvFreeOrApply = tvFreeOrApply;
    this.tvJoinPermission = tvJoinPermission;
    this.tvMemberCount = tvMemberCount;
    this.tvUnReadMessageNum = tvUnReadMessageNum;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  public static ActivityUpdateFamilyBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateFamilyBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Both public inflate routes that take a parent end here, passing the layout id so the library
    // can create the matching binding class.
    return ViewDataBinding.<ActivityUpdateFamilyBinding>inflateInternal(inflater, R.layout.activity_update_family, root, attachToRoot, component);
  }

  public static ActivityUpdateFamilyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateFamilyBinding inflate(LayoutInflater inflater, Object component) {
    // Uses no parent and never attaches, so the caller adds getRoot() to a view hierarchy itself.
    return ViewDataBinding.<ActivityUpdateFamilyBinding>inflateInternal(inflater, R.layout.activity_update_family, null, false, component);
  }

  public static ActivityUpdateFamilyBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateFamilyBinding bind(View view, Object component) {
    // Wraps a view already inflated from activity_update_family; the cast assumes the view belongs
    // to that layout.
    return (ActivityUpdateFamilyBinding)bind(component, view, R.layout.activity_update_family);
  }
}
