/*
 * Gives typed access to the seven named views of the activity_diamond_exchange layout: five
 * TextViews, an EditText and a toolbar. The inflate overloads create the view tree from that
 * layout, and the bind overloads wrap a tree that already exists. The short forms forward to the
 * deprecated ones with DataBindingUtil's default component. All fields are final, so a binding
 * always points at the view objects it was built with.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;
import com.lee.module_base.base.custom.BaseToolBar;

public abstract class ActivityDiamondExchangeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btAllDollars;

  @NonNull
  public final TextView btImmediatelyChange;

  @NonNull
  public final EditText etConverted;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvDiamondValue;

  @NonNull
  public final TextView tvWealthValue;

  /**
   * Parameters come in the same alphabetical order as the fields. A subclass must pass each view
   * in its matching position, because five of them share the TextView type and a swap would still
   * compile.
   */
  protected ActivityDiamondExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btAllDollars, TextView btImmediatelyChange, EditText etConverted,
      BaseToolBar toolbar, TextView tvCoins, TextView tvDiamondValue, TextView tvWealthValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAllDollars = btAllDollars;
    this.btImmediatelyChange = btImmediatelyChange;
    this.etConverted = etConverted;
    this.toolbar = toolbar;
    this.tvCoins = tvCoins;
    this.tvDiamondValue = tvDiamondValue;
    this.tvWealthValue = tvWealthValue;
  }

  @NonNull
  public static ActivityDiamondExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDiamondExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_diamond_exchange under the given parent. When attachToRoot is
    // true the new tree is added to that parent; otherwise the parent only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityDiamondExchangeBinding>inflateInternal(inflater, R.layout.activity_diamond_exchange, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDiamondExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDiamondExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDiamondExchangeBinding>inflateInternal(inflater, R.layout.activity_diamond_exchange, null, false, component);
  }

  public static ActivityDiamondExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDiamondExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDiamondExchangeBinding)bind(component, view, R.layout.activity_diamond_exchange);
  }
}
