/*
 * Binds a ThirdBean to a layout with a LinearLayout root and two image views, selecting ivBog when
 * the bean's sex is 1 and ivGirl when it is 2. setBean stores the bean and raises dirty bit 0x1,
 * while invalidateAll raises bit 0x2, and both then ask for a rebind. executeBindings takes and
 * clears the bits under the object's lock and, when either bit is set, recomputes both selections.
 * The constructor calls invalidateAll last, so the first pass runs on fully assigned fields.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lee.module_base.BR;

public class FragmentCompletionSexBindingImpl extends FragmentCompletionSexBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentCompletionSexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: index 0 holds the root LinearLayout, and 1 and 2 hold the two image views that
    // go to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentCompletionSexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Tags on the bound views are cleared before setRootTag associates the root with this binding.
    this.mboundView0.setTag(null);
    this.ivBog.setTag(null);
    this.ivGirl.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // Only BR.bean is accepted; any other id changes nothing and returns false.
    if (BR.bean == variableId) {
        setBean((com.belvolio.login.bean.ThirdBean) variable);
    }
    else {
        variableSet = false;
    }
        return variableSet;
  }

  public void setBean(@Nullable com.belvolio.login.bean.ThirdBean Bean) {
    this.mBean = Bean;
    synchronized(this) {
        // Bit 0x1 marks the bean as changed, kept apart from the 0x2 full-invalidate bit.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.bean);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are copied and cleared inside the lock, so a setBean that arrives during this
        // pass raises a fresh bit instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int beanSex = 0;
    boolean beanSexInt1 = false;
    boolean beanSexInt2 = false;
    com.belvolio.login.bean.ThirdBean bean = mBean;

    // Mask 0x3 covers both bits. A null bean leaves beanSex at 0, so both views end up deselected.
    // Sex 2 gives ivBog false and ivGirl true, and a value of 3 selects neither.
    if ((dirtyFlags & 0x3L) != 0) {

            if (bean != null) {
                // read bean.sex
                beanSex = bean.getSex();
            }


            // read bean.sex == 1
            beanSexInt1 = (beanSex) == (1);
            // read bean.sex == 2
            beanSexInt2 = (beanSex) == (2);
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
        // api target 1

        this.ivBog.setSelected(beanSexInt1);
        // Both views are always written together, so exactly one or none of them is selected.
        this.ivGirl.setSelected(beanSexInt2);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
