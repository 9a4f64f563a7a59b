/*
 * Connects the notification-setting layout to fifteen typed view references and keeps a single
 * dirty flag for the binding framework. The public constructor resolves views through the static
 * id table. The private one casts each slot to its widget type, passes the views up, then marks
 * the binding dirty and asks for a rebind. With no variables or observed fields, a rebind only
 * resets the flag.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;

public class ActivityNotficationSettingBindingImpl extends ActivityNotficationSettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ids take slots 1 to 15 while slot 0 stays for the root. The five switches sit in slots 4, 7,
    // 10, 12 and 15.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tv_system, 2);
    sViewsWithIds.put(R.id.tv_new_message, 3);
    sViewsWithIds.put(R.id.s_new_msg, 4);
    sViewsWithIds.put(R.id.iv_line1, 5);
    sViewsWithIds.put(R.id.tv_app_message, 6);
    sViewsWithIds.put(R.id.s_app_msg, 7);
    sViewsWithIds.put(R.id.iv_line2, 8);
    sViewsWithIds.put(R.id.tv_app, 9);
    sViewsWithIds.put(R.id.s_fans, 10);
    sViewsWithIds.put(R.id.iv_line3, 11);
    sViewsWithIds.put(R.id.s_request, 12);
    sViewsWithIds.put(R.id.iv_line4, 13);
    sViewsWithIds.put(R.id.tv_visitor, 14);
    sViewsWithIds.put(R.id.s_visitor, 15);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityNotficationSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the slot count: the root plus fifteen ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ActivityNotficationSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order: the four ImageViews
    // come first as slots 5, 8, 11 and 13. Renumbering ids in the table therefore means updating
    // these indices too. A view of another type in a slot throws ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.Switch) bindings[7]
        , (android.widget.Switch) bindings[10]
        , (android.widget.Switch) bindings[4]
        , (android.widget.Switch) bindings[12]
        , (android.widget.Switch) bindings[15]
        , (com.lee.module_base.base.custom.BaseToolBar) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[14]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag bit this binding uses. Assigning it outright, rather than OR-ing,
        // replaces the all-ones start value from the field initializer.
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
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
