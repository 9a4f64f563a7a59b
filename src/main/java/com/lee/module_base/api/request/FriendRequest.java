/*
 * Static request helpers for friends, chat messages, the blacklist, room presence and cp actions.
 * Each method looks up an endpoint URL by key through UrlManager and calls the matching method on
 * HttpManager's shared service. Most calls then pass the result through HttpRequestFunc. Each call
 * applies RxMainHelper's transformer and subscribes the caller's callback, so results come back
 * only through that callback. No state is kept between calls. The voice and image senders build a
 * multipart form whose file part carries an escaped file name and an UploadBody that wraps the
 * file body together with the callback, and both send it through sendChatMessage.
 */
package com.lee.module_base.api.request;

import com.lee.module_base.api.bean.BaseBean;
import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.friend.FriendActiveBean;
import com.lee.module_base.api.bean.friend.FriendApplyBean;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.friend.FriendIntimacyBean;
import com.lee.module_base.api.bean.friend.FriendListbean;
import com.lee.module_base.api.bean.friend.FriendOnlineBean;
import com.lee.module_base.api.bean.friend.OnlineBean;
import com.lee.module_base.api.bean.friend.SendTextMessageBean;
import com.lee.module_base.api.bean.room.OnlineJoinBean;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.body.UploadBody;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.callback.UploadCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 聊天接口
 */

public class FriendRequest {


