/*
 * Fills the twenty-one view fields of ActivityFamilyBinding from an inflated activity_family tree
 * and keeps the small dirty-flag state that ViewDataBinding expects. The public constructor calls
 * mapBindings with 22 slots. The private constructor casts each slot into the superclass's
 * alphabetical parameter order, then clears the root's tag, registers this binding on the root and
 * requests a rebind. Because nothing is bound by expression, executeBindings only resets the flag.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;

public class ActivityFamilyBindingImpl extends ActivityFamilyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each view id gets a fixed slot from 1 to 21; slot 0 holds the root ConstraintLayout, which
    // has no entry here.
    sViewsWithIds.put(R.id.app_bar, 1);
    sViewsWithIds.put(R.id.iv_family_logo, 2);
    sViewsWithIds.put(R.id.tv_family_name, 3);
    sViewsWithIds.put(R.id.tv_id, 4);
    sViewsWithIds.put(R.id.tv_create_family, 5);
    sViewsWithIds.put(R.id.tv_declaration_detail, 6);
    sViewsWithIds.put(R.id.iv_person_count, 7);
    sViewsWithIds.put(R.id.tv_member_count, 8);
    sViewsWithIds.put(R.id.tv_visitor_count, 9);
    sViewsWithIds.put(R.id.tv_like, 10);
    sViewsWithIds.put(R.id.tv_family_rank, 11);
    sViewsWithIds.put(R.id.online_view, 12);
    sViewsWithIds.put(R.id.tablayout, 13);
    sViewsWithIds.put(R.id.view_pager, 14);
    sViewsWithIds.put(R.id.toolbar_title, 15);
    sViewsWithIds.put(R.id.iv_back, 16);
    sViewsWithIds.put(R.id.iv_setting, 17);
    sViewsWithIds.put(R.id.tv_unRead_message_num, 18);
    sViewsWithIds.put(R.id.iv_message_notice, 19);
    sViewsWithIds.put(R.id.tv_notice_num, 20);
    sViewsWithIds.put(R.id.iv_send, 21);
  }
  // views

  public ActivityFamilyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private ActivityFamilyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed by parameter position, not in slot order. For example ivBack, the second
    // view argument, comes from slot 16 because iv_back was mapped to 16 above. A mismatch would
    // throw ClassCastException or silently attach a field to the wrong widget.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (android.widget.ImageView) bindings[16]
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.belvolio.widget.FamilyOnlineView) bindings[12]
        , (com.google.android.material.tabs.TabLayout) bindings[13]
        , (android.widget.RelativeLayout) bindings[15]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[9]
        , (androidx.viewpager.widget.ViewPager) bindings[14]
        );
    // layoutContent was built from slot 0, the root, and its layout tag is cleared once mapping is
    // done.
    this.layoutContent.setTag(null);
    setRootTag(root);
    // Starts with a rebind pending, so executeBindings runs once on the next frame.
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
    // No variables are held, so the value is ignored and true is returned for every id.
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
