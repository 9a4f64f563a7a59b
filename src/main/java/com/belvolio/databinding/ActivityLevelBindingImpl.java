/*
 * Concrete binding for activity_level: it finds each view by id in the inflated tree, passes the
 * views to the abstract parent, and takes part in the ViewDataBinding rebind cycle. The static
 * sViewsWithIds table maps each view id to a slot in the array that mapBindings fills, with slot 0
 * holding the root LinearLayout. The private constructor casts each slot to the type the parent
 * expects. No variable is handled and no field is observed, so a single dirty bit only records
 * that a bind is pending, and executeBindings does nothing but clear it.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvora.vest2.R;

public class ActivityLevelBindingImpl extends ActivityLevelBinding {

  /**
   * With no included layouts, mapBindings resolves views only through sViewsWithIds and the root
   * tag.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots run from 1 to 42, and 0 is kept for the root. For example, iv_head is stored at 4, so
   * bindings[4] becomes ivHead.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // toolbar and recycler_view resolve through com.calvora.vest2.R, while every other id comes
    // from com.belvolio.R. Each id must equal the one the layout actually uses, or that slot stays
    // null.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(com.belvolio.R.id.iv_bg, 2);
    sViewsWithIds.put(com.belvolio.R.id.iv_head_bg, 3);
    sViewsWithIds.put(com.belvolio.R.id.iv_head, 4);
    sViewsWithIds.put(com.belvolio.R.id.iv_icon_level, 5);
    sViewsWithIds.put(com.belvolio.R.id.tv_level_current, 6);
    sViewsWithIds.put(com.belvolio.R.id.progress_bar, 7);
    sViewsWithIds.put(com.belvolio.R.id.tv_level_start, 8);
    sViewsWithIds.put(com.belvolio.R.id.tv_levevl_start_detail, 9);
    sViewsWithIds.put(com.belvolio.R.id.tv_level_end, 10);
    sViewsWithIds.put(com.belvolio.R.id.tv_levevl_end_detail, 11);
    sViewsWithIds.put(com.belvolio.R.id.layout_source, 12);
    sViewsWithIds.put(com.belvolio.R.id.iv_bg_level_reward, 13);
    sViewsWithIds.put(com.belvolio.R.id.tv_level_head_frame, 14);
    sViewsWithIds.put(com.belvolio.R.id.iv_head_frame_1, 15);
    sViewsWithIds.put(com.belvolio.R.id.iv_level_head_frame_1, 16);
    sViewsWithIds.put(com.belvolio.R.id.iv_head_frame_2, 17);
    sViewsWithIds.put(com.belvolio.R.id.iv_level_head_frame_2, 18);
    sViewsWithIds.put(com.belvolio.R.id.iv_head_frame_3, 19);
    sViewsWithIds.put(com.belvolio.R.id.iv_level_head_frame_3, 20);
    sViewsWithIds.put(com.belvolio.R.id.tv_special_effects, 21);
    sViewsWithIds.put(com.belvolio.R.id.iv_special_effects_bg1, 22);
    sViewsWithIds.put(com.belvolio.R.id.layout_special1, 23);
    sViewsWithIds.put(com.belvolio.R.id.svg_level1, 24);
    sViewsWithIds.put(com.belvolio.R.id.iv_effect_level1, 25);
    sViewsWithIds.put(com.belvolio.R.id.tv_name1, 26);
    sViewsWithIds.put(com.belvolio.R.id.tv_special_effects1, 27);
    sViewsWithIds.put(com.belvolio.R.id.iv_special_effects_bg2, 28);
    sViewsWithIds.put(com.belvolio.R.id.layout_special2, 29);
    sViewsWithIds.put(com.belvolio.R.id.svg_level2, 30);
    sViewsWithIds.put(com.belvolio.R.id.iv_effect_level2, 31);
    sViewsWithIds.put(com.belvolio.R.id.tv_name2, 32);
    sViewsWithIds.put(com.belvolio.R.id.tv_special_effects2, 33);
    sViewsWithIds.put(com.belvolio.R.id.iv_special_effects_bg3, 34);
    sViewsWithIds.put(com.belvolio.R.id.layout_special3, 35);
    sViewsWithIds.put(com.belvolio.R.id.svg_level3, 36);
    sViewsWithIds.put(com.belvolio.R.id.iv_effect_level3, 37);
    sViewsWithIds.put(com.belvolio.R.id.tv_name3, 38);
    sViewsWithIds.put(com.belvolio.R.id.tv_special_effects3, 39);
    sViewsWithIds.put(com.belvolio.R.id.layout_head, 40);
    sViewsWithIds.put(com.belvolio.R.id.tv_user_level, 41);
    // recycler_view takes slot 42, the highest one, so it sits at the last index of the 43-element
    // array.
    sViewsWithIds.put(R.id.recycler_view, 42);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * The array length 43 must exceed the highest slot in sViewsWithIds, which is 42. mapBindings
   * walks the tree from root and stores each view whose id is in the table at its slot; a slot
   * stays null if its id is not found.
   */
  public ActivityLevelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
  }
  /**
   * Each cast reads the slot of one view, in the parent's parameter order. For example, the first
   * argument, ivBg, takes bindings[2] because iv_bg maps to 2, and toolbar takes bindings[1]. If
   * the layout has a view of another class at that id, the cast throws ClassCastException. The 0
   * passed on is the local field count.
   */
  private ActivityLevelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[31]
        , (android.widget.ImageView) bindings[37]
        , (com.belvolio.widget.UserHeadImage) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.ImageView) bindings[34]
        , (android.widget.LinearLayout) bindings[40]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[23]
        , (android.widget.RelativeLayout) bindings[29]
        , (android.widget.RelativeLayout) bindings[35]
        , (com.belvolio.widget.RingHeadProgressBar) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[42]
        , (com.opensource.svgaplayer.SVGAImageView) bindings[24]
        , (com.opensource.svgaplayer.SVGAImageView) bindings[30]
        , (com.opensource.svgaplayer.SVGAImageView) bindings[36]
        , (com.lee.module_base.base.custom.BaseToolBar) bindings[1]
        , (com.belvolio.home.view.SemiBTextView) bindings[6]
        , (com.belvolio.home.view.SemiBTextView) bindings[10]
        , (android.widget.TextView) bindings[14]
        , (com.belvolio.home.view.SemiBTextView) bindings[8]
        , (com.belvolio.home.view.SemiBTextView) bindings[11]
        , (com.belvolio.home.view.SemiBTextView) bindings[9]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[38]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[39]
        , (android.widget.TextView) bindings[41]
        );
    // Slot 0 is the layout root, which mapBindings stores there whatever sViewsWithIds holds.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag on the root that mapBindings used to recognize it, so the tag does not stay
    // on the view.
    this.mboundView0.setTag(null);
    // setRootTag stores this binding on the root view, which is how DataBindingUtil.getBinding
    // later finds it from the view.
    setRootTag(root);
    // Marks the binding dirty and schedules the first bind. This also replaces the all-ones
    // initial value of mDirtyFlags with 1, because field initializers run right after super
    // returns and before this line.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The write happens under the same lock that hasPendingBindings and executeBindings use for
    // mDirtyFlags.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings instead of calling it, so several invalidations
    // before the next frame lead to one bind.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Stays true after invalidateAll until executeBindings clears the flag; there are no child
    // bindings to check as well.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any variable id is reported as set, although nothing is stored.
    boolean variableSet = true;
        return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The switch has no cases because the local field count is 0; returning false tells the base
    // class that no rebind is needed.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only the dirty flag is cleared. There are no expressions to evaluate, so the views keep
    // whatever state callers gave them.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
