/*
 * Empty contract for the main screen. Its view only inherits BaseView.
 */
package com.belvolio.home.contract;

import com.lee.module_base.base.mvp.BaseView;

public interface MainContract {

    interface View extends BaseView {

    }

    interface Model {

    }

    interface Presenter {
    }
}
