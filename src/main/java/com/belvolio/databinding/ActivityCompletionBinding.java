/*
 * Gives typed, final access to the three id-bearing views of R.layout.activity_completion, plus
 * static ways to get an instance. The inflate overloads load that layout through
 * ViewDataBinding.inflateInternal. bind wraps a view already inflated from it. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the view
 * references through the protected constructor.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;
import com.lee.module_base.base.custom.BaseToolBar;

public abstract class ActivityCompletionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final TextView tvCompSaveBt;

  protected ActivityCompletionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flFragment, BaseToolBar toolbar, TextView tvCompSaveBt) {
    // _localFieldCount is how many observed fields the subclass tracks. The view fields are final
    // and set exactly once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.flFragment = flFragment;
    this.toolbar = toolbar;
    this.tvCompSaveBt = tvCompSaveBt;
  }

  @NonNull
  public static ActivityCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCompletionBinding>inflateInternal(inflater, R.layout.activity_completion, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout params are not resolved against
    // a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCompletionBinding>inflateInternal(inflater, R.layout.activity_completion, null, false, component);
  }

  public static ActivityCompletionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompletionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built, so the cast holds for views from this layout.
    return (ActivityCompletionBinding)bind(component, view, R.layout.activity_completion);
  }
}
