/*
 * Same set-up as the plain MVVM activity, but the layout is inflated through data binding. Both
 * binding and the view model are ready inside initContentView, before the toolbar setting,
 * initData and processLogic. VM is index 0 of this class's two type arguments, so the lookup
 * ignores DB.
 */
package com.lee.module_base.base.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import com.lee.module_base.base.mvvm.BaseViewModel;

/**
 * Activity with a data-bound layout (binding) and a view model (mViewModel, of the class given as
 * VM). onCreate runs initData with the saved state, then processLogic.
 */
public abstract class BaseVMActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends BaseActivity {

    public VM mViewModel;
    protected DB binding;

    @Override
    protected void initContentView() {
        // Sets the content view itself and returns the binding, which is why super.initContentView
        // is not called; calling it too would set the layout a second time.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        mViewModel = (VM) ViewModelProviders.of(this).get(
                (Class<BaseViewModel>) BaseViewModel.typeArgument(getClass(), BaseVMActivity.class, 0));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Runs after initData.
     */
    protected abstract void processLogic();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // processLogic comes last, after the base onCreate has finished.
        processLogic();
    }
}
