/*
 * Declares the typed view handles for the privacy-setting layout and the static ways to get an
 * instance: inflate a new view tree from R.layout.activity_privacy_setting, or bind a tree already
 * inflated from it. The short overloads fill in DataBindingUtil's default component and forward to
 * the deprecated overloads that take one, which call into ViewDataBinding. A concrete subclass
 * supplies the views to the protected constructor.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;
import com.lee.module_base.base.custom.BaseToolBar;

public abstract class ActivityPrivacySettingBinding extends ViewDataBinding {
  @NonNull
  public final Switch sDisturb;

  @NonNull
  public final Switch sStealth;

  @NonNull
  public final Switch sTracked;

  @NonNull
  public final BaseToolBar toolbar;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; ActivityPrivacySettingBindingImpl
   * passes 0.
   */
  protected ActivityPrivacySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch sDisturb, Switch sStealth, Switch sTracked, BaseToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sDisturb = sDisturb;
    this.sStealth = sStealth;
    this.sTracked = sTracked;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacySettingBinding>inflateInternal(inflater, R.layout.activity_privacy_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new tree is returned unattached. The XML
    // layout parameters of its root are not resolved against any parent.
    return ViewDataBinding.<ActivityPrivacySettingBinding>inflateInternal(inflater, R.layout.activity_privacy_setting, null, false, component);
  }

  public static ActivityPrivacySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_privacy_setting.
    return (ActivityPrivacySettingBinding)bind(component, view, R.layout.activity_privacy_setting);
  }
}
