/*
 * Keeps the views of the name-completion layout and a ThirdBean in step in both directions.
 * setBean stores the bean, sets bit 0x1 and requests a pass; executeBindings then reads the nick
 * name, invite code, birthday and picture path and writes them into the views. Bit 0x2, set only
 * by invalidateAll, additionally installs text watchers, so edits in the two EditTexts flow back
 * through the inverse listeners into the bean's setters. The constructor runs invalidateAll, so
 * the first pass does both.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lee.module_base.BR;

public class FragmentCompletionNameBindingImpl extends FragmentCompletionNameBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * With no id table, the four bound views are found by the binding tags the layout gives them,
   * not by view id.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // values
  // listeners
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener etInviteCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Fires on each invite-code text change: reads the current text and writes it into the bean,
    // and drops the edit if no bean is set.
    @Override
    public void onChange() {
      // Inverse of bean.inviteCode
      //         is bean.setInviteCode((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInviteCode);
      // localize variables for thread safety
      // bean
      com.belvolio.login.bean.ThirdBean bean = mBean;
      // bean != null
      boolean beanJavaLangObjectNull = false;

      beanJavaLangObjectNull = (bean) != (null);
      if (beanJavaLangObjectNull) {
          bean.setInviteCode(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  private androidx.databinding.InverseBindingListener etNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Same path for the name field, writing into setNickName; a null bean makes the edit go
    // nowhere.
    @Override
    public void onChange() {
      // Inverse of bean.nickName
      //         is bean.setNickName((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName);
      // localize variables for thread safety
      // bean
      com.belvolio.login.bean.ThirdBean bean = mBean;
      // bean != null
      boolean beanJavaLangObjectNull = false;

      beanJavaLangObjectNull = (bean) != (null);
      if (beanJavaLangObjectNull) {
          bean.setNickName(((java.lang.String) (callbackArg_0)));
      }
    }
  };

  public FragmentCompletionNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots for the root and four tagged views, even though no ids are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentCompletionNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from field order: etInviteCode is slot 4, etName 2, ivHeadPic 1 and
    // tvBirthday 3.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Each bound view's tag is cleared after mapping so it no longer carries a binding marker.
    this.ivHeadPic.setTag(null);
    this.etName.setTag(null);
    this.tvBirthday.setTag(null);
    this.etInviteCode.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-invalidation bit, separate from 0x1, which only setBean raises;
        // executeBindings tells the two apart.
        mDirtyFlags = 0x2L;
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
    // Only BR.bean is recognised; any other id returns false so the caller knows it was not
    // applied.
    if (BR.bean == variableId) {
        setBean((com.belvolio.login.bean.ThirdBean) variable);
    }
    else {
        variableSet = false;
    }
        return variableSet;
  }

  public void setBean(@Nullable com.belvolio.login.bean.ThirdBean Bean) {
    // The field is written before the flag so the next pass reads the new bean.
    this.mBean = Bean;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Listeners watching the bean property on this binding are told it changed before the rebind
    // is requested.
    notifyPropertyChanged(BR.bean);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are copied and cleared under the lock, so a setBean arriving mid-pass raises a
        // fresh bit and causes another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String beanNickName = null;
    java.lang.String beanInviteCode = null;
    long beanBirthday = 0;
    boolean beanBirthdayInt0 = false;
    java.lang.String beanBirthdayInt0JavaLangObjectNullDateTimeUtilsFormatBirthdayBeanBirthday = null;
    java.lang.String beanFileHeadPic = null;
    boolean textUtilsIsEmptyBeanFileHeadPic = false;
    com.belvolio.login.bean.ThirdBean bean = mBean;

    // 0x3 covers either a new bean or a full invalidation; both refresh all four views.
    if ((dirtyFlags & 0x3L) != 0) {

            // With a null bean the strings stay null and birthday stays 0, so the views get empty
            // values.
            if (bean != null) {
                // read bean.nickName
                beanNickName = bean.getNickName();
                // read bean.inviteCode
                beanInviteCode = bean.getInviteCode();
                // read bean.birthday
                beanBirthday = bean.getBirthday();
                // read bean.fileHeadPic
                beanFileHeadPic = bean.fileHeadPic;
            }


            // read bean.birthday == 0
            beanBirthdayInt0 = (beanBirthday) == (0);
            // read TextUtils.isEmpty(bean.fileHeadPic)
            textUtilsIsEmptyBeanFileHeadPic = android.text.TextUtils.isEmpty(beanFileHeadPic);
            // read bean.birthday == 0 ? null : DateTimeUtils.formatBirthday(bean.birthday)
            beanBirthdayInt0JavaLangObjectNullDateTimeUtilsFormatBirthdayBeanBirthday = ((beanBirthdayInt0) ? (null) : (com.lee.module_base.utils.DateTimeUtils.formatBirthday(beanBirthday)));
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
        // api target 1

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInviteCode, beanInviteCode);
        // TextViewBindingAdapter.setText skips writing when the text is unchanged, which keeps the
        // inverse listeners from echoing a user's own edit back into the field.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, beanNickName);
        // A null or empty picture path skips the call entirely, so the image view keeps whatever
        // it showed before.
        if (!textUtilsIsEmptyBeanFileHeadPic) {
            com.lee.module_base.utils.ImageUtil.displayImage(this.ivHeadPic, beanFileHeadPic, 0);
        }
        // A birthday of 0, also the null-bean case, gives null text; any other value is formatted
        // by DateTimeUtils.formatBirthday.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBirthday, beanBirthdayInt0JavaLangObjectNullDateTimeUtilsFormatBirthdayBeanBirthday);
    }
    // Watchers are added only on a full invalidation (0x2), which the constructor triggers; a
    // later setBean sets only 0x1 and does not add them again.
    if ((dirtyFlags & 0x2L) != 0) {
        // api target 1

        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInviteCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInviteCodeandroidTextAttrChanged);
        // Only the inverse listener is given; the before, on and after text hooks are null.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
