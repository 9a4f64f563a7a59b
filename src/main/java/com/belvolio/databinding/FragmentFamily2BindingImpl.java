/*
 * Connects the views of the fragment_family2 layout to the fields of its abstract binding. It
 * binds no variables, so the dirty flag only records that a pass is pending. The static table
 * gives each of nineteen view ids a slot from 1 to 19. mapBindings fills a 20-entry array with the
 * root at slot 0, and the constructor casts each slot into its position in the superclass
 * constructor. executeBindings has nothing to apply and only clears the flag, so
 * hasPendingBindings returns false until invalidateAll runs again.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;

public class FragmentFamily2BindingImpl extends FragmentFamily2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each value is an index into the bindings array. Changing one requires changing the matching
    // cast in the constructor, or a view lands in the wrong field or the cast fails.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image, 1);
    sViewsWithIds.put(R.id.coor_bg, 2);
    sViewsWithIds.put(R.id.app_bar, 3);
    sViewsWithIds.put(R.id.iv_family_logo, 4);
    sViewsWithIds.put(R.id.tv_family_name, 5);
    sViewsWithIds.put(R.id.tv_id, 6);
    sViewsWithIds.put(R.id.iv_message_notice, 7);
    sViewsWithIds.put(R.id.tv_notice_num, 8);
    sViewsWithIds.put(R.id.iv_setting, 9);
    sViewsWithIds.put(R.id.tv_unRead_message_num, 10);
    sViewsWithIds.put(R.id.tv_declaration_detail, 11);
    sViewsWithIds.put(R.id.tv_member_count, 12);
    sViewsWithIds.put(R.id.tv_visitor_count, 13);
    sViewsWithIds.put(R.id.tv_like, 14);
    sViewsWithIds.put(R.id.tv_create_family, 15);
    sViewsWithIds.put(R.id.online_view, 16);
    sViewsWithIds.put(R.id.inner_tab_layout, 17);
    sViewsWithIds.put(R.id.view_pager, 18);
    sViewsWithIds.put(R.id.iv_send, 19);
  }
  // views

  public FragmentFamily2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 20 is the highest slot number plus one: the root at 0 and the tagged views at 1 to 19.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private FragmentFamily2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are read in the superclass parameter order, not in slot order. For example, appBar
    // comes from slot 3 and layoutContent from slot 0.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[3]
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[17]
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.belvolio.widget.FamilyOnlineView) bindings[16]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[13]
        , (androidx.viewpager.widget.ViewPager) bindings[18]
        );
    // Only the root's tag is cleared; every other slot is reached through the id table.
    this.layoutContent.setTag(null);
    setRootTag(root);
    // Runs last so that the first rebind sees every field already assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough, because no variable or observed field has its own bit.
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
    // No expressions are bound, so a pass only resets the flag.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
