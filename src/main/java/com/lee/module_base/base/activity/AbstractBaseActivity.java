/*
 * Base activity that wires MVP presenters into a subclass in two ways before the base class's
 * creation runs, and detaches the annotated ones on destroy. A presenter of the class's generic
 * type is built by reflection into the presenter field. Each field marked AppPresenter is filled
 * from App.getInstance().getPresenter with this activity as the view. initData then runs
 * initializeView before initializeData.
 */
package com.lee.module_base.base.activity;

import android.os.Bundle;

import com.lee.module_base.base.annotation.AppPresenter;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.mvp.AbstractPresenter;
import com.lee.module_base.base.mvp.BasePresenter;
import com.lee.module_base.base.mvp.BaseView;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Activity基类
 */
public abstract class AbstractBaseActivity<T extends AbstractPresenter> extends BaseActivity{

    /**
     * Stays null when the subclass names no type argument or the presenter cannot be built.
     */
    public T presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both presenter setups run before super.onCreate, so the presenters exist before the base
        // class's own creation steps.
        initializePresenterGeneric();
        initializePresenterAnnotation();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only fields declared on the concrete class are checked, so inherited annotated fields
        // are not detached; any failure, such as a cast or access error, is ignored.
        for(Field field : this.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(AppPresenter.class)) {
                try {
                    Object object = field.get(this);
                    if (object != null)
                        ((BasePresenter)object).removeView((BaseView)this);
                } catch (Exception ignore) {}
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initializeView();
        initializeData();
    }

    public abstract void initializeView();
    public abstract void initializeData();

    private void initializePresenterGeneric() {
        // Works only with a direct parameterized superclass: for A extends
        // AbstractBaseActivity<P>, types[0] is P, while a further subclass of A sees no type
        // argument and skips this step.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType)type).getActualTypeArguments();
            Class<T> presenterClass = (Class<T>) types[0];
            try {
                // P needs a public no-argument constructor; any exception silently leaves
                // presenter null.
                presenter = presenterClass.getConstructor().newInstance();
                presenter.addView((BaseView) this);
            } catch (Exception ignore) {
            }
        }
    }

    private void initializePresenterAnnotation() {
        Field[] fields = getClass().getDeclaredFields();
        for (Field field : fields) {
            if (field.isAnnotationPresent(AppPresenter.class)) {
                try {
                    // The field's declared type selects the presenter; an access failure is
                    // printed and that field is left unset.
                    BasePresenter presenter = App.getInstance().getPresenter(field.getType(), (BaseView) this);
                    field.setAccessible(true);
                    field.set(this, presenter);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
