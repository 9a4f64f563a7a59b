/*
 * Works out whether the page is really on screen from the pager's visible hint, show and hide, and
 * resume and pause, and passes each result to dispatchVisible. isVisibleNow holds the last
 * reported state so only real changes reach the callbacks.
 */
package com.lee.module_base.base.fragment;

import androidx.databinding.ViewDataBinding;

import com.lee.module_base.base.mvvm.BaseViewModel;

/**
 * BaseVMFragment for pages of a pager or tabs: the first time the page is shown to the user
 * initFirst and onFragmentFirstVisible run, and onFragmentVisibleChange each time it is shown or
 * left.
 */
public abstract class BaseLazyVMFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends BaseVMFragment<VM, DB> {

    private boolean isFirstVisible = true;
    private boolean isVisibleNow;

    protected abstract void onFragmentFirstVisible();

    protected abstract void onFragmentVisibleChange(boolean isVisible);

    /**
     * Set-up that waits for the first time the page is shown.
     */
    protected void initFirst() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint set before resume, as a pager may do, is ignored here; onResume reads it then.
        if (isResumed()) {
            dispatchVisible(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchVisible(!hidden && getUserVisibleHint());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisible(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always reports the page as not visible.
        dispatchVisible(false);
    }

    private void dispatchVisible(boolean visible) {
        // Example: resumed with hint true gives initFirst, onFragmentFirstVisible, then
        // onFragmentVisibleChange(true); swiping away gives only onFragmentVisibleChange(false);
        // coming back gives only onFragmentVisibleChange(true); a repeated true stops here.
        if (visible == isVisibleNow) return;
        isVisibleNow = visible;
        if (visible && isFirstVisible) {
            isFirstVisible = false;
            initFirst();
            onFragmentFirstVisible();
        }
        onFragmentVisibleChange(visible);
    }
}
