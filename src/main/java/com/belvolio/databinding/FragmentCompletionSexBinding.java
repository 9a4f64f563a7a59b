/*
 * Declares the typed fields for the fragment_completion_sex layout, two ImageViews, along with a
 * bindable ThirdBean variable that the concrete subclass stores and binds through setBean. getBean
 * returns that stored value. The static inflate overloads build the layout from its resource and
 * bind wraps an existing tree; the short forms add DataBindingUtil's default component and
 * delegate to the deprecated forms.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;
import com.belvolio.login.bean.ThirdBean;

public abstract class FragmentCompletionSexBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBog;

  @NonNull
  public final ImageView ivGirl;

  /**
   * Lives in the abstract type so getBean can read it; setBean in the subclass writes it.
   */
  @Bindable
  protected ThirdBean mBean;

  /**
   * Only the component, root and observed-field count go to the parent; the two views are kept in
   * final fields.
   */
  protected FragmentCompletionSexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBog, ImageView ivGirl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBog = ivBog;
    this.ivGirl = ivGirl;
  }

  /**
   * An implementation must store the bean and request a rebind for the views to reflect it.
   */
  public abstract void setBean(@Nullable ThirdBean bean);

  @Nullable
  public ThirdBean getBean() {
    // May be null until setBean is called.
    return mBean;
  }

  @NonNull
  public static FragmentCompletionSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCompletionSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always builds fragment_completion_sex; the tree joins root only when attachToRoot is true.
    return ViewDataBinding.<FragmentCompletionSexBinding>inflateInternal(inflater, R.layout.fragment_completion_sex, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCompletionSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCompletionSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must attach the returned root.
    return ViewDataBinding.<FragmentCompletionSexBinding>inflateInternal(inflater, R.layout.fragment_completion_sex, null, false, component);
  }

  public static FragmentCompletionSexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCompletionSexBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from fragment_completion_sex.
    return (FragmentCompletionSexBinding)bind(component, view, R.layout.fragment_completion_sex);
  }
}
