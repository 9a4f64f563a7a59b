/*
 * Thin model that forwards a room count to RoomListRequest. FeedRoomPresenter calls it for both
 * the first load and load-more, with the same length.
 */
package com.belvolio.home.model;

import com.belvolio.home.contract.FeedRoomContract;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.request.RoomListRequest;
import com.lee.module_base.base.mvp.BaseModel;
import com.lee.module_base.base.request.callback.RequestCallback;

import java.util.List;

public class FeedRoomModel extends BaseModel implements FeedRoomContract.Model {

    public void loadHomeRoom(int length, RequestCallback<List<RoomBean>> callback) {
        RoomListRequest.getHomeRoomList(length, callback);
    }
}
