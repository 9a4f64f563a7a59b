/*
 * Gives typed, final access to an EditText and four TextViews of
 * R.layout.fragment_normal_plane_send and provides the static calls that produce such a binding.
 * inflate builds the layout from an inflater, optionally under a parent, while bind wraps a view
 * already inflated from that layout. Every overload without a component asks
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload, which passes the
 * layout id to ViewDataBinding.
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

public abstract class FragmentNormalPlaneSendBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCountTime;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvSend;

  /**
   * The four TextViews are positional parameters of one type, so a subclass that passes tvCancel
   * and tvSend in swapped order still compiles, and the fields simply take the order given.
   */
  protected FragmentNormalPlaneSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, TextView tvCancel, TextView tvCountTime, TextView tvLimit,
      TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.tvCancel = tvCancel;
    this.tvCountTime = tvCountTime;
    this.tvLimit = tvLimit;
    this.tvSend = tvSend;
  }

  @NonNull
  public static FragmentNormalPlaneSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNormalPlaneSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNormalPlaneSendBinding>inflateInternal(inflater, R.layout.fragment_normal_plane_send, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNormalPlaneSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNormalPlaneSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false here, so the returned binding's root view has no
    // parent.
    return ViewDataBinding.<FragmentNormalPlaneSendBinding>inflateInternal(inflater, R.layout.fragment_normal_plane_send, null, false, component);
  }

  public static FragmentNormalPlaneSendBinding bind(@NonNull View view) {
    // Uses whatever default component is set at the time of the call, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNormalPlaneSendBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNormalPlaneSendBinding)bind(component, view, R.layout.fragment_normal_plane_send);
  }
}
