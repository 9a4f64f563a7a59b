/*
 * Builds the screen in code instead of from a layout. A bare ConstraintLayout becomes the content
 * view, and in initData the subclass's slices are created and handed, with that container and the
 * layoutSlice callback, to BaseSlice.install. The slice list is the only shared state. Each
 * lifecycle override first lets the activity run super, then forwards the call to every slice in
 * list order.
 */
package com.lee.module_base.base.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.lee.module_base.base.slice.BaseSlice;

import java.util.List;

/**
 * Activity made of slices: its content is a ConstraintLayout holding each slice from createSlices,
 * placed by layoutSlice. initData runs onInit, installs the slices, then onInited. Lifecycle
 * calls and new intents are passed on to the slices.
 */
public abstract class SliceActivity extends BaseActivity {

    private ConstraintLayout sliceContainer;
    private List<BaseSlice> mSliceList;

    @Override
    public int getLayoutId() {
        // Never inflated: initContentView below does not call getLayoutId.
        return 0;
    }

    @Override
    protected void initContentView() {
        sliceContainer = new ConstraintLayout(this);
        // Empty at this point; the slices are added later in initData.
        setContentView(sliceContainer);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        onInit();
        mSliceList = createSlices();
        // The activity itself is passed to install, and layoutSlice is handed on as the callback
        // that receives the ConstraintSet, child view id and index of each slice.
        BaseSlice.install(this, mSliceList, sliceContainer, this::layoutSlice);
        onInited();
    }

    protected abstract List<BaseSlice> createSlices();

    protected abstract void layoutSlice(BaseSlice slice, ConstraintSet set, int childViewId, int index);

    /**
     * Before the slices are created.
     */
    protected void onInit() {
    }

    /**
     * After every slice ran initData.
     */
    protected void onInited() {
    }

    public List<BaseSlice> getmSliceList() {
        return mSliceList;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Slices get no intent argument, so the new intent is stored first for them to read
        // through getIntent.
        setIntent(intent);
        // The list is null if createSlices returned null; every forwarding method then does
        // nothing.
        if (mSliceList == null) return;
        for (BaseSlice slice : mSliceList) {
            slice.onNewIntent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSliceList == null) return;
        for (BaseSlice slice : mSliceList) {
            slice.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSliceList == null) return;
        for (BaseSlice slice : mSliceList) {
            slice.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Slices are told after super.onDestroy, so the activity's own clean-up, such as leaving
        // EventBus, has already run; the list is kept, unlike in SliceFragment.
        super.onDestroy();
        if (mSliceList == null) return;
        for (BaseSlice slice : mSliceList) {
            slice.onDestroy();
        }
    }
}
