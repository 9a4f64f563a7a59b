/*
 * Loads the hot room list for the discover tab and turns it into rows for the view: a header row
 * titled with the hot room string, then one row per room. The request goes straight through
 * RoomListRequest, not through DiscoverRoomModel.
 */
package com.belvolio.home.presenter;

import com.belvolio.R;
import com.belvolio.Wiki;
import com.belvolio.home.bean.HomeDiscoverRoomBean;
import com.belvolio.home.contract.DiscoverRoomContract;
import com.belvolio.home.model.DiscoverRoomModel;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.request.RoomListRequest;
import com.lee.module_base.base.mvp.AbstractPresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscoverRoomPresenter extends AbstractPresenter<DiscoverRoomModel, DiscoverRoomContract.View> implements DiscoverRoomContract.Presenter {

    @Override
    public void loadRoomData() {
        // A fresh list is made on each call and captured by the callback, so repeated loads never
        // share rows.
        List<HomeDiscoverRoomBean> data = new ArrayList<>();
        RoomListRequest.getHomeRoomHotListNew(51, new RequestCallback<List<RoomBean>>() {
            @Override
            public void onSuccess(List<RoomBean> roomBeans) {
                LogUtils.iTag("mydata", "新房间列表成功：" + roomBeans);
                // With no rooms the header is left out and the view gets an empty list. For
                // example, zero rooms give [], while three rooms give four rows: the header and
                // three room rows.
                if (roomBeans.size() > 0) {
                    data.add(new HomeDiscoverRoomBean(true, true, Wiki.getInstance().getString(R.string.hot_room)  ));
                    for (RoomBean bean : roomBeans) {
                        data.add(new HomeDiscoverRoomBean(bean));
                    }
                }
                eachView(view -> {
                    view.setRoomData(data);
                });
            }

            @Override
            public void onError(ApiException e) {
                // Failures are only logged, and the view is not told.
                LogUtils.iTag("mydata", "新房间列表失败：" + e.getMessage());
            }
        });

    }
}
