/*
 * Renames the two visibility hooks of BaseLazyVMFragment; both overrides are final, so subclasses
 * implement onFirstVisible and onVisibleChange instead, and initFirst still runs just before
 * onFirstVisible.
 */
package com.lee.module_base.base.fragment;

import androidx.databinding.ViewDataBinding;

import com.lee.module_base.base.mvvm.BaseViewModel;

/**
 * Lazy pager page with the callbacks named onFirstVisible / onVisibleChange.
 */
public abstract class BaseLazyFragment2<VM extends BaseViewModel, DB extends ViewDataBinding> extends BaseLazyVMFragment<VM, DB> {

    protected abstract void onFirstVisible();

    protected abstract void onVisibleChange(boolean isVisible);

    @Override
    protected final void onFragmentFirstVisible() {
        onFirstVisible();
    }

    @Override
    protected final void onFragmentVisibleChange(boolean isVisible) {
        onVisibleChange(isVisible);
    }
}
