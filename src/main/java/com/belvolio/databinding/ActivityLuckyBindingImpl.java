/*
 * Connects the lucky screen's view tree to typed view references. A static table maps 22 view ids
 * to slots 1–22, and mapBindings fills a 23-slot array from the tree, with the root in slot 0. The
 * private constructor then casts each slot and hands it to the superclass. No variables or
 * observable fields are bound, so a rebind only clears the dirty flag.
 */
package com.belvolio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvolio.R;

public class ActivityLuckyBindingImpl extends ActivityLuckyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null tells mapBindings there are no included sub-layouts to resolve.
        sIncludes = null;
        // Keys are view ids and values are slot indexes in the bindings array; every value must
        // stay below 23, the size passed in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_rule, 1);
        sViewsWithIds.put(R.id.tv_coin, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.iv_luck_title, 4);
        sViewsWithIds.put(R.id.layout_marquee, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.cb_anim, 7);
        sViewsWithIds.put(R.id.layout_container, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.tv_lucky10, 10);
        sViewsWithIds.put(R.id.tv_lucky1, 11);
        sViewsWithIds.put(R.id.tv_free, 12);
        sViewsWithIds.put(R.id.tv_lucky1_coin, 13);
        sViewsWithIds.put(R.id.tv_lucky100, 14);
        sViewsWithIds.put(R.id.tv_coin_line, 15);
        sViewsWithIds.put(R.id.layout_package, 16);
        sViewsWithIds.put(R.id.view_app_notice_un_read, 17);
        sViewsWithIds.put(R.id.tv_lucky_history, 18);
        sViewsWithIds.put(R.id.tv_fd, 19);
        sViewsWithIds.put(R.id.tv_fx, 20);
        sViewsWithIds.put(R.id.layout_gift_wrap, 21);
        sViewsWithIds.put(R.id.layout_gift, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityLuckyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an Object[23]: slot 0 holds the root and slot n
        // the view whose id maps to n, e.g. R.id.recycler_view lands in slot 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityLuckyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in its own parameter order, not slot order: slot 7 (cb_anim)
        // comes first as a CheckBox, and slot 1 (tv_rule) is third from last. A changed slot table
        // must be mirrored here or a cast throws ClassCastException; the 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (com.sunfusheng.marqueeview.MarqueeView) bindings[6]
            , (android.widget.ImageView) bindings[17]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on root so lookups on
        // that view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since the flag is the only state a rebind acts on.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until the next executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no view is written here.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing observed to react to.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
