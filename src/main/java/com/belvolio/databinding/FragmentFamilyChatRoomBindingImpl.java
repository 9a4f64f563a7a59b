/*
 * Connects the fragment_family_chat_room views to the fields of the abstract binding; it binds no
 * variables. The id table assigns slots 1 to 5, and mapBindings fills six slots with the root
 * SmartRefreshLayout at slot 0. The constructor casts the slots into the superclass fields and
 * then invalidates. Each binding pass only clears the single dirty bit, so hasPendingBindings
 * stays true only until that pass runs.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;

public class FragmentFamilyChatRoomBindingImpl extends FragmentFamilyChatRoomBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each value is an index into the bindings array and must match the cast that reads it in the
    // constructor.
    sViewsWithIds.put(R.id.layout_container, 1);
    sViewsWithIds.put(R.id.tv_chat_room, 2);
    sViewsWithIds.put(R.id.rv_chat_room, 3);
    sViewsWithIds.put(R.id.tv_in_room, 4);
    sViewsWithIds.put(R.id.rv_in_room, 5);
  }
  // views

  public FragmentFamilyChatRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six entries: the root at 0 and the five mapped ids at 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentFamilyChatRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are read in the superclass parameter order. refreshLayout is slot 0, the root
    // itself, and layoutContainer is slot 1.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    // Clears the root's tag before setRootTag links the root to this binding.
    this.refreshLayout.setTag(null);
    setRootTag(root);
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
        // With nothing bound, a pass only resets the flag.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
