/*
 * Concrete binding for activity_login. It finds seven views by id and places them in an eight-slot
 * array whose slot 0 is the ConstraintLayout root, then passes them to the parent constructor. No
 * variable or observed field exists, so the dirty flag only marks a pending bind, which
 * executeBindings clears.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each slot here must match the index the private constructor reads. For example, tv_login_tip
    // maps to 7, and bindings[7] becomes tvLoginTip.
    sViewsWithIds.put(R.id.ll, 1);
    sViewsWithIds.put(R.id.et_login_name, 2);
    sViewsWithIds.put(R.id.tv_login_tip3, 3);
    sViewsWithIds.put(R.id.tv_login_tip2, 4);
    sViewsWithIds.put(R.id.tv_login_phone_bt, 5);
    sViewsWithIds.put(R.id.tv_login_facebook_bt, 6);
    sViewsWithIds.put(R.id.tv_login_tip, 7);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the seven mapped slots plus the root at 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Here the root is a ConstraintLayout; if the layout's root has a different class, this cast
    // fails.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Storing the binding on the root lets DataBindingUtil.getBinding find it from the view.
    setRootTag(root);
    // invalidateAll runs last, so the first bind is queued only after all views are stored.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Returns true for any variable id, although nothing is stored.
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
        // Only clears the flag, since there is nothing to bind.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