    /**
     * 获取云信ids的删除列表
     */
    public static void getRemoveFriendList(RequestCallback<List<Long>> callback) {
        // The service call gets a fixed 0L beside the URL, and the callback receives the mapped
        // value as a list of Long.
        String url = UrlManager.getUrl("delete_list");

        HttpManager.getInstance().getService().getRemoveFriendList(url, 0L).map(new HttpManager.HttpRequestFunc<List<Long>>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }


    /**
     * 根据时间戳查询
     */
    public static void getFriendListByTime(long userId, RequestCallback<BaseBean<List<FriendInfoBean>>> callback) {
        String url = UrlManager.getUrl("new_userIds");
        // Unlike most calls here, no HttpRequestFunc map is applied, so the callback's type keeps
        // the BaseBean wrapper. The 1 and 20 are fixed, so a caller can only choose userId.
        HttpManager.getInstance().getService().getFriendListByTime(url, userId, 1, 20).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }


    /**
     * Uses the same new_userIds key as getFriendListByTime but sends a time string through
     * getFriendListByTime1 and expects a FriendListbean inside the BaseBean. It is also left
     * unmapped, and 1 and 20 are again fixed.
     */
    public static void getFriendListSince(String time, RequestCallback<BaseBean<FriendListbean>> callback) {
        String url = UrlManager.getUrl("new_userIds");
        HttpManager.getInstance().getService().getFriendListByTime1(url, time, 1, 20).compose(RxMainHelper.applySchedulers()).subscribe(callback);

    }

    /**
     * 获取申请好友列表
     **/
    public static void getFriendApplyList(int page, RequestCallback<BaseListBean<FriendApplyBean>> callback) {
        String url = UrlManager.getUrl("apply_list");
        // The caller chooses the page, while 20 is always sent beside it.
        HttpManager.getInstance().getService().getFriendApplyList(url, page, 20).map(new HttpManager.HttpRequestFunc<BaseListBean<FriendApplyBean>>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);

    }

    /**
     * 同意申请
     **/
    public static void agreeApply(String ids, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("friend_agree");
        // ids is passed through as one string, so the caller decides its format.
        HttpManager.getInstance().getService().agreeApply(url, ids).map(new HttpManager.HttpRequestFunc<String>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);

    }

    /**
     * 申请添加好友
     **/
    public static void addFriend(String friendUserId, String message, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("friend_apply");
        HttpManager.getInstance().getService().addFriend(url, friendUserId, message).map(new HttpManager.HttpRequestFunc<String>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }


    /**
     * 拒绝申请
     **/
    public static void deleteApply(String ids, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("friend_refuse");
        // Refusing a single application uses the friend_refuse key with the deleteApply service
        // method.
        HttpManager.getInstance().getService().deleteApply(url, ids).map(new HttpManager.HttpRequestFunc<String>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);

    }


    /**
     * 一键拒绝所有申请
     **/
    public static void deleteAllApply(String ids, RequestCallback<String> callback) {
        // Takes the same ids string as deleteApply but goes to batch_refuse_friend through
        // deleteAllApply.
        String url = UrlManager.getUrl("batch_refuse_friend");
        HttpManager.getInstance().getService().deleteAllApply(url, ids).map(new HttpManager.HttpRequestFunc<String>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }

    /**
     * 删除好友
     **/
    public static void deleteFriend(String ids, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("friend_cancel");
        // Reuses the deleteApply service method, so the only difference from refusing an
        // application is the friend_cancel URL key.
        HttpManager.getInstance().getService().deleteApply(url, ids).map(new HttpManager.HttpRequestFunc<String>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }

    /**
     * 发送消息
     **/
    public static void sendTextMessage(String ids, String message, RequestCallback<SendTextMessageBean> callback) {
        String url = UrlManager.getUrl("send_text");
        // The callback receives the mapped SendTextMessageBean.
        HttpManager.getInstance().getService().sendTextMessage(url, ids, message).map(new HttpManager.HttpRequestFunc<SendTextMessageBean>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }

    /**
     * 发送Emoj消息
     **/
    public static void sendFaceMessage(String ids, String message, RequestCallback<SendTextMessageBean> callback) {
        String url = UrlManager.getUrl("send_face");
        // Goes through the same sendTextMessage service method as text messages; only the
        // send_face URL key differs.
        HttpManager.getInstance().getService().sendTextMessage(url, ids, message).map(new HttpManager.HttpRequestFunc<SendTextMessageBean>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }

    /**
     * 发送语音
     **/
    public static void sendVoiceMessage(String ids, String messagePath, long duration, UploadCallback<SendTextMessageBean> callback) {
        // messagePath must name a file on disk; the check below stops the call early otherwise.
        File file = new File(messagePath);
        if (!file.exists()) {
            // A missing file is reported at once as ApiException code -9 and the method returns
            // before any request is built, so the callback's onError is the only result.
            callback.onError(new ApiException(-9, "发送失败：文件不存在"));
            return;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The same callback is given both to UploadBody and, at the end, as the subscriber of the
        // response.
        UploadBody<SendTextMessageBean> uploadBody = new UploadBody<>(requestBody, callback);


        MultipartBody.Builder builder = new MultipartBody.Builder();
        // The form parts go in this order: friend_user_id, time, then the file part message_file.
        builder.addFormDataPart("friend_user_id", ids);
        // The duration (seconds) is sent as its decimal string, so 35 becomes "35".
        builder.addFormDataPart("time", duration + "");
        String name = file.getName();
        // 文件名中的非可打印ASCII字符转义
        StringBuilder buffer = new StringBuilder();
        // Only the part's file name is escaped; the uploaded bytes come from the file itself.
        int len = name.length();
        for (int i = 0; i < len; i++) {
            char c = name.charAt(i);
            // Characters from space through tilde (0x20 to 0x7E) are kept as they are; control
            // characters and anything above 126 are replaced.
            if (c > '\u001f' && c < 127)
                buffer.append(c);
            else {
                // The replacement is a backslash, the letter u and four lowercase hex digits, so
                // an é (0xe9) becomes a backslash followed by u00e9, and a tab becomes a backslash
                // followed by u0009.
                buffer.append(String.format("\\u%04x", (int) c));
            }
        }
        // The escaped name is the filename of the message_file part, and the wrapped UploadBody is
        // its content.
        builder.addFormDataPart("message_file", buffer.toString(), uploadBody);
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();

        String url = UrlManager.getUrl("send_voice");
        // Voice and image messages share sendChatMessage; the send_voice key picks the endpoint.
        HttpManager.getInstance().getService().sendChatMessage(url, multipartBody).map(new HttpManager.HttpRequestFunc<SendTextMessageBean>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);

    }

    /**
     * 发送图片
     **/
    public static void sendImageMessage(File file, long id, UploadCallback<SendTextMessageBean> callback) {

        // When the file is absent the method returns without a request and without calling the
        // callback.
        if (!file.exists()) {
            return;
        }
        File sendFile = null;
        try {
            // Compression uses App.context. Any exception is ignored and leaves sendFile null, and
            // the null check below handles it.
            sendFile = CompressHelper.getDefault(App.context).compressToFile(file);

        } catch (Exception e) {

        }
        // Falls back to the original file when compression threw or returned null.
        if (sendFile == null) {
            sendFile = file;
        }
        // The body is built from sendFile, which may be the compressed copy, while the part name
        // below is still taken from the original file.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), sendFile);
        UploadBody<SendTextMessageBean> uploadBody = new UploadBody<>(requestBody, callback);

        MultipartBody.Builder builder = new MultipartBody.Builder();

        // The numeric id is sent as its decimal string, so 42 becomes "42".
        builder.addFormDataPart("friend_user_id", "" + id);
        String name = file.getName();
        // 文件名中的非可打印ASCII字符转义
        StringBuilder buffer = new StringBuilder();
        int len = name.length();
        for (int i = 0; i < len; i++) {
            char c = name.charAt(i);
            if (c > '\u001f' && c < 127)
                buffer.append(c);
            else {
                buffer.append(String.format("\\u%04x", (int) c));
            }
        }
        builder.addFormDataPart("message_file", buffer.toString(), uploadBody);
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();

        String url = UrlManager.getUrl("send_pic");

        // The send_pic key selects the image endpoint on the shared sendChatMessage method.
        HttpManager.getInstance().getService().sendChatMessage(url, multipartBody).map(new HttpManager.HttpRequestFunc<SendTextMessageBean>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }

    /**
     * 邀请好友入房间
     **/
    public static void inviteRoom(long toUserId, long roomId, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("invite_join_room");
        // Besides the target user and room, the current user's id from UserManager is sent as the
        // last argument.
        HttpManager.getInstance().getService().inviteJoinRoom(url, toUserId, roomId, UserManager.getInstance().getUserId()).map(new HttpManager.HttpRequestFunc<String>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }

    /**
     * 获取好友的上次活动时间
     **/
    public static void getFriendLastActivityTime(List<String> targetIds, RequestCallback<List<FriendActiveBean>> callback) {
        StringBuilder stringBuffer = new StringBuilder();

        // Every id is followed by a comma, including the last, so ["7", "9"] becomes "7,9," and an
        // empty list sends "".
        for (String id : targetIds) {
            stringBuffer.append(id).append(",");

        }
        String url = UrlManager.getUrl("active_list");
        HttpManager.getInstance().getService().getFriendActive(url, stringBuffer.toString()).map(new HttpManager.HttpRequestFunc<List<FriendActiveBean>>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }

    /**
     * 判断对方是不是我的好友
     **/
    public static void isFriend(long targetId, RequestCallback<Boolean> callback) {
        String url = UrlManager.getUrl("friend_is_friend");
        HttpManager.getInstance().getService().isFriend(url, targetId).map(new HttpManager.HttpRequestFunc<Boolean>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }

    /**
     * 添加黑名单
     **/
    public static void addBlack(long targetId, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("security_black");
        // addBlack and removeBlack share the security_black key; only the service method differs,
        // addBlack here and cancelBlack below.
        HttpManager.getInstance().getService().addBlack(url, targetId).map(new HttpManager.HttpRequestFunc<String>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }


    /**
     * 删除黑名单
     **/
    public static void removeBlack(long targetId, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("security_black");
        HttpManager.getInstance().getService().cancelBlack(url, targetId).map(new HttpManager.HttpRequestFunc<String>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }

    /**
     * 修改备注
     **/
    public static void setNote(long targetId, String note, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("friend_update_remarks");
        HttpManager.getInstance().getService().setNote(url, targetId, note).map(new HttpManager.HttpRequestFunc<String>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }

    /**
     * 获取黑名单
     **/
    public static void getBlackList(RequestCallback<FriendListbean> callback) {
        String url = UrlManager.getUrl("black_list");
        // The 0 and 200 are fixed, so one call returns whatever the service gives for those
        // values.
        HttpManager.getInstance().getService().getBlackList(url, 0, 200).map(new HttpManager.HttpRequestFunc<FriendListbean>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }

    /**
     * 查询好友中在房间的数目
     **/
    public static void getFriendInRoomList(List<String> accIdInServer, RequestCallback<List<FriendOnlineBean>> callback) {
        StringBuilder stringBuffer = new StringBuilder();
        for (String id : accIdInServer) {
            stringBuffer.append(id).append(",");

        }
        // The trailing comma is cut off here, so ["7", "9"] becomes "7,9". An empty list leaves
        // the builder empty, and "" is sent.
        String idsString = stringBuffer.length() > 0 ? stringBuffer.substring(0, stringBuffer.length() - 1) : "";
        String url = UrlManager.getUrl("room_user_in_room");
        HttpManager.getInstance().getService().getFriendInRoomList(url, idsString).map(new HttpManager.HttpRequestFunc<List<FriendOnlineBean>>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }

    /**
     * 查询好友是否在房间
     **/
    public static void getFriendInRoom(RequestCallback<OnlineBean> callback) {
        String url = UrlManager.getUrl("user_room_online");
        // Takes no arguments beyond the URL and returns a single OnlineBean.
        HttpManager.getInstance().getService().getFriendInRoom(url).map(new HttpManager.HttpRequestFunc<OnlineBean>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }


    /**
     * 获取关注的房间在线列表
     **/
    public static void getFollowRoomOnlineList(RequestCallback<List<RoomBean>> callback) {
        String url = UrlManager.getUrl("room_user_follow_online");
        HttpManager.getInstance().getService().getFollowRoomOnlineList(url).map(new HttpManager.HttpRequestFunc<List<RoomBean>>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }


    /**
     * 获取加入的会员房间
     **/
    public static void getJoinRoomOnlineList(RequestCallback<List<OnlineJoinBean>> callback) {
        String url = UrlManager.getUrl("user_join_member_room_online");
        HttpManager.getInstance().getService().getJoinRoomOnlineList(url).map(new HttpManager.HttpRequestFunc<List<OnlineJoinBean>>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }

    /**
     *
     * 获取亲密度值
     */
    public static void loadIntimacy(long targetId, RequestCallback<List<FriendIntimacyBean>> callback) {
        String url = UrlManager.getUrl("intimacy_list");
        HttpManager.getInstance().getService().loadIntimacy(url, targetId).map(new HttpManager.HttpRequestFunc<List<FriendIntimacyBean>>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }

    /**
     * 获取关联房间在线
     */
    public static void getRelatedOnlineCount( RequestCallback<OnlineTotalBean> callback) {
        String url = UrlManager.getUrl("room_related_online_count");
        // OnlineTotalBean lives in this package, which is why it needs no import.
        HttpManager.getInstance().getService().getRoomRelatedOnlineTotal(url).map(new HttpManager.HttpRequestFunc<OnlineTotalBean>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);

    }

    /**
     * 获取cp需要的金币数
     **/

    public static void getCpGift(RequestCallback<Integer> callback) {
        String url = UrlManager.getUrl("gift_cp");
        HttpManager.getInstance().getService().getCpGift(url).map(new HttpManager.HttpRequestFunc<Integer>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }

    /**
     * 申请cp
     *
     */
    public static void applyCp(String friendUserId, String goodsId, RequestCallback<SendGiftResultBean> callback) {
        String url = UrlManager.getUrl("apply_cp");
        HttpManager.getInstance().getService().applyCp(url, friendUserId, goodsId).map(new HttpManager.HttpRequestFunc<SendGiftResultBean>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }

    /**
     * 查询cp状态
     *
     */
    public static void cpState(long id, RequestCallback<Integer> callback) {
        String url = UrlManager.getUrl("user_friend_cp");
        // The long id is sent as its decimal string.
        HttpManager.getInstance().getService().cpState(url, String.valueOf(id)).map(new HttpManager.HttpRequestFunc<Integer>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }

    /**
     * 同意cp
     *
     */
    public static void agreeCp(String id, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("agree_cp");
        HttpManager.getInstance().getService().agreeCp(url, String.valueOf(id)).map(new HttpManager.HttpRequestFunc<String>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }

    /**
     * 拒绝cp
     *
     */
    public static void disAgreeCp(String id, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("reject_cp");
        HttpManager.getInstance().getService().rejectCp(url, String.valueOf(id)).map(new HttpManager.HttpRequestFunc<String>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }


    /**
     * 解除cp
     *
     */
    public static void removeCp(long id, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("cancel_cp");
        // As in cpState, the long id is turned into a string before the call.
        HttpManager.getInstance().getService().removeCp(url, String.valueOf(id)).map(new HttpManager.HttpRequestFunc<String>()).compose(RxMainHelper.applySchedulers()).subscribe(callback);
    }
}
