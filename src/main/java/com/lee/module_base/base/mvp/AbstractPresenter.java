/*
 * Gives presenters a model built by reflection: the first type argument of the subclass's direct
 * generic superclass is created with its no-argument constructor, and model stays null if that
 * fails.
 */
package com.lee.module_base.base.mvp;

import java.lang.reflect.ParameterizedType;

public abstract class AbstractPresenter<Model extends BaseModel, B extends BaseView> extends BasePresenter<B> {

    public Model model;

    public AbstractPresenter() {
        Class<Model> thisClass =
                (Class<Model>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            model = thisClass.newInstance();
        } catch (Exception e) {}
    }

}
