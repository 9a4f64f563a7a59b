package com.belvolio.user.contract;

import com.lee.module_base.base.mvp.BaseView;

/**
 * MVP contract for the user profile screen; it declares no methods yet.
 */
public interface UserProfileContract {
    interface Model {

    }

    interface View extends BaseView {

    }

    interface Presenter {

    }
}
