/*
 * Creates or updates the user's own room from state gathered by earlier calls. setTag, setType and
 * setCountry store choices, checkNull validates the name and stores it, and loadRoomInfo caches
 * the user's existing room. When nothing differs from that cached room, create reports success
 * with the existing room id instead of sending a request; otherwise it asks the server to create
 * the room. deleteCreate sends the same fields with an explicit room id, and both calls depend on
 * a name stored by an earlier successful checkNull.
 */
package com.belvolio.room.presenter;

import android.text.TextUtils;

import com.belvolio.room.contract.RoomSettingContract;
import com.lee.module_base.api.bean.room.CreateRoomBean;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.staticbean.CountryItemBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.api.request.UserRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvp.BasePresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for creating or editing the user's room; it keeps the chosen tag, country, name and
 * type between calls.
 */
public class RoomSettingPresenter extends BasePresenter<RoomSettingContract.View> implements RoomSettingContract.Presenter {

    private TagItemBean tag;
    private String roomName;
    /**
     * ROOM_MIC_1V1 is the one type that needs no tag; every other type, including the default
     * ROOM_MIC_10, needs a tag before saving.
     */
    private int roomType = AudioRoomManager.ROOM_MIC_10;
    private String roomCountryId = "";
    private UserProfileBean.UserRoomBean userRoom;

    public RoomSettingPresenter(RoomSettingContract.View mRootView) {
        super(mRootView);
    }

    /**
     * Returns true when the form is not ready and false when it is, and toggles the view's save
     * button either way. The name is stored only on success and in trimmed form; for example "
     * Lounge " is stored as "Lounge" when a tag is set or the type is ROOM_MIC_1V1.
     */
    @Override
    public boolean checkNull(String roomName) {
        if (TextUtils.isEmpty(roomName)) {
            eachView(view -> view.setSaveEnable(false));
            return true;
        }
        roomName = roomName.trim();
        if (tag == null && roomType != AudioRoomManager.ROOM_MIC_1V1) {
            eachView(view -> view.setSaveEnable(false));
            return true;
        }
        this.roomName = roomName;
        eachView(view -> view.setSaveEnable(true));
        return false;
    }

    @Override
    public void setCountry(CountryItemBean bean) {
        // The id is kept as a string built from the bean's id, and it stays empty until this is
        // called.
        roomCountryId = bean.getId() + "";
    }

    @Override
    public void create() {
        // Re-checking the stored name also refreshes the save button, and a null name fails here
        // because no checkNull has yet succeeded.
        if (checkNull(roomName)) {
            return;
        }

        // Stays null for ROOM_MIC_1V1, so no tag id is sent for that type.
        String roomTagId = null;

        if (tag != null && roomType != AudioRoomManager.ROOM_MIC_1V1) {
            roomTagId = tag.getId() + "";
        }

        boolean isTypeSame = false;//判断房间类型是否一致
        boolean isTagSame = false;//判断标签类型是否一致
        boolean isTitleSame = false;//判断房间名称是否一致
        if (userRoom != null) {
            UserProfileBean.UserRoomBean.UserRoom data = userRoom.getData();
            if (data != null) {
                String roomName = data.getRoomTitle();
                isTitleSame = this.roomName.equals(roomName);
                Long roomTagId1 = data.getRoomTagId();
                //类型不为2时比较标签和房间类型，类型为2时只比较房间类型
                if (roomType != AudioRoomManager.ROOM_MIC_1V1) {
                    isTypeSame = data.getRoomType() == roomType;
                    // A missing tag id on the existing room is read as 0 so the comparison has a
                    // value.
                    if (roomTagId1 == null) {
                        roomTagId1 = 0l;
                    }
                    if (tag != null) {
                        // For room types other than ROOM_MIC_1V1, leaving the old type counts as a
                        // change, since isTypeSame is then false.
                        isTagSame = tag.getId() == roomTagId1;
                    }

                } else if (data.getRoomType() == AudioRoomManager.ROOM_MIC_1V1) {
                    // Choosing ROOM_MIC_1V1 when the existing room already has that type counts as
                    // unchanged in both type and tag, since that type carries no tag.
                    isTypeSame = true;
                    isTagSame = true;
                }
            }

        }

        //4个条件都相同则不进行创建房间请求
        if (isTagSame && isTypeSame && isTitleSame && roomCountryId.equals(userRoom.getData().getRoomCountryId() + "")) {
            // Reached only when type, tag, title and country all match the cached room. The view
            // gets a RoomInfoBean holding only the existing room id, and no request is sent.
            if (userRoom != null) {
                RoomInfoBean roomInfoBean = new RoomInfoBean();
                roomInfoBean.setRoomId(userRoom.getData().getRoomId());
                eachView(view -> view.createSuccess(roomInfoBean));
            }
            return;
        }
        // roomTagId is null for ROOM_MIC_1V1 and otherwise is the tag id as a string, and the type
        // is sent as its decimal string.
        RoomRequest.createRoom(roomCountryId,
                roomTagId,
                roomName, String.valueOf(roomType), new RequestCallback<CreateRoomBean>() {
                    @Override
                    public void onSuccess(CreateRoomBean bean) {
                        // A reply without room info is ignored. When the server reports that a
                        // room already existed and its type changed, the view handles the existing
                        // room through isAlreadyHave; every other reply counts as a new room.
                        if (bean != null && bean.getRoomInfoBean() != null) {
                            // 已经创建房间
                            if (bean.isExistRoom() && bean.isRoomTypeChange()) {
                                eachView(view -> view.isAlreadyHave(bean.getRoomInfoBean()));
                            } else {
                                eachView(view -> view.createSuccess(bean.getRoomInfoBean()));
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        eachView(view -> view.error(e.getCode()));
                    }

                });
    }

    @Override
    public void setTag(TagItemBean tag) {
        this.tag = tag;
    }

    @Override
    public void setType(int type) {
        roomType = type;
    }

    @Override
    public void deleteCreate(long roomId) {
        if (checkNull(roomName)) {
            return;
        }
        // As in create, ROOM_MIC_1V1 (which needs no tag) sends no tag id.
        RoomRequest.deleteCreateRoom(roomCountryId,
                roomId,
                tag != null && roomType != AudioRoomManager.ROOM_MIC_1V1 ? tag.getId() + "" : null, roomName, String.valueOf(roomType), new RequestCallback<RoomInfoBean>() {
                    @Override
                    public void onSuccess(RoomInfoBean bean) {
                        if (bean != null) {
                            eachView(view -> view.createSuccess(bean));
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        eachView(view -> view.error(e.getCode()));
                    }
                });
    }

    @Override
    public void loadRoomInfo() {
        // Only the userRoom section of the current user's profile is requested. A reply without
        // it, or an error, leaves the cache as it was, so if nothing was cached before, create
        // always sends a request.
        List<String> list = new ArrayList<>();
        list.add("userRoom");
        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {
            @Override
            public void onSuccess(UserProfileBean userProfileBean) {
                UserProfileBean.UserRoomBean userRoom = userProfileBean.getUserRoom();
                if (userRoom != null) {
                    RoomSettingPresenter.this.userRoom = userRoom;
                    eachView(view -> view.setRoomInfo(userRoom));
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        }, UserManager.getInstance().getUserId(), list);
    }

}
