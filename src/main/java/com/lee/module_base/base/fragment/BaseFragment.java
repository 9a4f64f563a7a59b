/*
 * Supplies the shared fragment flow: onCreateView stores the root from the overridable createView,
 * onViewCreated then calls initData, and onDestroy leaves EventBus. EventBus registration is
 * opt-in through registerEvent, while unregistering always happens.
 */
package com.lee.module_base.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lee.module_base.utils.EventBusUtils;

/**
 * Fragment基类: rootView is inflated from getLayoutId; initData runs once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is replaced each time the view is created, and subclasses read their views from
        // it.
        rootView = createView(inflater, container);
        return rootView;
    }

    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned view to container.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so initData runs again when a fragment's view is rebuilt,
        // for example on coming back from the back stack.
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * Registers this fragment with EventBus until onDestroy.
     */
    public void registerEvent() {
        // Unlike BaseActivity, this is a call for the subclass to make, not a flag to override.
        EventBusUtils.register(this);
    }

    /**
     * True once the fragment is no longer attached or its activity is finishing, so late
     * callbacks can skip view work.
     */
    public boolean isFinish() {
        // Order matters: the null check on getActivity comes before isFinishing is called on it.
        return !isAdded() || getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
