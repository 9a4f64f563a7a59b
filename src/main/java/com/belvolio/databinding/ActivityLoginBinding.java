/*
 * Holds the seven views of the activity_login layout as final fields and provides inflate and bind
 * factories keyed to R.layout.activity_login. A concrete subclass resolves the views and passes
 * them through the constructor. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText etLoginName;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvLoginFacebookBt;

  @NonNull
  public final TextView tvLoginPhoneBt;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView tvLoginTip2;

  @NonNull
  public final TextView tvLoginTip3;

  /**
   * Parameters follow the alphabetical order of the field names, not the slot numbers. The
   * subclass passes bindings[2] first, for etLoginName.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etLoginName, LinearLayout ll, TextView tvLoginFacebookBt, TextView tvLoginPhoneBt,
      TextView tvLoginTip, TextView tvLoginTip2, TextView tvLoginTip3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etLoginName = etLoginName;
    this.ll = ll;
    this.tvLoginFacebookBt = tvLoginFacebookBt;
    this.tvLoginPhoneBt = tvLoginPhoneBt;
    this.tvLoginTip = tvLoginTip;
    this.tvLoginTip2 = tvLoginTip2;
    this.tvLoginTip3 = tvLoginTip3;
  }

  /**
   * Uses the default component. attachToRoot decides whether the inflated layout is added to root.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through to inflateInternal unchanged.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_login.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
