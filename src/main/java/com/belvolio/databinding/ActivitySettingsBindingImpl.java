/*
 * Connects the activity_settings layout to its abstract parent. The constructor maps thirteen view
 * ids into numbered slots, reorders them into the parent's parameter order, tags the root and asks
 * for a first pass. No variables or observed fields exist, so the dirty flag is the only state and
 * a pass merely clears it.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ids take slots 1 to 13 in this order; slot 0 is the root, and the constructor reads the
    // views back by these numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tv_account_soft, 2);
    sViewsWithIds.put(R.id.tv_me_privacy_bt, 3);
    sViewsWithIds.put(R.id.tv_me_notification_bt, 4);
    sViewsWithIds.put(R.id.tv_black_list, 5);
    sViewsWithIds.put(R.id.tv_youth_model, 6);
    sViewsWithIds.put(R.id.tv_youth_model_state, 7);
    sViewsWithIds.put(R.id.tv_clear, 8);
    sViewsWithIds.put(R.id.tv_cache, 9);
    sViewsWithIds.put(R.id.tv_user_agreement, 10);
    sViewsWithIds.put(R.id.tv_privacy_policy, 11);
    sViewsWithIds.put(R.id.tv_version, 12);
    sViewsWithIds.put(R.id.tv_logout, 13);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivitySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slots is the 13 table entries plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast picks the slot of the matching field, e.g. tvCache is slot 9 and tvClear slot 8,
    // although tvClear comes second in the table; moving an id in the table means changing its
    // index here.
    super(bindingComponent, root, 0
        , (com.lee.module_base.base.custom.BaseToolBar) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the mapping tag on the root before setRootTag links it to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough to mark a pending pass in a layout with no variables.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        // Accepts any variable id and keeps nothing.
        return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // A pass only resets the flag so hasPendingBindings reports false.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
