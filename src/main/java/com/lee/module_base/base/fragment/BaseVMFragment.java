/*
 * Like the plain MVVM fragment, but the view comes from data binding: createView inflates through
 * DataBindingUtil and hands the binding's root to BaseFragment, which stores it as rootView. The
 * view model is then fetched in onViewCreated before initData, and processLogic runs last.
 */
package com.lee.module_base.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import com.lee.module_base.base.mvvm.BaseViewModel;

/**
 * Fragment with a data-bound layout (binding) and the activity's view model of class VM (shared
 * with the hosting activity and its other fragments). Runs initData, then processLogic.
 */
public abstract class BaseVMFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends BaseFragment {

    protected VM mViewModel;
    protected DB binding;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // binding is replaced each time the view is created, so it always matches the current
        // view.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    protected abstract void processLogic();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // VM is index 0 of the two type arguments; fetching it before super keeps it ready for
        // initData.
        mViewModel = (VM) ViewModelProviders.of(requireActivity()).get(
                (Class<BaseViewModel>) BaseViewModel.typeArgument(getClass(), BaseVMFragment.class, 0));
        super.onViewCreated(view, savedInstanceState);
        processLogic();
    }
}
