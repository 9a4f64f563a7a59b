/*
 * Binds the chat settings layout. It finds the layout's views once, keeps them in typed fields,
 * and writes a FriendInfoBean's nickname and remarks into two text views. sViewsWithIds places the
 * views with ids into slots 3 to 24 of a 25-slot array; the root and the two bound text views take
 * slots 0 to 2 apart from that map. Changes are tracked in mDirtyFlags: 0x1 for friendBean and 0x2
 * for a full refresh. Setters and invalidateAll set bits and ask for a rebind, and executeBindings
 * clears the bits and updates the views. There is only one variable and no observed field.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;
import com.lee.module_base.BR;

public class ActivityChatSettingBindingImpl extends ActivityChatSettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each entry maps a view id to its slot in the array that mapBindings fills. Slot numbers must
    // match the indices the constructor reads, e.g. R.id.badge_view → 6 → the BadgeView.
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.rl_user, 4);
    sViewsWithIds.put(R.id.iv_chat_setting_head_pic, 5);
    sViewsWithIds.put(R.id.badge_view, 6);
    sViewsWithIds.put(R.id.sex_age_chat_setting, 7);
    sViewsWithIds.put(R.id.country_view, 8);
    sViewsWithIds.put(R.id.tv_chat_setting_id, 9);
    sViewsWithIds.put(R.id.line3, 10);
    sViewsWithIds.put(R.id.tv_name, 11);
    sViewsWithIds.put(R.id.item_nick_name, 12);
    sViewsWithIds.put(R.id.layout_cp, 13);
    sViewsWithIds.put(R.id.tv_intimacy, 14);
    sViewsWithIds.put(R.id.iv_gift, 15);
    sViewsWithIds.put(R.id.tv_cost, 16);
    sViewsWithIds.put(R.id.tv_cp_hint, 17);
    sViewsWithIds.put(R.id.tv_submit_cp, 18);
    sViewsWithIds.put(R.id.line6, 19);
    sViewsWithIds.put(R.id.tv_remove_cp, 20);
    sViewsWithIds.put(R.id.tv_chat_setting_clear_chat, 21);
    sViewsWithIds.put(R.id.tv_chat_setting_black, 22);
    sViewsWithIds.put(R.id.tv_chat_setting_report, 23);
    sViewsWithIds.put(R.id.tv_chat_setting_delete_friend, 24);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityChatSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 25 is the slot count, indices 0 to 24; 24 is the largest in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private ActivityChatSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observed local fields, which matches onFieldChange having no cases.
    // The casts follow the parent constructor's parameter order, not slot order, so slot 6 comes
    // first.
    super(bindingComponent, root, 0
        , (com.belvolio.widget.BadgeView) bindings[6]
        , (com.belvolio.widget.CountryView) bindings[8]
        , (android.widget.ImageView) bindings[12]
        , (com.belvolio.widget.UserHeadImage) bindings[5]
        , (android.widget.ImageView) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[19]
        , (android.widget.RelativeLayout) bindings[4]
        , (com.belvolio.widget.SexAgeView) bindings[7]
        , (com.lee.module_base.base.custom.BaseToolBar) bindings[3]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[9]
        , (com.belvolio.widget.NikeNameTextView) bindings[1]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[18]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Slots 1 and 2 are the two text views that executeBindings writes.
    this.tvChatSettingName.setTag(null);
    this.tvNickName.setTag(null);
    // Marks the root with this binding, so later lookups on the root view return it.
    setRootTag(root);
    // Sets 0x2 so the first pass writes both texts even before any bean is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags instead of OR-ing them, so a pending 0x1 is dropped. 0x2 alone
        // already makes executeBindings re-read mFriendBean, so nothing is lost.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from any setter or invalidateAll until the next executeBindings clears the bits.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false so the caller knows it was not taken. A value of the wrong type
    // fails at the cast.
    if (BR.friendBean == variableId) {
        setFriendBean((com.lee.module_base.api.bean.friend.FriendInfoBean) variable);
    }
    else {
        variableSet = false;
    }
        return variableSet;
  }

  public void setFriendBean(@Nullable com.lee.module_base.api.bean.friend.FriendInfoBean FriendBean) {
    // Stored outside the lock; only the flag bits are guarded.
    this.mFriendBean = FriendBean;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that the property changed, then schedules a binding pass
    // instead of writing the views here.
    notifyPropertyChanged(BR.friendBean);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so this never triggers a rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are copied and cleared in one locked step, so a setter that runs during
        // binding sets new bits and gets its own pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String friendBeanNickName = null;
    com.lee.module_base.api.bean.friend.FriendInfoBean friendBean = mFriendBean;
    java.lang.String friendBeanRemarks = null;

    // 0x3 covers both the friendBean bit and the full-refresh bit. After setFriendBean the flags
    // are 0x1, and 0x1 & 0x3 = 1, so the texts are read and set.
    if ((dirtyFlags & 0x3L) != 0) {

            // With a null bean both strings stay null and both text views get null.
            if (friendBean != null) {
                // read friendBean.nickName
                friendBeanNickName = friendBean.getNickName();
                // read friendBean.remarks
                friendBeanRemarks = friendBean.getRemarks();
            }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
        // api target 1

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChatSettingName, friendBeanNickName);
        // tvChatSettingName receives nickName, while tvNickName receives remarks.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, friendBeanRemarks);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
