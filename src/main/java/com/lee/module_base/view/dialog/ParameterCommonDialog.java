/*
 * Abstract CommonDialog whose subclasses build their views in initializeView, which runs before
 * each super.show; initView is left empty.
 */
package com.lee.module_base.view.dialog;

import android.content.Context;

public abstract class ParameterCommonDialog extends CommonDialog {


    public ParameterCommonDialog(Context context) {
        super(context);
    }

    public ParameterCommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void show() {
        initializeView();
        super.show();
    }

    public abstract void initializeView();
}
