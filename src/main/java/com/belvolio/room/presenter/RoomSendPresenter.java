/*
 * Sends room chat messages of three kinds: text, picture and animated picture. Each method reads
 * the current room id from AudioRoomManager and posts a RoomChatMessage on the default EventBus so
 * the message shows locally at once. Only then does it make the server request. Success needs no
 * further step, and on failure the views receive the error code, while the locally posted message
 * is not withdrawn here.
 */
package com.belvolio.room.presenter;

import android.text.TextUtils;

import com.belvolio.chat.view.SearchGiftView;
import com.belvolio.room.contract.RoomSendContract;
import com.lee.module_base.api.bean.friend.SendTextMessageBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.mvp.BasePresenter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.callback.UploadCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.ws.message.RoomChatMessage;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class RoomSendPresenter extends BasePresenter<RoomSendContract.View> implements RoomSendContract.Presenter {
    public RoomSendPresenter(RoomSendContract.View mRootView) {
        super(mRootView);
    }

    @Override
    public void sendImageMessage(File file) {
        long roomId = AudioRoomManager.getInstance().getRoomId();
        // The local copy uses the file path as its content, so it can be shown before the upload
        // finishes.
        EventBus.getDefault().post(RoomChatMessage.getMessage(file.getPath(), "RoomPicture"));

        // The "0" argument and the "RoomPicture" type are passed as they stand, and the type
        // matches the one on the local message.
        RoomRequest.sendImageMessage(file, roomId, "0", "RoomPicture", new UploadCallback<SendTextMessageBean>() {
            @Override
            public void onError(ApiException e) {
                eachView(view -> view.error(e.getCode()));
            }

            @Override
            public void onSuccess(SendTextMessageBean sendTextMessageBean) {
            }
        });
    }



    @Override
    public void sendTextMessage(String content) {
        // Empty or null text is dropped before anything is posted, so neither a local bubble nor a
        // request is made.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        long roomId = AudioRoomManager.getInstance().getRoomId();
        // 文字评论 本地显示
        EventBus.getDefault().post(RoomChatMessage.getMessage(content, "RoomText"));
        // 远程发送
        RoomRequest.sendTextMessage(content, roomId, "RoomText", false, new RequestCallback<String>() {
            @Override
            public void onSuccess(String t) {
            }

            @Override
            public void onError(ApiException e) {
                eachView(view -> view.error(e.getCode()));
            }
        });
    }

    @Override
    public void sendGifMessage(SearchGiftView.GifBean gifBean) {
        long roomId = AudioRoomManager.getInstance().getRoomId();
        // 本地显示
        EventBus.getDefault().post(RoomChatMessage.getMessage(gifBean.getSmallGiftUrl(), "RoomDynamicPicture"));
        // 远程发送
        RoomRequest.sendTextMessage(gifBean.getSmallGiftUrl(), roomId, "RoomDynamicPicture", false, new RequestCallback<String>() {
            @Override
            public void onSuccess(String t) {
            }

            @Override
            public void onError(ApiException e) {
                eachView(view -> view.error(e.getCode()));
            }
        });
    }

}
