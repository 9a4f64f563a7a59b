/*
 * Fetches, kicks and searches members of an audio room, and passes each server reply to the
 * attached views through eachView. loadData takes the room id from its caller, while kick and
 * search read it from AudioRoomManager. A successful kick also lowers the manager's member count,
 * so the count stays in step with the list the view shows.
 */
package com.belvolio.room.presenter;

import com.belvolio.R;
import com.belvolio.room.contract.RoomMemberContract;
import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.room.RoomMemberBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.mvp.BasePresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomMemberPresenter extends BasePresenter<RoomMemberContract.View> implements RoomMemberContract.Presenter {

    @Override
    public void loadData(long roomId, int type) {
        // The type argument goes to the request unchanged, and the whole list bean reaches the
        // view. A failed load leaves the view untouched.
        RoomRequest.loadRoomMember(roomId, type, new RequestCallback<BaseListBean<RoomMemberBean>>() {
            @Override
            public void onSuccess(BaseListBean<RoomMemberBean> bean) {
                eachView(view -> view.setData(bean));
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    @Override
    public void kickMember(int userId, int position) {
        RoomRequest.kickMember(
                AudioRoomManager.getInstance().getRoomId(),
                userId,
                new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String str) {
                        // The count drop and the row removal happen only on success. The position
                        // is the index given at call time, so the view removes that index even if
                        // its list changed while the request was in flight.
                        AudioRoomManager.getInstance().deleteMemberCount();
                        eachView(view -> view.removeUser(position));
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showShort(R.string.request_fail);
                    }
                });
    }

    @Override
    public void searchMember(String key) {
        RoomRequest.searchMember(
                AudioRoomManager.getInstance().getRoomId(),
                key,
                new RequestCallback<List<RoomMemberBean>>() {
                    @Override
                    public void onSuccess(List<RoomMemberBean> list) {
                        eachView(view -> view.setSearchData(list));
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed search hands the view an empty list, so earlier results are
                        // cleared instead of left showing.
                        eachView(view -> view.setSearchData(new ArrayList<>()));
                    }
                });
    }
}
