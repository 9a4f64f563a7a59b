/*
 * Contract for the discover room list: the presenter's loadRoomData leads to setRoomData on the
 * view. The model declares no methods.
 */
package com.belvolio.home.contract;

import com.belvolio.home.bean.HomeDiscoverRoomBean;
import com.lee.module_base.base.mvp.BaseView;

import java.util.List;

public interface DiscoverRoomContract {

    interface View extends BaseView {
        void setRoomData(List<HomeDiscoverRoomBean> list);
    }

    interface Model {

    }

    interface Presenter {
        void loadRoomData();
    }
}
