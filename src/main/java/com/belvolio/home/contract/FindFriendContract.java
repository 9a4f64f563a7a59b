/*
 * Contract for finding friends. loadData feeds setData on the view, and getData returns a
 * recommendation list from the presenter.
 */
package com.belvolio.home.contract;

import com.lee.module_base.api.bean.friend.RecommendBean;
import com.lee.module_base.base.mvp.BaseView;

import java.util.List;

public interface FindFriendContract {

    interface View extends BaseView {
        void setData(List<RecommendBean> list);
    }

    interface Model {

    }

    interface Presenter {
        void loadData();
        List<RecommendBean> getData();
    }
}
