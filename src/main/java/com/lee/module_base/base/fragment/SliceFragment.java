/*
 * Builds its view in code like SliceActivity: onCreateView returns an empty ConstraintLayout, and
 * onViewCreated creates the slices and installs them. Slice lifetime follows the view: resume and
 * pause are forwarded, and onDestroyView destroys the slices and drops the list, so the next view
 * gets new ones. New intents are not forwarded here, unlike in SliceActivity.
 */
package com.lee.module_base.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import com.lee.module_base.base.activity.SliceActivity;
import com.lee.module_base.base.slice.BaseSlice;

import java.util.List;

/**
 * Fragment made of slices, like SliceActivity: a ConstraintLayout with the slices from
 * createSlices placed by layoutSlice; the slices work with the hosting SliceActivity T.
 */
public abstract class SliceFragment<T extends SliceActivity> extends Fragment {

    private ConstraintLayout sliceContainer;
    private List<BaseSlice> mSliceList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built with the inflater's context and no id; the fragment manager adds it to its
        // container.
        sliceContainer = new ConstraintLayout(inflater.getContext());
        return sliceContainer;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInit();
        mSliceList = createSlices();
        // install receives the host activity, not this fragment, with layoutSlice as the callback.
        BaseSlice.install((T) getActivity(), mSliceList, sliceContainer, this::layoutSlice);
        onInited();
    }

    protected abstract List<BaseSlice> createSlices();

    protected abstract void layoutSlice(BaseSlice slice, ConstraintSet set, int childViewId, int index);

    protected void onInit() {
    }

    protected void onInited() {
    }

    public List<BaseSlice> getmSliceList() {
        return mSliceList;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null if createSlices returned null or after onDestroyView cleared it; forwarding is then
        // skipped.
        if (mSliceList == null) return;
        for (BaseSlice slice : mSliceList) {
            slice.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSliceList == null) return;
        for (BaseSlice slice : mSliceList) {
            slice.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSliceList == null) return;
        for (BaseSlice slice : mSliceList) {
            slice.onDestroy();
        }
        // Cleared so a resume or pause before the next view touches no destroyed slice;
        // onViewCreated creates a fresh list.
        mSliceList = null;
    }
}
