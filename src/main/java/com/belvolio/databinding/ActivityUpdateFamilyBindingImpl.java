/*
 * Binds activity_update_family by collecting its views into a 19-slot array and handing them to
 * the parent constructor as typed fields. Slot 0 is the root and slots 1 to 18 come from the
 * static id table, so each field is cast from a fixed index. No variables or observed fields
 * exist, so the dirty flag only tracks whether the first binding pass has run.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvora.vest2.R;

public class ActivityUpdateFamilyBindingImpl extends ActivityUpdateFamilyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. For example,
        // tv_free_or_apply maps to 17, and bindings[17] is later passed in as tvFreeOrApply.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.belvolio.R.id.tv_family_picture, 2);
        sViewsWithIds.put(com.belvolio.R.id.iv_family_picture, 3);
        sViewsWithIds.put(com.belvolio.R.id.layout_family_name, 4);
        sViewsWithIds.put(R.id.tv_family_name, 5);
        sViewsWithIds.put(com.belvolio.R.id.tv_family_name_edit, 6);
        sViewsWithIds.put(com.belvolio.R.id.layout_family_declaration, 7);
        sViewsWithIds.put(com.belvolio.R.id.tv_family_declaration, 8);
        sViewsWithIds.put(com.belvolio.R.id.tv_family_declaration_edit, 9);
        sViewsWithIds.put(com.belvolio.R.id.tv_family_manager, 10);
        sViewsWithIds.put(com.belvolio.R.id.layout_members, 11);
        sViewsWithIds.put(com.belvolio.R.id.tv_family_members, 12);
        sViewsWithIds.put(com.belvolio.R.id.tv_member_count, 13);
        sViewsWithIds.put(com.belvolio.R.id.iv_arrow, 14);
        sViewsWithIds.put(com.belvolio.R.id.tv_unRead_message_num, 15);
        sViewsWithIds.put(com.belvolio.R.id.tv_join_permission, 16);
        sViewsWithIds.put(com.belvolio.R.id.tv_free_or_apply, 17);
        sViewsWithIds.put(com.belvolio.R.id.tv_disband_family, 18);
    }

    private long mDirtyFlags = -1L;
    public ActivityUpdateFamilyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 19 covers the root at slot 0 plus every slot in sViewsWithIds up to 18; any
        // new id entry needs a slot inside this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityUpdateFamilyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order: bindings[14]
        // becomes ivArrow, and bindings[0], the root, becomes layoutContent.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.lee.module_base.base.custom.BaseToolBar) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tag left on the root layout so it no longer carries a binding marker;
        // setRootTag then stores this binding on the root view.
        this.layoutContent.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so executeBindings runs once.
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
        // No value is stored; every id and value is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
