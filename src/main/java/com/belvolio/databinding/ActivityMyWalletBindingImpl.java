/*
 * Turns the wallet layout's view tree into the binding's fields. Fourteen ids map to slots 1–14,
 * and mapBindings fills a 15-slot array with the ConstraintLayout root at slot 0. The private
 * constructor casts every slot to the type the superclass declares. Rebinding only sets and clears
 * a dirty flag, since no variable or observed field exists.
 */
package com.belvolio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvora.vest2.R;

public class ActivityMyWalletBindingImpl extends ActivityMyWalletBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids come from both the imported R and com.belvolio.R; each value must stay below 15, the
        // size passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.belvolio.R.id.gl1, 2);
        sViewsWithIds.put(R.id.cl_content1, 3);
        sViewsWithIds.put(R.id.tv_num, 4);
        sViewsWithIds.put(R.id.tv_num_up, 5);
        sViewsWithIds.put(com.belvolio.R.id.tv_balance1, 6);
        sViewsWithIds.put(com.belvolio.R.id.cl_content2, 7);
        sViewsWithIds.put(R.id.tv_num2, 8);
        sViewsWithIds.put(com.belvolio.R.id.tv_diamond_balance, 9);
        sViewsWithIds.put(R.id.tv_change_money, 10);
        sViewsWithIds.put(R.id.tv_tixian_money, 11);
        sViewsWithIds.put(com.belvolio.R.id.tv_title, 12);
        sViewsWithIds.put(R.id.iv_first_recharge, 13);
        sViewsWithIds.put(R.id.rl_recharges, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMyWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus fourteen ids; e.g. R.id.rl_recharges fills slot 14, the last
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMyWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast list walks the superclass parameter order: slot 3 becomes clContent1 as an
        // ImageView, slot 7 becomes clContent2 as a ConstraintLayout, and slot 2 becomes gl1 as a
        // Guideline.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.lee.module_base.base.custom.BaseToolBar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.yy.mobile.rollingtextview.RollingTextView) bindings[4]
            , (com.belvolio.home.view.SemiBTextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root tag; setRootTag then records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, the only thing executeBindings reacts to.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending between invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view writes; it just resets the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts and discards every variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so nothing changes.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
