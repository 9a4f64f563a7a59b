/*
 * Puts a view model next to a plain layout: super.initContentView sets the layout, then the view
 * model is fetched, so both exist before initData and processLogic run. The view model class is
 * read by reflection from this subclass's VM argument, so a concrete subclass must fix VM to a
 * real class.
 */
package com.lee.module_base.base.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.lee.module_base.base.mvvm.BaseViewModel;

/**
 * Activity with a plain layout and a view model (mViewModel, of the class given as VM). onCreate
 * runs initData, then processLogic.
 */
public abstract class BaseMVVMActivity<VM extends BaseViewModel> extends BaseActivity {

    protected VM mViewModel;

    @Override
    protected void initContentView() {
        super.initContentView();
        // Scoped to this activity, so the provider hands back the same instance across
        // configuration changes.
        mViewModel = (VM) ViewModelProviders.of(this).get(
                (Class<BaseViewModel>) BaseViewModel.typeArgument(getClass(), BaseMVVMActivity.class, 0));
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
        // Runs after all of BaseActivity.onCreate, including the room observer.
        processLogic();
    }
}
