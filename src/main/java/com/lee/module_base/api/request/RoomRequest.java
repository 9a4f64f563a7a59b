/*
 * Sends every room-related HTTP request in the app through static methods that hold no state of
 * their own. Each method resolves an endpoint URL from UrlManager by a string key and takes a call
 * from HttpManager's service. Most then map the response through HttpRequestFunc, apply
 * RxMainHelper's schedulers and subscribe the caller's RequestCallback or UploadCallback, which is
 * the only way results reach the caller. Some methods read the current room id from
 * AudioRoomManager or the current user id from UserManager at call time instead of taking them as
 * parameters. The three image uploads build multipart forms with escaped file names, and several
 * guards return before any request without ever invoking the callback.
 */
package com.lee.module_base.api.request;

import android.text.TextUtils;

import com.lee.module_base.api.bean.BaseBean;
import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.friend.SendTextMessageBean;
import com.lee.module_base.api.bean.room.AppRankBean;
import com.lee.module_base.api.bean.room.CreateRoomBean;
import com.lee.module_base.api.bean.room.CreateWinnerGameBean;
import com.lee.module_base.api.bean.room.DatingPlaneBean;
import com.lee.module_base.api.bean.room.EventBean;
import com.lee.module_base.api.bean.room.GiftLeftoverBean;
import com.lee.module_base.api.bean.room.LuckyNewHistoryBean;
import com.lee.module_base.api.bean.room.LuckyResultBean;
import com.lee.module_base.api.bean.room.MicInfo;
import com.lee.module_base.api.bean.room.NoticeHistoryBean;
import com.lee.module_base.api.bean.room.RankBean;
import com.lee.module_base.api.bean.room.RankFirstBean;
import com.lee.module_base.api.bean.room.RoomActionBean;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.bean.room.RoomCarItemBean;
import com.lee.module_base.api.bean.room.RoomHistroyBean;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.room.RoomLuckyPoolBean;
import com.lee.module_base.api.bean.room.RoomLuckyRankBean;
import com.lee.module_base.api.bean.room.RoomMemberBean;
import com.lee.module_base.api.bean.room.RoomUserCardBean;
import com.lee.module_base.api.bean.room.RoomUsersBean;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.room.WinnerResultBean;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.body.UploadBody;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.callback.UploadCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.HttpManager.HttpRequestFunc;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.ws.message.RoomSpecialFaceTypeMessage;
import com.lee.module_base.base.rongCloud.ws.message.UserMicUpdateSoulCpMessage;
import com.lee.module_base.utils.LogUtils;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Has only static methods and no fields, so nothing here persists between calls. No method returns
 * a value: each outcome reaches the caller only through the supplied callback. A method that
 * returns early from a guard leaves that callback untouched, so a caller waiting on it must not
 * rely on it firing.
 */
public class RoomRequest {

