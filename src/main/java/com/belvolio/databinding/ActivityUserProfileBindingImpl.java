/*
 * Binds activity_user_profile by walking the view tree into a 24-slot array and passing typed
 * views to the parent constructor. Slot 0 is the outer layout, slots 1 and 2 are views found by
 * their binding tags, and slots 3 to 23 come from the id table. The LinearLayout in slot 2 is kept
 * in a private field rather than exposed. There are no variables, so the dirty flag only marks
 * whether the first pass has run.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;

public class ActivityUserProfileBindingImpl extends ActivityUserProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to a slot. For example, v_status_bar maps to 21, and
        // bindings[21] becomes vStatusBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_layout_user_head, 3);
        sViewsWithIds.put(R.id.layout_user_playing, 4);
        sViewsWithIds.put(R.id.layout_user_room, 5);
        sViewsWithIds.put(R.id.layout_photo, 6);
        sViewsWithIds.put(R.id.layout_soul_gem, 7);
        sViewsWithIds.put(R.id.layout_medalwall, 8);
        sViewsWithIds.put(R.id.layout_dressup, 9);
        sViewsWithIds.put(R.id.layout_car_wall, 10);
        sViewsWithIds.put(R.id.user_profile_footer, 11);
        sViewsWithIds.put(R.id.refresh_view, 12);
        sViewsWithIds.put(R.id.nest_scroll_view, 13);
        sViewsWithIds.put(R.id.view_line1, 14);
        sViewsWithIds.put(R.id.rl_gift, 15);
        sViewsWithIds.put(R.id.id_anim_cp, 16);
        sViewsWithIds.put(R.id.gift_show_view, 17);
        sViewsWithIds.put(R.id.send_gift_panel, 18);
        sViewsWithIds.put(R.id.cl_toolbar, 19);
        sViewsWithIds.put(R.id.iv_toolbar_bg, 20);
        sViewsWithIds.put(R.id.v_status_bar, 21);
        sViewsWithIds.put(com.calvora.vest2.R.id.toolbar, 22);
        sViewsWithIds.put(R.id.fl_ban_view, 23);
    }
    @NonNull
    private final LinearLayout mboundView2;

    private long mDirtyFlags = -1L;
    public ActivityUserProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 24 covers the root at 0, the two tagged views at 1 and 2, and the id table up
        // to slot 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityUserProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order follows the parent's fields, so the slot numbers jump: clContent is slot
        // 1, clContentAll is the root at slot 0, and toolbar is slot 22.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[23]
            , (com.belvolio.room.view.gift.GiftShowView) bindings[17]
            , (com.belvolio.widget.like.TCHeartLayout) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.belvolio.user.view.SendGiftPanel) bindings[18]
            , (com.lee.module_base.base.custom.BaseToolBar) bindings[22]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[21]
            , (android.view.View) bindings[14]
            );
        // Clears the tags on the three tag-located views once they are captured; the root then
        // gets this binding through setRootTag.
        this.clContent.setTag(null);
        this.clContentAll.setTag(null);
        // Assigned after super because this field belongs only to this subclass and has no
        // matching parent parameter.
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 and schedules executeBindings, which then resets it to 0.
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
        // Stores nothing; any variable id is reported as set.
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
            // Only clears the pending state; no view values are written.
            mDirtyFlags = 0;
        }
    }
}
