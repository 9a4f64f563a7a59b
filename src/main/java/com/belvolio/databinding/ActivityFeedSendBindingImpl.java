/*
 * Maps a ConstraintLayout root and six child views, namely a background view, a cancel icon, a
 * send text, a content EditText, a limit text and a RecyclerView, into the typed fields of
 * ActivityFeedSendBinding. mapBindings fills a seven-slot array, and the private constructor casts
 * it into the superclass's parameter order. It then clears the root's tag, tags the root with this
 * binding and requests a rebind. The dirty flag is the only state, and executeBindings just resets
 * it.
 */
package com.belvolio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvolio.R;

public class ActivityFeedSendBindingImpl extends ActivityFeedSendBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_bg, 1);
    sViewsWithIds.put(R.id.iv_cancel, 2);
    sViewsWithIds.put(R.id.tv_send, 3);
    sViewsWithIds.put(R.id.et_content, 4);
    sViewsWithIds.put(R.id.tv_limit, 5);
    sViewsWithIds.put(R.id.recycler_view, 6);
  }
  // views

  public ActivityFeedSendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityFeedSendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order is EditText, ImageView, root, RecyclerView, two TextViews, then the plain
    // View, so the slots are read as 4, 2, 0, 6, 5, 3, 1 rather than in ascending order.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[1]
        );
    // layoutContent is the field built from slot 0, the root.
    this.layoutContent.setTag(null);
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
    // Returns true for any id and stores nothing.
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
