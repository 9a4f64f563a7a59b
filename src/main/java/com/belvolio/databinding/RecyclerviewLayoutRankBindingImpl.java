/*
 * Finds the nine views of recyclerview_layout_rank once when built and hands them to the
 * superclass. The LinearLayout root is kept privately, and with no bound expressions
 * executeBindings changes no view. mapBindings fills ten slots, the root at 0 and the ids of
 * sViewsWithIds at 1 to 9.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;

public class RecyclerviewLayoutRankBindingImpl extends RecyclerviewLayoutRankBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_rank_type, 1);
    sViewsWithIds.put(R.id.layout_first, 2);
    sViewsWithIds.put(R.id.iv_winner_head, 3);
    sViewsWithIds.put(R.id.tv_winner_name, 4);
    sViewsWithIds.put(R.id.tv_id, 5);
    sViewsWithIds.put(R.id.level_view, 6);
    sViewsWithIds.put(R.id.iv_badge, 7);
    sViewsWithIds.put(R.id.three_medal_view, 8);
    sViewsWithIds.put(R.id.rcl_view, 9);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public RecyclerviewLayoutRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root plus nine ids. Any id absent from the layout leaves its slot, and so its
    // field, null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private RecyclerviewLayoutRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the superclass's name order: badge 7, winner head 3, layout_first 2,
    // level 6, list 9, medals 8, id text 5, rank-type text 1, winner name 4.
    super(bindingComponent, root, 0
        , (com.opensource.svgaplayer.SVGAImageView) bindings[7]
        , (com.belvolio.widget.UserHeadImage) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.belvolio.widget.LevelView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (com.belvolio.widget.ThreeMedalView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (com.belvolio.widget.NikeNameTextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the one dirty bit and requests a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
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
    // Every variable id is reported as set, though nothing is stored.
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
