/*
 * Concrete binding for activity_feed_detail that locates its views once and otherwise only tracks
 * a dirty flag. The public constructor has mapBindings walk the tree into a 28-slot array, with
 * the root in slot 0 and the 27 ids of sViewsWithIds in slots 1 to 27. The private constructor
 * then reads those slots in the parent's alphabetical parameter order. The layout has no variables
 * or observable fields, so each rebind pass merely clears mDirtyFlags.
 */
package com.belvolio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvora.vest2.R;

public class ActivityFeedDetailBindingImpl extends ActivityFeedDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The id constants are drawn from more than one R class. mapBindings matches on the
        // integer value, so each constant must equal the id the view carries in the inflated
        // layout, or that view's slot is not filled.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.belvolio.R.id.refresh_layout, 2);
        sViewsWithIds.put(com.belvolio.R.id.layout_content, 3);
        sViewsWithIds.put(com.belvolio.R.id.layout_app_bar, 4);
        sViewsWithIds.put(com.belvolio.R.id.layout_app_bar_content, 5);
        sViewsWithIds.put(com.belvolio.R.id.iv_head, 6);
        sViewsWithIds.put(com.belvolio.R.id.iv_more, 7);
        sViewsWithIds.put(com.belvolio.R.id.iv_identify, 8);
        sViewsWithIds.put(com.belvolio.R.id.tv_name, 9);
        sViewsWithIds.put(com.belvolio.R.id.tv_date, 10);
        sViewsWithIds.put(com.zhihu.matisse.R.id.tv_content, 11);
        sViewsWithIds.put(com.belvolio.R.id.layout_pics, 12);
        sViewsWithIds.put(com.belvolio.R.id.tv_notice_content, 13);
        sViewsWithIds.put(com.belvolio.R.id.tv_gift_count, 14);
        sViewsWithIds.put(com.belvolio.R.id.tv_like_count, 15);
        sViewsWithIds.put(com.belvolio.R.id.tv_replay_count, 16);
        sViewsWithIds.put(com.belvolio.R.id.bg_like, 17);
        sViewsWithIds.put(com.belvolio.R.id.iv_like_selected, 18);
        sViewsWithIds.put(com.belvolio.R.id.recycler_view, 19);
        sViewsWithIds.put(com.belvolio.R.id.layout_container, 20);
        sViewsWithIds.put(com.belvolio.R.id.layout_send, 21);
        sViewsWithIds.put(com.belvolio.R.id.et_send, 22);
        sViewsWithIds.put(com.belvolio.R.id.tv_send, 23);
        sViewsWithIds.put(com.belvolio.R.id.iv_gift, 24);
        sViewsWithIds.put(com.belvolio.R.id.iv_like, 25);
        sViewsWithIds.put(com.belvolio.R.id.gift_show_view, 26);
        sViewsWithIds.put(com.belvolio.R.id.send_gift_panel, 27);
    }

    public ActivityFeedDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all 28 slots in a single walk of the view tree, starting at root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityFeedDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of sequence because the arguments follow the parent's parameter
        // order. The first argument, bgLike, is slot 17 (R.id.bg_like), and layoutRoot is slot 0,
        // the root view itself, which has no entry in sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[17]
            , (android.widget.EditText) bindings[22]
            , (com.belvolio.room.view.gift.GiftShowView) bindings[26]
            , (android.widget.ImageView) bindings[24]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[20]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (com.belvolio.user.view.SendGiftPanel) bindings[27]
            , (com.lee.module_base.base.custom.BaseToolBar) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            );
        // layoutRoot is the root, so this clears the plain tag that mapBindings used to find it.
        // setRootTag then links the binding to the root view.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules the first pass.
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
            // A nonzero flag means a pass is still due. This holds from construction until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, though the layout declares no variables and nothing is
        // kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed objects, so no change can dirty the
        // binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so a pass consists only of clearing the flag
            // under the same lock that invalidateAll takes.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
