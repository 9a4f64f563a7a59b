/*
 * Declares the typed fields for the fragment_completion_name layout, two EditTexts, an ImageView
 * and a TextView, along with a bindable ThirdBean variable. The subclass implements setBean to
 * store the bean and schedule a rebind that copies its values into the views, while getBean reads
 * the stored value back. The static inflate and bind overloads are the ways to get an instance,
 * the short forms adding DataBindingUtil's default component before delegating.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;
import com.belvolio.login.bean.ThirdBean;

public abstract class FragmentCompletionNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInviteCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivHeadPic;

  @NonNull
  public final TextView tvBirthday;

  /**
   * Kept in the abstract type so getBean works without the subclass; only setBean writes it.
   */
  @Bindable
  protected ThirdBean mBean;

  /**
   * Receives views already resolved by the subclass; the parent takes only the component, root and
   * observed-field count.
   */
  protected FragmentCompletionNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInviteCode, EditText etName, ImageView ivHeadPic, TextView tvBirthday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInviteCode = etInviteCode;
    this.etName = etName;
    this.ivHeadPic = ivHeadPic;
    this.tvBirthday = tvBirthday;
  }

  /**
   * Implementations must both store the bean and request a rebind, or the views keep showing the
   * old values.
   */
  public abstract void setBean(@Nullable ThirdBean bean);

  @Nullable
  public ThirdBean getBean() {
    // Returns whatever setBean last stored, which may be null.
    return mBean;
  }

  @NonNull
  public static FragmentCompletionNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCompletionNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates fragment_completion_name, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentCompletionNameBinding>inflateInternal(inflater, R.layout.fragment_completion_name, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCompletionNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCompletionNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving attachment to the caller.
    return ViewDataBinding.<FragmentCompletionNameBinding>inflateInternal(inflater, R.layout.fragment_completion_name, null, false, component);
  }

  public static FragmentCompletionNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCompletionNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view built from fragment_completion_name.
    return (FragmentCompletionNameBinding)bind(component, view, R.layout.fragment_completion_name);
  }
}
