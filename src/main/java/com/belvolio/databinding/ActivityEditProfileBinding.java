/*
 * Gives typed access to the fourteen named views of the activity_edit_profile layout: six
 * RelativeLayouts, an ImageView, a RecyclerView, a toolbar and five TextViews. Callers get a
 * binding from inflate, which builds the tree from that layout, or from bind, which wraps an
 * existing tree. The short overloads add DataBindingUtil's default component, and the deprecated
 * ones call the ViewDataBinding helpers with R.layout.activity_edit_profile. Every field is final
 * and non-null and is set once in the constructor.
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

public abstract class ActivityEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout itemAvatar;

  @NonNull
  public final RelativeLayout itemBirthday;

  @NonNull
  public final RelativeLayout itemCity;

  @NonNull
  public final RelativeLayout itemIntroduce;

  @NonNull
  public final RelativeLayout itemNickName;

  @NonNull
  public final RelativeLayout itemSex;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSex;

  /**
   * The fourteen view parameters follow alphabetical order, the same as the fields. The six
   * RelativeLayouts and the five TextViews each share a type, so a misplaced argument compiles but
   * wires the wrong view to the field.
   */
  protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout itemAvatar, RelativeLayout itemBirthday, RelativeLayout itemCity,
      RelativeLayout itemIntroduce, RelativeLayout itemNickName, RelativeLayout itemSex,
      ImageView ivAvatar, RecyclerView rvPhotos, BaseToolBar toolbar, TextView tvBirthday,
      TextView tvCity, TextView tvIntroduce, TextView tvNickName, TextView tvSex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAvatar = itemAvatar;
    this.itemBirthday = itemBirthday;
    this.itemCity = itemCity;
    this.itemIntroduce = itemIntroduce;
    this.itemNickName = itemNickName;
    this.itemSex = itemSex;
    this.ivAvatar = ivAvatar;
    this.rvPhotos = rvPhotos;
    this.toolbar = toolbar;
    this.tvBirthday = tvBirthday;
    this.tvCity = tvCity;
    this.tvIntroduce = tvIntroduce;
    this.tvNickName = tvNickName;
    this.tvSex = tvSex;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag mean the returned root has no parent and no
    // parent-derived layout parameters until the caller adds it somewhere.
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, null, false, component);
  }

  public static ActivityEditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_edit_profile, whose layout id is
    // passed so the library can build the matching binding.
    return (ActivityEditProfileBinding)bind(component, view, R.layout.activity_edit_profile);
  }
}
