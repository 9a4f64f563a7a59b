/*
 * Wires the message assistant layout into its binding. Ten view ids map to slots 1–10 of an
 * 11-slot array filled by mapBindings, with the ConstraintLayout root in slot 0, and the
 * constructor casts each slot into the superclass's parameters. The toolbar id comes from the
 * imported R and the rest from com.belvolio.R. Nothing is bound beyond a dirty flag that rebinding
 * clears.
 */
package com.belvolio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvora.vest2.R;

public class ActivityMessageAssistantBindingImpl extends ActivityMessageAssistantBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Any added id needs a slot below 11 and a matching cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.belvolio.R.id.tv_remind, 2);
        sViewsWithIds.put(com.belvolio.R.id.tv_reply, 3);
        sViewsWithIds.put(com.belvolio.R.id.sw_reply, 4);
        sViewsWithIds.put(com.belvolio.R.id.line_one, 5);
        sViewsWithIds.put(com.belvolio.R.id.tv_thumb_up, 6);
        sViewsWithIds.put(com.belvolio.R.id.sw_thumb_up, 7);
        sViewsWithIds.put(com.belvolio.R.id.line_two, 8);
        sViewsWithIds.put(com.belvolio.R.id.tv_present, 9);
        sViewsWithIds.put(com.belvolio.R.id.sw_present, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMessageAssistantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus ten mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMessageAssistantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order: slots 5 and 8 become lineOne and lineTwo,
        // and slot 1 becomes the toolbar. A type that does not match the layout throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            , (android.widget.Switch) bindings[10]
            , (android.widget.Switch) bindings[4]
            , (android.widget.Switch) bindings[7]
            , (com.lee.module_base.base.custom.BaseToolBar) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that marks the root as a layout root; setRootTag then attaches this
        // binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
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
            // Stays pending until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing else to do, since there are no variables or observed fields.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept; the call reports success for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no local fields, so no change is acted on.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
