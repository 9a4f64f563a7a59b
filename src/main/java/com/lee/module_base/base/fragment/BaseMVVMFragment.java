/*
 * Fetches the view model from the hosting activity's store in onViewCreated, before the base class
 * calls initData, then runs processLogic last. VM is read by reflection from this subclass's type
 * argument, so it must be a concrete class.
 */
package com.lee.module_base.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.lee.module_base.base.mvvm.BaseViewModel;

/**
 * Fragment with a plain layout and the activity's view model of class VM (shared with the
 * hosting activity and its other fragments). Runs initData, then processLogic.
 */
public abstract class BaseMVVMFragment<VM extends BaseViewModel> extends BaseFragment {

    protected VM mViewModel;

    @Override
    protected void initData() {
    }

    protected abstract void processLogic();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Must come before super.onViewCreated so initData can use mViewModel; requireActivity
        // throws if the fragment is not attached.
        mViewModel = (VM) ViewModelProviders.of(requireActivity()).get(
                (Class<BaseViewModel>) BaseViewModel.typeArgument(getClass(), BaseMVVMFragment.class, 0));
        super.onViewCreated(view, savedInstanceState);
        processLogic();
    }
}
