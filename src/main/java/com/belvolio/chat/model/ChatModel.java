/*
 * Sends and loads messages for a single chat peer whose id is held in one field. The presenter is
 * expected to call setUserId before anything else, since every request reads that id. History
 * comes from RongCloudManager; text, face, voice and image sends go through FriendRequest. Gift,
 * GIF and car-refusal calls build an HTTP request from a URL key, map the response through
 * HttpManager.HttpRequestFunc, apply RxMainHelper's schedulers and subscribe the caller's
 * callback.
 */
package com.belvolio.chat.model;

import com.belvolio.chat.contract.ChatContract;
import com.lee.module_base.api.bean.friend.SendTextMessageBean;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.request.FriendRequest;
import com.lee.module_base.base.mvp.BaseModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.callback.UploadCallback;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.base.rongCloud.callback.RongCloudCallback;

import io.rong.imlib.model.Message;

import java.io.File;
import java.util.List;

public class ChatModel extends BaseModel implements ChatContract.Model {

    /**
     * Peer user id shared by every request below; it stays 0 until setUserId runs.
     */
    private long uid;

    @Override
    public void setUserId(long userId) {
        uid = userId;
    }

    @Override
    public void loadHistory(int page, RongCloudCallback<List<Message>> requestCallback) {
        // The long id is turned into a string because the RongCloud target id is text; page size
        // is fixed at 20.
        RongCloudManager.getInstance().getHistoryMessages(uid + "", page, 20, requestCallback);
    }

    @Override
    public void senVoiceMessage(String filePath, String voicePath, int duration, UploadCallback<SendTextMessageBean> requestCallback) {
        FriendRequest.sendVoiceMessage(uid + "", filePath, duration, requestCallback);
    }

    public void sendTextMessage(String content, String type, RequestCallback<SendTextMessageBean> requestCallback) {
        // type must be non-null because equals is called on it. Only the exact value
        // "FriendDynamicFace" takes the face-message path; any other value is sent as plain text.
        if (type.equals("FriendDynamicFace")){
            FriendRequest.sendFaceMessage(uid + "", content, requestCallback);
        }else{
            FriendRequest.sendTextMessage(uid + "", content, requestCallback);
        }
    }

    /**
     * The endpoint is looked up by key from UrlManager, so the path lives outside this class.
     */
    public void sendSearchGifMessage(String gifUrl, RequestCallback<SendTextMessageBean> requestCallback) {
        String endpoint = UrlManager.getUrl("send_dynamic_picture");
        HttpManager.getInstance()
                .getService().sendSearchGifMessage(endpoint, uid + "", gifUrl)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    public void sendImageMessage(File file, UploadCallback<SendTextMessageBean> requestCallback) {
        FriendRequest.sendImageMessage(file, uid, requestCallback);
    }

    /**
     * Uses the "send_gift" endpoint; sendPackGiftMessage below is the same chain on
     * "send_pack_gift" for gifts taken from the user's pack.
     */
    public void sendGiftMessage(GiftItemBean giftBean, int number, RequestCallback<SendGiftResultBean> requestCallback) {
        String url = UrlManager.getUrl("send_gift");
        HttpManager.getInstance()
                .getService().sendGift(url, uid, giftBean.getId(), number)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    public void sendPackGiftMessage(GiftItemBean giftItemBean, int sendNumber, RequestCallback<SendGiftResultBean> requestCallback){
        String url = UrlManager.getUrl("send_pack_gift");
        HttpManager.getInstance()
                .getService().sendPackageGIft(url, uid, giftItemBean.getId(), sendNumber)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }

    /**
     * Unlike the other methods this one does not use uid; the requesting user id is passed in
     * explicitly.
     */
    public void disagreeSendCar(long requestUserId, long applyId, int carId, String reason, RequestCallback<String> requestCallback){
        String url = UrlManager.getUrl("refuse_send_car");
        HttpManager.getInstance()
                .getService().disagreeSendCar(url, requestUserId, applyId, carId, reason)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(requestCallback);
    }
}
