/*
 * Maps the fragment_me layout onto FragmentMeBinding. sViewsWithIds gives each of 21 view ids a
 * slot from 1 to 21, mapBindings fills a 22-slot array with the root LinearLayout in slot 0, and
 * the private constructor picks slots out of that array in the superclass's parameter order. After
 * that the class only tracks mDirtyFlags under its own lock, since it declares no variables and
 * observes no fields; executeBindings touches no view.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;

public class FragmentMeBindingImpl extends FragmentMeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The slot numbers are the only link between this table and the constructor. For example,
    // badge_view is slot 4, so badgeView receives bindings[4], and big_medal_view is slot 14, so
    // bigMedalView receives bindings[14]. Renumbering an entry without changing the matching cast
    // moves a view into the wrong field or throws ClassCastException.
    sViewsWithIds.put(R.id.iv_me_head_pic, 1);
    sViewsWithIds.put(R.id.tv_me_user_name, 2);
    sViewsWithIds.put(R.id.iv_level, 3);
    sViewsWithIds.put(R.id.badge_view, 4);
    sViewsWithIds.put(R.id.tv_user_id, 5);
    sViewsWithIds.put(R.id.three_medal_view, 6);
    sViewsWithIds.put(R.id.iv_user_edit, 7);
    sViewsWithIds.put(R.id.iv_user_profile, 8);
    sViewsWithIds.put(R.id.rl_wallet, 9);
    sViewsWithIds.put(R.id.rl_level, 10);
    sViewsWithIds.put(R.id.level_view_big, 11);
    sViewsWithIds.put(R.id.rl_me_personal_look, 12);
    sViewsWithIds.put(R.id.rl_medal, 13);
    sViewsWithIds.put(R.id.big_medal_view, 14);
    sViewsWithIds.put(R.id.rl_car, 15);
    sViewsWithIds.put(R.id.iv_me_car, 16);
    sViewsWithIds.put(R.id.tv_me_invitation_bt, 17);
    sViewsWithIds.put(R.id.tv_me_notice_bt, 18);
    sViewsWithIds.put(R.id.view_app_notice_un_read, 19);
    sViewsWithIds.put(R.id.tv_me_report_bt, 20);
    sViewsWithIds.put(R.id.tv_me_setting_bt, 21);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentMeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 22 is one root slot plus the 21 entries above; a smaller size would leave no room for the
    // highest slot, 21.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private FragmentMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts run in the superclass's alphabetical parameter order, so the indices jump around:
    // 4, 14, 3, 16, 1 and so on.
    super(bindingComponent, root, 0
        , (com.belvolio.widget.BadgeView) bindings[4]
        , (com.belvolio.widget.ThreeMedalView) bindings[14]
        , (com.belvolio.widget.LevelView) bindings[3]
        , (android.widget.ImageView) bindings[16]
        , (com.belvolio.widget.UserHeadImage) bindings[1]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (com.belvolio.widget.LevelView) bindings[11]
        , (android.widget.RelativeLayout) bindings[15]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.RelativeLayout) bindings[9]
        , (com.belvolio.widget.ThreeMedalView) bindings[6]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (com.belvolio.widget.NikeNameTextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[19]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Invalidating here resets mDirtyFlags from its all-bits initial value to 1 and schedules the
    // first rebind.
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
    boolean variableSet = true;
        // Nothing is stored; the method answers true for every id and value, null included.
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
