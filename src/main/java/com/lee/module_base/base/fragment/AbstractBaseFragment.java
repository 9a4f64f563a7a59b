/*
 * Builds a presenter by reflection in onCreate, from the class the concrete subclass fixes as T,
 * and links it to this fragment when the fragment is a BaseView; onDestroy undoes that link. Any
 * failure while building leaves the fragment running without the link.
 */
package com.lee.module_base.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lee.module_base.base.mvp.AbstractPresenter;
import com.lee.module_base.base.mvp.BaseView;
import com.lee.module_base.base.mvvm.BaseViewModel;

/**
 * Fragment with a presenter: presenter is created from the type argument T and gets this
 * fragment as its view (when the fragment is one); it is released in onDestroy.
 */
public abstract class AbstractBaseFragment<T extends AbstractPresenter> extends BaseFragment {

    public T presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> presenterClass = BaseViewModel.typeArgument(getClass(), AbstractBaseFragment.class, 0);
        try {
            // Needs a public no-argument constructor. If typeArgument returned null or the
            // constructor is missing, presenter stays null; if only the BaseView cast fails,
            // presenter is set but no view was added.
            presenter = (T) presenterClass.getConstructor().newInstance();
            presenter.addView((BaseView) this);
        } catch (Exception ignore) {
            // no presenter view: a fragment that is no BaseView only uses the presenter's calls
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the only case in which addView could have run, so removeView is skipped when the
        // presenter was never linked.
        if (presenter != null && this instanceof BaseView) {
            presenter.removeView((BaseView) this);
        }
    }
}
