/*
 * Defines model, view and presenter roles for runtime permission requests: the presenter takes a
 * fragment and permission names, the model delivers results to an RxJava observer as a string
 * list, and the view hears success or failure.
 */
package com.belvolio.common.contract;

import androidx.fragment.app.Fragment;

import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.mvp.BaseView;

import io.reactivex.Observer;

import java.util.List;

/**
 * @desc 权限请求的契约接口类
 *
 */

public interface PermissionContract {

    interface Model {
        void requestPermission(Fragment presenter, Observer<List<String>> observer,
                               String... permissions);
    }

    interface View extends BaseView {
        void getAllPermissionSuccess();

        void getPermissionFailed();

    }

    interface Presenter {
        void requestPermission(Fragment view, String... permissions);

        void requestPushPermission(BaseActivity view);
    }
}
