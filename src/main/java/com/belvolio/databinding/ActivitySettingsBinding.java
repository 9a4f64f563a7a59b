/*
 * Declares the typed view fields for the activity_settings layout: a BaseToolBar and twelve
 * TextViews that callers reach directly from the binding. The constructor only stores the views
 * the concrete subclass resolved, and the static inflate and bind overloads are the ways to obtain
 * an instance, either by building a new tree or by wrapping an existing one. Forms without a
 * component use DataBindingUtil's default component and delegate to the deprecated forms, which
 * call ViewDataBinding.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;
import com.lee.module_base.base.custom.BaseToolBar;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
  /**
   * A project type from module_base rather than a platform view, so the layout must contain that
   * exact class at this id.
   */
  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final TextView tvAccountSoft;

  @NonNull
  public final TextView tvBlackList;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvMeNotificationBt;

  @NonNull
  public final TextView tvMePrivacyBt;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvYouthModel;

  @NonNull
  public final TextView tvYouthModelState;

  /**
   * Parameters come in the field order declared above, which is not the order the views are
   * numbered in the layout; the subclass does the matching.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseToolBar toolbar, TextView tvAccountSoft, TextView tvBlackList, TextView tvCache,
      TextView tvClear, TextView tvLogout, TextView tvMeNotificationBt, TextView tvMePrivacyBt,
      TextView tvPrivacyPolicy, TextView tvUserAgreement, TextView tvVersion, TextView tvYouthModel,
      TextView tvYouthModelState) {
    // The parent receives only the component, the root and the observed-field count; the views are
    // kept in the final fields below.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvAccountSoft = tvAccountSoft;
    this.tvBlackList = tvBlackList;
    this.tvCache = tvCache;
    this.tvClear = tvClear;
    this.tvLogout = tvLogout;
    this.tvMeNotificationBt = tvMeNotificationBt;
    this.tvMePrivacyBt = tvMePrivacyBt;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
    this.tvVersion = tvVersion;
    this.tvYouthModel = tvYouthModel;
    this.tvYouthModelState = tvYouthModelState;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this overload always builds activity_settings, attached to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the tree with no parent; the caller must attach the returned root.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_settings.
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
