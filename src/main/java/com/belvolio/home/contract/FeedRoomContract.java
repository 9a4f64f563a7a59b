/*
 * Contract for the room feed. The presenter's loadData and loadMore drive a view that receives
 * banners, rooms and online user ids.
 */
package com.belvolio.home.contract;

import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.bean.staticbean.BannerItemBean;
import com.lee.module_base.base.mvp.BaseView;

import java.util.List;

public interface FeedRoomContract {

    interface View extends BaseView {
        void setBannerData(List<BannerItemBean> bannerItemBeans);

        void setNewData(List<RoomBean> roomBeans);

        void setOnLineData(List<String> onLineUserIds);

        /**
         * Lets the presenter show and hide the view's loading state around requests.
         */
        public void showLoading();

        public void hideLoading();


    }

    interface Model {

    }

    interface Presenter {
        void loadData();

        void loadMore();
    }
}