    /**
     * Passes the four strings to the "room_create" endpoint unchanged, with no local validation,
     * so empty or null values reach the service as given. Most methods below repeat this shape:
     * resolve the URL by key, call the service method, map through HttpRequestFunc, compose
     * RxMainHelper's schedulers, then subscribe the callback.
     */
    public static void createRoom(String roomCountryId, String roomTagId, String roomTitle, String roomType, RequestCallback<CreateRoomBean> callback) {
        String url = UrlManager.getUrl("room_create");
        HttpManager.getInstance().getService()
                .room_create(url, roomCountryId, roomTagId, roomTitle, roomType)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //获取礼物余量
    public static void loadGiftLeftover(long giftId, RequestCallback<GiftLeftoverBean> callback) {
        // Asks the "gift_send_limit" endpoint about one gift id. The callback is typed for a
        // GiftLeftoverBean, and the id is forwarded with no check for zero or negative values.
        String url = UrlManager.getUrl("gift_send_limit");
        HttpManager.getInstance().getService()
                .loadGiftLeftover(url, giftId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * The service takes roomId first and then the country, tag, title and type strings, while this
     * method takes roomCountryId first. Keep the two orders in step when either signature changes,
     * because all but one argument are Strings and the compiler will not catch a swap among them.
     */
    public static void deleteCreateRoom(String roomCountryId, long roomId, String roomTagId, String roomTitle, String roomType, RequestCallback<RoomInfoBean> callback) {
        String url = UrlManager.getUrl("room_reset");
        HttpManager.getInstance().getService()
                .deleteCreateRoom(url, roomId, roomCountryId, roomTagId, roomTitle, roomType)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * The room id is a String here, while most later methods take a long. cipher and planeNickName
     * are forwarded unchanged, so null or empty values are sent as the caller gives them.
     */
    public static void join_room(String roomId, String cipher, String planeNickName, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("join_room");
        HttpManager.getInstance().getService()
                .joinRoom(url, roomId, cipher, planeNickName)
                .map(new HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * Leaving a room goes through the "out_room" key and the outRoom service method. Like
     * join_room, it takes the room id as a String and expects only a String result.
     */
    public static void leave_room(String roomId, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("out_room");
        HttpManager.getInstance().getService()
                .outRoom(url, roomId)
                .map(new HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * Looks up the room details by a String room id and hands back a RoomInfoBean. Several setters
     * below return the same bean type from their own endpoints.
     */
    public static void roomInfo(String roomId, RequestCallback<RoomInfoBean> callback) {
        String url = UrlManager.getUrl("room_info");
        HttpManager.getInstance().getService()
                .getRoomInfo(url, roomId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }


    /**
     * Fetches the room's mic seats as a list of MicInfo. The room id is a long here, though
     * roomInfo above takes a String.
     */
    public static void mic_users(long roomId, RequestCallback<List<MicInfo>> callback) {
        String url = UrlManager.getUrl("mic_users");
        HttpManager.getInstance().getService()
                .getRoomMicUsers(url, roomId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * The seat number, invite and special are forwarded unchanged, with no range check on
     * micNumber. The callback is typed for a single MicInfo.
     */
    public static void upMic(long roomId, int micNumber, boolean invite, boolean special, RequestCallback<MicInfo> callback) {
        String url = UrlManager.getUrl("up_room");
        HttpManager.getInstance().getService()
                .upMic(url, roomId, micNumber, invite, special)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * Takes the same roomId then micNumber order as upMic but expects only a String result.
     */
    public static void downMic(long roomId, int micNumber, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("down_room");
        HttpManager.getInstance().getService()
                .downMic(url, roomId, micNumber)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }


    /**
     * The service takes pageNum and pageSize before the room id, the reverse of this method's
     * order. Paging values are not checked, so zero or negative pages reach the server.
     */
    public static void inRoomusers(String roomId, int pageNum, int pageSize, RequestCallback<BaseListBean<RoomUsersBean>> callback) {
        String url = UrlManager.getUrl("list_room_users");
        HttpManager.getInstance().getService()
                .getRoomUsers(url, pageNum, pageSize, roomId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * A room id of zero or below returns with no request and no callback. Calls made before a room
     * id is known therefore produce no traffic, and the caller gets no notice either.
     */
    public static void keep_live(long roomId, boolean isAdmin, RequestCallback<String> callback) {
        if(roomId<=0){
            return;
        }
        // isAdmin is turned into text by concatenation, so true is sent as "true" and false as
        // "false".
        String url = UrlManager.getUrl("room_users");
        HttpManager.getInstance().getService()
                .keepLive(url, roomId,isAdmin+"")
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);

    }


    //设置房间公告
    public static void room_update_roomNotice(long roomId, String content, RequestCallback<RoomInfoBean> callback) {
        // The notice text is forwarded exactly as given, with no trimming or length check. An
        // empty string is sent as an empty notice.
        String url = UrlManager.getUrl("room_update_roomNotice");
        HttpManager.getInstance().getService()
                .roomNotice(url, roomId, content)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }


    public static void getUserCard(long roomId, long userId, RequestCallback<RoomUserCardBean> callback) {
        // Sends roomId then userId to the "room_user_state" endpoint through getUSerCard, in the
        // same order as this method's parameters.
        String url = UrlManager.getUrl("room_user_state");
        HttpManager.getInstance().getService()
                .getUSerCard(url, roomId, userId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void inviteMic(long roomId, long toUserId, int micNumber, RequestCallback<String> callback) {
        // The inviter's id is not a parameter. It is read from UserManager at call time and sent
        // between toUserId and micNumber.
        String url = UrlManager.getUrl("invite_up_mic");
        HttpManager.getInstance().getService()
                .inviteMic(url, roomId, toUserId, UserManager.getInstance().getUserId(), micNumber)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void banUser(long toUserId, long roomId, int minute, RequestCallback<String> callback) {
        // minute is forwarded untouched as the ban length, with no check for zero or negative
        // values. The service receives toUserId before roomId, matching this method.
        String url = UrlManager.getUrl("room_ban_user");
        HttpManager.getInstance().getService()
                .banUser(url, toUserId, roomId, minute)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //静音
    public static void muteMic(int micNumber, long roomId, RequestCallback<MicInfo> callback) {
        // muteMic and lockMic share the micAction service method and differ only in endpoint key,
        // "room_mic_close" versus "lock_mic"; both are typed to return a MicInfo. Their reverses,
        // unMuteMic and unLockMic, likewise share unMicAction and expect only a String.
        String url = UrlManager.getUrl("room_mic_close");
        HttpManager.getInstance().getService()
                .micAction(url, micNumber, roomId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void unMuteMic(int micNumber, long roomId, RequestCallback<String> callback) {
        // Takes micNumber before roomId, the reverse of downMic and upMic. Check the order when
        // passing arguments, since both are numeric.
        String url = UrlManager.getUrl("room_mic_open");
        HttpManager.getInstance().getService()
                .unMicAction(url, micNumber, roomId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void lockMic(int micNumber, long roomId, RequestCallback<MicInfo> callback) {
        // Same service call as muteMic under the "lock_mic" key. A change to micAction's signature
        // affects both methods at once.
        String url = UrlManager.getUrl("lock_mic");
        HttpManager.getInstance().getService()
                .micAction(url, micNumber, roomId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void unLockMic(int micNumber, long roomId, RequestCallback<String> callback) {
        // Shares unMicAction with unMuteMic, so the only thing telling an unlock from an unmute is
        // the key "un_lock_mic".
        String url = UrlManager.getUrl("un_lock_mic");
        HttpManager.getInstance().getService()
                .unMicAction(url, micNumber, roomId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void kickMic(long roomId, int micNumber, int minute, RequestCallback<String> callback) {
        // kicMicUser receives roomId, micNumber and minute in this method's own order. minute is
        // forwarded without any check.
        String url = UrlManager.getUrl("kic_mic_user");
        HttpManager.getInstance().getService()
                .kicMicUser(url, roomId, micNumber, minute)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void kickRoom(long kickedUserId, long roomId, int kickedType, RequestCallback<String> callback) {
        // kickedType is passed through unchanged, and nothing here limits it to particular values.
        String url = UrlManager.getUrl("kick_room");
        HttpManager.getInstance().getService()
                .kicRoom(url, kickedUserId, roomId, kickedType)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }


    public static void follow(long roomId, RequestCallback<String> callback) {
        // follow and unFollow use separate keys and service methods and read no local follow
        // state. Calling follow twice therefore sends two requests.
        String url = UrlManager.getUrl("follow_room");
        HttpManager.getInstance().getService()
                .follow(url, roomId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void closeChat(long roomId, RequestCallback<RoomInfoBean> callback) {
        // closeChat and openChat share the "room_update_chatarea" endpoint and the displayChat
        // service method. Only the flag differs: "0" here and "1" in openChat.
        String url = UrlManager.getUrl("room_update_chatarea");
        HttpManager.getInstance().getService()
                .displayChat(url, roomId, "0")
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void sendDiceMessage(long roomId, RequestCallback<Integer> callback) {
        // The sender's id comes from UserManager at call time, not from a parameter. The callback
        // is typed for an Integer result.
        String url = UrlManager.getUrl("send_room_dice");
        HttpManager.getInstance().getService()
                .sendDiceMessage(url, roomId, UserManager.getInstance().getUserId())
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void openChat(long roomId, RequestCallback<RoomInfoBean> callback) {
        String url = UrlManager.getUrl("room_update_chatarea");
        HttpManager.getInstance().getService()
                .displayChat(url, roomId, "1")
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }


    public static void unFollow(long roomId, RequestCallback<String> callback) {
        // Mirrors follow with the "un_follow_room" key and the unFollow service method.
        String url = UrlManager.getUrl("un_follow_room");
        HttpManager.getInstance().getService()
                .unFollow(url, roomId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * Unlike setRoomHeadPic and customMicImage, the image is uploaded without compression.
     * toUserId is a String joined by concatenation, so a null value is sent as the text "null".
     */
    public static void sendImageMessage(File file, long roomId, String toUserId, String type, UploadCallback<SendTextMessageBean> callback) {
        // The part is labelled image/jpg whatever the file's real format.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The same callback object is passed into UploadBody and later subscribed to the response
        // stream, so it takes part in both the upload body and the result.
        UploadBody body = new UploadBody(requestFile, callback);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("messageType", type);
        builder.addFormDataPart("roomId", "" + roomId);
        builder.addFormDataPart("toUserId", "" + toUserId);
        // The loop rebuilds the file name so the part's Content-Disposition header holds only
        // printable ASCII, which OkHttp's header check requires. Without the loop, a name with an
        // accented letter could throw while the request is built.
        StringBuilder stringBuilder = new StringBuilder();
        String filename = file.getName();
        for (int i = 0, length = filename.length(); i < length; i++) {
            char c = filename.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                stringBuilder.append(String.format("\\u%04x", (int) c));
            } else {
                stringBuilder.append(c);
            }
        }
        builder.addFormDataPart("image", stringBuilder.toString(), body);
        // FORM sets the multipart/form-data content type. It must be set before build() for the
        // built body to carry it.
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();
        // Shares the "room_message" key with sendTextMessage but posts the multipart body through
        // sendRoomChatMessage.
        String url = UrlManager.getUrl("room_message");
        HttpManager.getInstance().getService()
                .sendRoomChatMessage(url, multipartBody)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }


    /**
     * Sends toUserId "0" to the same "room_message" endpoint that image messages use.
     */
    public static void sendTextMessage(String message, long roomId, String messageType, boolean allMic, RequestCallback<String> callback) {
        // messageType and allMic are forwarded as given. The message text is sent as a plain field
        // rather than a multipart part.
        String url = UrlManager.getUrl("room_message");
        HttpManager.getInstance().getService()
                .sendRoomTextMessage(url, message, roomId, messageType, "0", allMic)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }


    public static void sendFaceMessage(String type, long roomId, boolean allMic, RequestCallback<RoomSpecialFaceTypeMessage> callback) {
        // Posts the face type string to "special_face". The callback is typed for a
        // RoomSpecialFaceTypeMessage, not a plain String.
        String url = UrlManager.getUrl("special_face");
        HttpManager.getInstance().getService()
                .sendSpecialFaceMessage(url, type, roomId, allMic)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }


    public static void getBlackList(int pageNum, int pageSize, long roomId, RequestCallback<BaseListBean<RoomUsersBean>> callback) {
        // Paging comes first and the room id last, the same order as the service call, so unlike
        // inRoomusers nothing is reordered here.
        String url = UrlManager.getUrl("black_users");
        HttpManager.getInstance().getService()
                .getRoomBlackList(url, pageNum, pageSize, roomId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }


    /**
     * Buys and sends a gift to one or more receivers. sendPackageGiftMessage calls sendRoomGift
     * the same way and differs only in endpoint key.
     */
    public static void sendGiftMessage(long goodsId, int goodsNum, long roomId, List<MicInfo.UserBean> acceper, boolean allMic, boolean sendNotice, RequestCallback<SendGiftResultBean> callback) {
        // Joins receiver ids with commas and no trailing separator. Receivers 101, 202 and 303
        // give "101,202,303", and a single receiver gives "101". An empty list yields "" and the
        // request is still sent; a null list throws before any request.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < acceper.size(); i++) {
            stringBuilder.append(acceper.get(i).getUserId());
            if (i != acceper.size() - 1) {
                stringBuilder.append(",");
            }
        }
        // The "room_gift" key is the only thing separating this call from sendPackageGiftMessage.
        // allMic and sendNotice are forwarded unchanged.
        String url = UrlManager.getUrl("room_gift");
        HttpManager.getInstance().getService()
                .sendRoomGift(url, goodsId, goodsNum, roomId, stringBuilder.toString(), allMic, sendNotice)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }


    public static void sendSoulGemGiftMessage(long goodsId, long roomId, List<MicInfo.UserBean> acceper, boolean sendNotice, RequestCallback<SendGiftResultBean> callback) {
        // An empty list returns with no request and no callback; a null list throws here instead.
        if (acceper.size() <= 0) {
            return;
        }
        // Only the first receiver is used and any others are ignored. The id becomes text by
        // concatenation, so 4521 becomes "4521".
        String acceperId = acceper.get(0).getUserId() + "";
        String url = UrlManager.getUrl("send_soul_gem");
        HttpManager.getInstance().getService()
                .sendSoulGemGiftMessage(url, goodsId, roomId, acceperId, sendNotice)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //拒绝灵魂宝石
    public static void refuseSoulGem(String giftRecordId, RequestCallback<String> callback) {
        // Refusal and agreement share handleSoulGem and read the current room id from
        // AudioRoomManager at call time; only the endpoint key differs. If no room is current,
        // whatever id AudioRoomManager holds is sent, since there is no guard here.
        String url = UrlManager.getUrl("reject_soul_cp");
        HttpManager.getInstance().getService()
                .handleSoulGem(url, giftRecordId, AudioRoomManager.getInstance().getRoomId())
                .map(new HttpRequestFunc())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //取消赠送宝石
    public static void cancelSoulGem(String giftRecordId, RequestCallback<String> callback) {
        // Only the gift record id is sent, with no room id, through a separate cancelSoulGem
        // service method.
        String url = UrlManager.getUrl("cancel_soul_cp");
        HttpManager.getInstance().getService()
                .cancelSoulGem(url, giftRecordId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //同意赠送宝石
    public static void agreeSoulGem(String giftRecordId, RequestCallback<String> callback) {
        // Identical to refuseSoulGem apart from the "agree_soul_cp" key.
        String url = UrlManager.getUrl("agree_soul_cp");
        HttpManager.getInstance().getService()
                .handleSoulGem(url, giftRecordId, AudioRoomManager.getInstance().getRoomId())
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //拒绝上麦
    public static void refuseUpMic(long userId, long touserid, long roomId) {
        // Takes no callback. The result is subscribed to an anonymous RequestCallback with empty
        // methods, so both success and ApiException are dropped, and the caller cannot learn
        // whether the refusal went through.
        String url = UrlManager.getUrl("room_refuse_up_mic");
        HttpManager.getInstance().getService()
                .roomRefuseOnMic(url, userId, touserid, roomId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String bean) {

                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }


    public static void roomRank(long roomId, int periodType, int rankType, RequestCallback<RankBean> callback) {
        // The service receives periodType and rankType before roomId, the reverse of this method's
        // order.
        String url = UrlManager.getUrl("rank_list");
        HttpManager.getInstance().getService()
                .getRoomRank(url, periodType, rankType, roomId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }


    public static void search(String condition, RequestCallback<List<RoomBean>> callback) {
        // The search text is forwarded raw. An empty condition still sends a request.
        String url = UrlManager.getUrl("room_search");
        HttpManager.getInstance().getService()
                .searchRoom(url, condition)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }


    public static void searchByTagId(String condition, int pageNum, int pageSize, String tagId, RequestCallback<BaseListBean<RoomBean>> callback) {
        // Forwards condition, paging and tagId in the same order the service takes them.
        String url = UrlManager.getUrl("room_search_by_tag_id");
        HttpManager.getInstance().getService()
                .searchByTagId(url, condition, pageNum, pageSize, tagId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void removeBlack(List<Long> ids, long roomId, RequestCallback<String> callback) {
        // An empty list returns before any request, and the callback is never called.
        if (ids.size() == 0) {
            return;
        }
        // The try covers both building the id string and subscribing, and its catch is empty. Any
        // exception thrown synchronously here ends the method silently with no callback. Failures
        // of the request itself arrive through the subscription instead.
        try {
            StringBuilder stringBuilder = new StringBuilder();
            for (Long id : ids) {
                stringBuilder.append(id);
                stringBuilder.append(",");
            }
            // Every id was followed by a comma, so the last character is dropped: ids 5 and 9 give
            // "5,9," and then "5,9". The empty check above guarantees there is a trailing comma to
            // remove.
            String idSTr = stringBuilder.substring(0, stringBuilder.length() - 1);

            String url = UrlManager.getUrl("room_remove_black_user");
            HttpManager.getInstance().getService()
                    .removeBlack(url, roomId, idSTr)
                    .map(new HttpRequestFunc<>())
                    .compose(RxMainHelper.applySchedulers())
                    .subscribe(callback);
        } catch (Exception e) {

        }
    }


    /**
     * @param goodsId  礼物id
     * @param goodsNum 礼物数量
     * @param roomId   房间id
     */
    public static void sendPackageGiftMessage(long goodsId, int goodsNum, long roomId, List<MicInfo.UserBean> acceper, boolean allMic, boolean sendNotice, RequestCallback<SendGiftResultBean> callback) {

        // Builds the receiver string exactly as sendGiftMessage does. Keep the two loops in step
        // if the id format changes, since both feed the same sendRoomGift parameter.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < acceper.size(); i++) {
            stringBuilder.append(acceper.get(i).getUserId());
            if (i != acceper.size() - 1) {
                stringBuilder.append(",");
            }
        }
        // Uses the same service method as sendGiftMessage but a different endpoint.
        String url = UrlManager.getUrl("room_special_gift");
        HttpManager.getInstance().getService()
                .sendRoomGift(url, goodsId, goodsNum, roomId, stringBuilder.toString(), allMic, sendNotice)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);

    }

    public static void loadNoticeHistory(String noticeTypes, int page, String size, RequestCallback<BaseListBean<NoticeHistoryBean>> callback) {
        // size is a String while page is an int. Both are forwarded unchanged with noticeTypes,
        // and nothing here checks their format.
        String url = UrlManager.getUrl("notice_history");
        HttpManager.getInstance().getService()
                .loadNoticeHistory(url, noticeTypes, page, size)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void loadAppRank(RequestCallback<AppRankBean> callback) {
        // Takes no arguments besides the callback and returns the global rank data as an
        // AppRankBean.
        String url = UrlManager.getUrl("rank_global_list");
        HttpManager.getInstance().getService()
                .loadAppRank(url)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void loadAdminData(long roomId, RequestCallback<List<RoomUsersBean>> callback) {
        // Returns the admin list directly as a List of RoomUsersBean, not as a paged BaseListBean.
        String url = UrlManager.getUrl("room_admins");
        HttpManager.getInstance().getService()
                .loadRoomAdmins(url, roomId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void deleteAdminData(long roomId, long userId, RequestCallback<List<RoomUsersBean>> callback) {
        // Removing an admin is typed to return a list of users, while setAdminData below returns a
        // single RoomUsersBean.
        String url = UrlManager.getUrl("del_room_admins");
        HttpManager.getInstance().getService()
                .deleteRoomAdmin(url, roomId, userId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void setAdminData(long roomId, long userId, RequestCallback<RoomUsersBean> callback) {
        String url = UrlManager.getUrl("set_room_admins");
        HttpManager.getInstance().getService()
                .setRoomAdmin(url, roomId, userId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void setMemberTitle(long roomId, String title, RequestCallback<String> callback) {
        // setMemberTitle, setMemberMicPer and setMemberCost share one shape: roomId plus a single
        // string value posted to its own key. None of them validates the value before sending.
        String url = UrlManager.getUrl("set_member_title");
        HttpManager.getInstance().getService()
                .setMemberTitle(url, roomId, title)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void setMemberMicPer(long roomId, String micRights, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("set_member_mic_rights");
        HttpManager.getInstance().getService()
                .setMemberMicPer(url, roomId, micRights)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void setMemberCost(long roomId, String cost, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("set_member_cost");
        HttpManager.getInstance().getService()
                .setMemberCost(url, roomId, cost)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void setRoomTitle(long roomId, String title, RequestCallback<RoomInfoBean> callback) {
        // The room setters that follow return a RoomInfoBean, and each forwards its value
        // unchanged to its own update key.
        String url = UrlManager.getUrl("room_update_title");
        HttpManager.getInstance().getService()
                .setRoomTitle(url, roomId, title)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void setRoomTag(long roomId, long tag_id, RequestCallback<RoomInfoBean> callback) {
        String url = UrlManager.getUrl("room_update_tag");
        HttpManager.getInstance().getService()
                .setRoomTag(url, roomId, tag_id)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void setRoomCountry(long roomId, long tag_id, RequestCallback<RoomInfoBean> callback) {
        // The value named tag_id here is sent to the country-tag endpoint as a long, unchecked.
        String url = UrlManager.getUrl("room_update_country_tag");
        HttpManager.getInstance().getService()
                .setRoomCountry(url, roomId, tag_id)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void setRoomShowPage(long roomId, String show_page, RequestCallback<RoomInfoBean> callback) {
        String url = UrlManager.getUrl("room_update_page_show");
        HttpManager.getInstance().getService()
                .setRoomShowPage(url, roomId, show_page)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void setLockRoom(long roomId, String room_password, RequestCallback<RoomInfoBean> callback) {
        // The state flag is derived from the password: null or empty gives "1", anything else
        // gives "2". For example, "" sends state "1" with an empty password, while "1234" sends
        // state "2". TextUtils.isEmpty treats null as empty.
        String url = UrlManager.getUrl("room_update_state");
        HttpManager.getInstance().getService()
                .setLockRoom(url, roomId, room_password, TextUtils.isEmpty(room_password) ? "1" : "2")
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void loadRoomMember(long roomId, int page, RequestCallback<BaseListBean<RoomMemberBean>> callback) {
        // The page size is fixed at 20, so only the page number varies between calls.
        String url = UrlManager.getUrl("list_member_users");
        HttpManager.getInstance().getService()
                .loadRoomMember(url, roomId, page, 20)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void outMemberRoom(long roomId , RequestCallback<String> callback) {
        // Calls the joinMemberRoom service method. Only the "quit_room_member" key tells leaving
        // apart from joining, so both directions depend on that one service signature.
        String url = UrlManager.getUrl("quit_room_member");
        HttpManager.getInstance().getService()
                .joinMemberRoom(url, roomId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void joinMemberRoom(long roomId , RequestCallback<String> callback) {
        String url = UrlManager.getUrl("join_room_member");
        HttpManager.getInstance().getService()
                .joinMemberRoom(url, roomId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void roomRankWinner(int periodType, int rankType, RequestCallback<RankFirstBean> callback) {
        // Asks for the global first place by periodType and rankType, with no room id.
        String url = UrlManager.getUrl("rank_global_first");
        HttpManager.getInstance().getService()
                .getRoomRankWinner(url, periodType, rankType)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void kickMember(long roomId, int kickUserId, RequestCallback<String> callback) {
        // kickUserId is an int, while other user ids in this class are longs. It is forwarded in
        // the same order as the parameters.
        String url = UrlManager.getUrl("kick_room_member");
        HttpManager.getInstance().getService()
                .kickMember(url, roomId, kickUserId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void searchMember(long roomId, String condition, RequestCallback<List<RoomMemberBean>> callback) {
        // The condition is forwarded raw together with the room id to "search_room_member".
        String url = UrlManager.getUrl("search_room_member");
        HttpManager.getInstance().getService()
                .searchMember(url, roomId, condition)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void setRoomHeadPic(long room_id, File file, UploadCallback<RoomInfoBean> callback) {
        // Compresses the image with CompressHelper using the application context before upload.
        // The escaped part file name below is still taken from the original file, not from the
        // compressed output.
        File outfile = CompressHelper.getDefault(App.context).compressToFile(file);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), outfile);
        UploadBody body = new UploadBody(requestFile, callback);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // Only the room id goes as a text part. The image goes under the part name "headerFile".
        builder.addFormDataPart("roomId", "" + room_id);
        StringBuilder stringBuilder = new StringBuilder();
        String filename = file.getName();
        for (int i = 0, length = filename.length(); i < length; i++) {
            char c = filename.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                stringBuilder.append(String.format("\\u%04x", (int) c));
            } else {
                stringBuilder.append(c);
            }
        }
        // The part name "headerFile" must match what the endpoint reads. The filename passed here
        // is the escaped one built above.
        builder.addFormDataPart("headerFile", stringBuilder.toString(), body);
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();
        String url = UrlManager.getUrl("room_update_header_pic");
        HttpManager.getInstance().getService()
                .setRoomHeadPic(url, multipartBody)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * is_congregate is sent as 1 or 0. The service takes cost before playerCount, which is the
     * reverse of this method's parameter order.
     */
    public static void createWinnerGame(long roomId, int playerCount, int cost, boolean is_congregate, RequestCallback<CreateWinnerGameBean> callback) {
        String url = UrlManager.getUrl("init_super_winner");
        HttpManager.getInstance().getService()
                .createWinnerGame(url, roomId, cost, playerCount, is_congregate ? 1 : 0)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void getWinnerResult(long roomId, RequestCallback<BaseBean<WinnerResultBean>> callback) {
        // Unlike the other calls there is no HttpRequestFunc step, and the callback is typed for
        // BaseBean<WinnerResultBean>. The caller receives the whole response wrapper and must
        // unwrap it itself.
        String url = UrlManager.getUrl("query_super_winner");
        HttpManager.getInstance().getService()
                .getWinnerResult(url, roomId)
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void joinWinnerGame(long gameId, RequestCallback<String> callback) {
        // The room id comes from AudioRoomManager rather than a parameter, so the game is always
        // joined in the current room.
        long roomId = AudioRoomManager.getInstance().getRoomId();
        // A room id of -1 returns with no request and no callback.
        if (roomId == -1) {
            return;
        }
        // A game id of 0 is logged and returns, again without invoking the callback.
        if (gameId == 0) {
            LogUtils.i("大赢家游戏id是空的");
            return;
        }
        String url = UrlManager.getUrl("join_super_winner");
        HttpManager.getInstance().getService()
                .joinWinnerGame(url, roomId, gameId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void startWinnerGame(long roomId, long gameId, RequestCallback<WinnerResultBean> callback) {
        // startWinnerGame and exitWinnerGame take roomId as a parameter but apply the same -1 and
        // 0 guards as joinWinnerGame. Either guard leaves the callback uncalled.
        if (roomId == -1) {
            return;
        }
        if (gameId == 0) {
            LogUtils.i("大赢家游戏id是空的");
            return;
        }
        String url = UrlManager.getUrl("start_super_winner");
        HttpManager.getInstance().getService()
                .startWinnerGame(url, roomId, gameId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void exitWinnerGame(long roomId, long gameId, RequestCallback<String> callback) {
        if (roomId == -1) {
            return;
        }
        if (gameId == 0) {
            LogUtils.i("大赢家游戏id是空的");
            return;
        }
        // Exiting goes through the "dismiss_super_winner" key with roomId then gameId.
        String url = UrlManager.getUrl("dismiss_super_winner");
        HttpManager.getInstance().getService()
                .exitWinnerGame(url, roomId, gameId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }


    public static void hideMic(List<Integer> micStr, long roomId, RequestCallback<String> callback) {

        // Counts elements as it goes and adds a comma after each one except the last, so [1, 3, 5]
        // becomes "1,3,5". An empty list sends "", and a null element is appended as "null".
        StringBuilder stringBuilder = new StringBuilder();
        int i = 0;
        for (Integer micNum : micStr) {
            i++;
            stringBuilder.append(micNum);
            if (micStr.size() != i) {
                stringBuilder.append(",");
            }
        }
        String url = UrlManager.getUrl("set_room_mic_show_hide");
        HttpManager.getInstance().getService()
                .hideMic(url, roomId, stringBuilder.toString())
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void customMicName(String micName, int micNumber, long roomId, RequestCallback<SendGiftResultBean> callback) {
        // The service receives roomId, micNumber, micName, the reverse of this method's order for
        // the name and the room id.
        String url = UrlManager.getUrl("set_room_mic_name");
        HttpManager.getInstance().getService()
                .customMicName(url, roomId, micNumber, micName)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void clearMicName(int micNumber, long roomId, RequestCallback<String> callback) {
        // clearMicName and clearMicImage share the clearMicName service method. Only the key,
        // "room_mic_name_reset" or "room_mic_url_reset", decides what is reset.
        String url = UrlManager.getUrl("room_mic_name_reset");
        HttpManager.getInstance().getService()
                .clearMicName(url, roomId, micNumber)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void clearMicImage(int micNumber, long roomId, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("room_mic_url_reset");
        HttpManager.getInstance().getService()
                .clearMicName(url, roomId, micNumber)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void customMicImage(long roomId, int number, boolean isALl, File file, UploadCallback<SendGiftResultBean> callback) {
        // Compresses before upload, like setRoomHeadPic. isAll goes as "true" or "false", and
        // roomId and micNumber go as decimal text; the escaped file name again comes from the
        // original file.
        File outfile = CompressHelper.getDefault(App.context).compressToFile(file);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), outfile);
        UploadBody body = new UploadBody(requestFile, callback);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("isAll", "" + isALl);
        builder.addFormDataPart("roomId", "" + roomId);
        builder.addFormDataPart("micNumber", "" + number);
        StringBuilder stringBuilder = new StringBuilder();
        String filename = file.getName();
        for (int i = 0, length = filename.length(); i < length; i++) {
            char c = filename.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                stringBuilder.append(String.format("\\u%04x", (int) c));
            } else {
                stringBuilder.append(c);
            }
        }
        // "micImage" is the part name for the file. The other fields were added as plain text
        // parts before it.
        builder.addFormDataPart("micImage", stringBuilder.toString(), body);
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();
        String url = UrlManager.getUrl("set_room_mic_pic_url");
        HttpManager.getInstance().getService()
                .customMicImage(url, multipartBody)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void likeCpNotice(long noticeId, RequestCallback<Integer> callback) {
        // Sends only the notice id to "wish_friend". The callback is typed for an Integer.
        String url = UrlManager.getUrl("wish_friend");
        HttpManager.getInstance().getService()
                .likeNoticeCp(url, noticeId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void changeRoomMicHot(long roomId, boolean isShow, RequestCallback<RoomInfoBean> callback) {
        // The room id is converted to a String with String.valueOf, so 1024 is sent as "1024".
        // isShow stays a boolean.
        String url = UrlManager.getUrl("room_update_mic_hot_show_hide");
        HttpManager.getInstance().getService()
                .changeRoomMicHot(url, String.valueOf(roomId), isShow)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void clearRoomMicHot(long roomId, RequestCallback<RoomInfoBean> callback) {
        // Uses the same String conversion of the room id as changeRoomMicHot but sends no other
        // value.
        String url = UrlManager.getUrl("set_room_mic_hot_value");
        HttpManager.getInstance().getService()
                .clearRoomMicHot(url, String.valueOf(roomId))
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void loadSoulGem(RequestCallback<List<UserMicUpdateSoulCpMessage.MicSoulCpBean>> callback) {
        // Reads the current room id and returns silently when it is -1, so no request is made and
        // the callback is not called.
        long roomId = AudioRoomManager.getInstance().getRoomId();
        if (roomId == -1) {
            return;
        }
        String url = UrlManager.getUrl("mic_users_soul_gem");
        HttpManager.getInstance().getService()
                .loadSoulGem(url, String.valueOf(roomId))
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);

    }

    public static void adminBanRoom(int minute, RequestCallback<String> callback) {
        // Bans the current room from AudioRoomManager for the given minutes. A -1 room id returns
        // with no request and no callback.
        long roomId = AudioRoomManager.getInstance().getRoomId();
        if (roomId == -1) {
            return;
        }
        String url = UrlManager.getUrl("room_forbid_state");
        HttpManager.getInstance().getService()
                .adminBanRoom(url, roomId, minute)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);

    }

    public static void loadNewPlaneData(RequestCallback<List<DatingPlaneBean>> callback) {
        // Takes no arguments and returns the plane list from "room_paper_plane".
        String url = UrlManager.getUrl("room_paper_plane");
        HttpManager.getInstance().getService()
                .loadNewPlane(url)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void loadCountTime(RequestCallback<Long> callback) {
        // The callback is typed for a Long from "get_colling_time".
        String url = UrlManager.getUrl("get_colling_time");
        HttpManager.getInstance().getService()
                .loadPlaneCountTime(url)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void sendNormalDatingPlane(long id, String content, RequestCallback<Long> callback) {
        // Sends the id and content unchanged; the response is also typed as a Long.
        String url = UrlManager.getUrl("send_paper_plane");
        HttpManager.getInstance().getService()
                .sendNormalDatingPlane(url, id, content)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * The value 30 is sent fixed with every request alongside index, and it is not a parameter
     * of this method.
     */
    public static void loadKingRank(int index, int periodType, int rankType, RequestCallback<BaseListBean<RankBean.RanksBean>> callback) {
        String url = UrlManager.getUrl("rank_global");
        HttpManager.getInstance().getService()
                .loadKingRank(url, index, 30, periodType, rankType)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //请求房间特效数据
    public static void roomCarList(String roomId, RequestCallback<List<RoomCarItemBean>> callback) {
        // The room id is a String here, forwarded unchanged to "room_user_car".
        String url = UrlManager.getUrl("room_user_car");
        HttpManager.getInstance().getService()
                .roomCarList(url, roomId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    //所有活动
    public static void loadEvent(RequestCallback<List<EventBean>> callback) {
        // The type is fixed at 0 rather than being a parameter. loadAction uses the same endpoint
        // key with a caller-chosen type.
        int type = 0;
        String url = UrlManager.getUrl("room_activity_entry");
        // Logs the resolved URL under the tag "mydata" before every request.
        LogUtils.iTag("mydata", "loadEvent url:" + url);
        HttpManager.getInstance().getService()
                .loadEvent(url, type)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void followRooms(List<Long> roomIds, RequestCallback<String> callback) {
        // There is no empty check here: ids are joined with a trailing comma, which the substring
        // below removes.
        StringBuilder stringBuilder = new StringBuilder();
        for (Long roomId : roomIds) {
            stringBuilder.append(roomId);
            stringBuilder.append(",");
        }
        // For an empty list the builder is empty, so substring(0, -1) throws
        // StringIndexOutOfBoundsException. The empty catch swallows it: no request is sent and the
        // callback is never called. With ids 3 and 8, "3,8," becomes "3,8".
        try {
            String ids = stringBuilder.substring(0, stringBuilder.length() - 1);
            String url = UrlManager.getUrl("follow_many_room");
            HttpManager.getInstance().getService()
                    .followRooms(url, ids)
                    .map(new HttpRequestFunc<>())
                    .compose(RxMainHelper.applySchedulers())
                    .subscribe(callback);
        } catch (Exception e) {

        }

    }

    public static void loadRoomChatHistory(long roomId, RequestCallback<List<RoomHistroyBean>> callback) {
        // Fetches recent chat history for a room from "top_room_msg" as a list of RoomHistroyBean.
        String url = UrlManager.getUrl("top_room_msg");
        HttpManager.getInstance().getService()
                .loadRoomChatHistory(url, roomId)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void loadLuckyNewHistory(int type, RequestCallback<List<LuckyNewHistoryBean>> callback) {
        // type is forwarded unchanged. The latest results come back as a list of
        // LuckyNewHistoryBean.
        String url = UrlManager.getUrl("turntable_latest");
        HttpManager.getInstance().getService()
                .loadLuckyNewHistory(url, type)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void loadLuckyHistory(int page, int pageSize, long roomId, int type, RequestCallback callback) {
        // page, pageSize, roomId and type are forwarded in the same order the service takes them.
        String url = UrlManager.getUrl("turntable_history");
        HttpManager.getInstance().getService()
                .loadLuckyHistory(url, page, pageSize, roomId, type)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void loadLuckyPool(int type, RequestCallback<RoomLuckyPoolBean> callback) {
        // Asks for the pool for one type and returns a RoomLuckyPoolBean.
        String url = UrlManager.getUrl("turntable_info");
        HttpManager.getInstance().getService()
                .loadLuckyPool(url, type)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * The service takes roomId before turntableId, which differs from this method's parameter order.
     */
    public static void playLucky(int num, int balance, int turntableId, long roomId, int type, RequestCallback<List<LuckyResultBean>> callback) {
        String url = UrlManager.getUrl("turntable_start");
        HttpManager.getInstance().getService()
                .playLucky(url, num, balance, roomId, turntableId, type)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void playLuckyFree(int num, int balance, int turntableId, long roomId, int type, RequestCallback<List<LuckyResultBean>> callback) {
        // Identical to playLucky, including the swapped roomId and turntableId order in the
        // service call. Only the key "turntable_start_free" differs.
        String url = UrlManager.getUrl("turntable_start_free");
        HttpManager.getInstance().getService()
                .playLucky(url, num, balance, roomId, turntableId, type)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void loadRoomRank(int periodType, int type, RequestCallback<List<RoomLuckyRankBean>> callback) {
        // Sends periodType and type and returns a list of RoomLuckyRankBean.
        String url = UrlManager.getUrl("rank_room_list");
        HttpManager.getInstance().getService()
                .loadRoomRank(url, periodType, type)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public static void loadAction(int type, RequestCallback<List<RoomActionBean>> callback) {
        // Shares "room_activity_entry" with loadEvent, but here the caller picks the type. The
        // result is read as RoomActionBean through a different service method.
        String url = UrlManager.getUrl("room_activity_entry");
        HttpManager.getInstance().getService()
                .loadRoomActionData(url, type)
                .map(new HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);

    }
}
