/*
 * Keeps one WebSocket connection to the room server and turns its JSON frames into app events and
 * room-state updates. init builds an OkHttpWsManager that reconnects by itself, and the listener
 * drives a handshake: on open it sends command 0, answers the server's command 1 with the token
 * (100), and after 101 joins the current room (200), whose reply 201 marks the client as joined.
 * Every frame is an envelope whose data field holds a further JSON string; command 204 carries
 * room events, 600 global notices and 400 system notices, each dispatched by its messageType.
 * Parsed events are posted on the default EventBus, some are also kept through RoomMessageManager,
 * and many write straight into AudioRoomManager, WinnerManager or other shared managers. The
 * isJoinRoom flag is the only connection state kept here, and it is cleared whenever the socket
 * closes or fails, or the room is left.
 */
package com.lee.module_base.base.rongCloud.ws;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.event.RoomAttrShowChangeEvent;
import com.lee.module_base.api.bean.event.RoomMicHotChangeEvent;
import com.lee.module_base.api.bean.event.RoomMicHotResetEvent;
import com.lee.module_base.api.bean.room.DatingPlaneBean;
import com.lee.module_base.api.bean.room.WinnerResultBean;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.DatingPlaneMessageManager;
import com.lee.module_base.base.manager.OnLineFriendManager;
import com.lee.module_base.base.manager.RoomMessageManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.manager.WinnerManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.base.rongCloud.bean.WSBaseBean;
import com.lee.module_base.base.rongCloud.ws.message.AsyncCompleteMessage;
import com.lee.module_base.base.rongCloud.ws.message.MemberCostChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.NormalGIftNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.NormalRoomLotteryNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RefuseInviteUpMicMessage;
import com.lee.module_base.base.rongCloud.ws.message.RejectSoulCpMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomAdminMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomAttrChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomAttrShowMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomBgChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomChatAreaChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomChatMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomContentMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomDiceMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomFirePowerMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomFirstJoinMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomFollowMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomGiftMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomInviteMicMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomJoinMemberMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomJoinMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomKickMicMessaeg;
import com.lee.module_base.base.rongCloud.ws.message.RoomKickOutMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomMicCloseMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomMicHotMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomMicLockMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomMicNameChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomMicShowChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomMicUrlChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomNoticeChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomOutMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomSoulGemGiftMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomSpecialFaceTypeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomStateChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomTagChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomTitleChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomTypeChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomUpMicMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomWeekContributionChangeMessage;
import com.lee.module_base.base.rongCloud.ws.message.SuperWinnerInitMessage;
import com.lee.module_base.base.rongCloud.ws.message.SuperWinnerRewardMessage;
import com.lee.module_base.base.rongCloud.ws.message.SuperWinnerStartMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopGiftNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopRoomCarNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopRoomGashaponNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopRoomLotteryNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.TopSoulCpNoticeMessage;
import com.lee.module_base.base.rongCloud.ws.message.UserDismissSuperWinnerMessage;
import com.lee.module_base.base.rongCloud.ws.message.UserJoinSuperWinnerMessage;
import com.lee.module_base.base.rongCloud.ws.message.UserMicUpdateSoulCpMessage;
import com.lee.module_base.base.rongCloud.ws.message.UserUpMicSoulCpMessage;
import com.lee.module_base.base.rongCloud.ws.wsmanager.OkHttpWsManager;
import com.lee.module_base.base.rongCloud.ws.wsmanager.listener.WsStatusListener;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ToastUtils;

import io.rong.imlib.RongIMClient;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WsManager {
    /**
     * Created eagerly when the class loads; getInstance returns this one object and the private
     * constructor stops other code from making another, so every caller shares the same socket and
     * the same isJoinRoom flag.
     */
    private static final WsManager ws = new WsManager();
    /**
     * Stays null until init succeeds in building it; sendCommonMessage, isWsConnected and
     * disConnect each check for null, so calling them before init sends nothing, stops nothing or
     * reports not connected.
     */
    private OkHttpWsManager okHttpWsManager;
    public static final String TAG = "WsManager";
    /**
     * Keys of the outer envelope, both sent and received: command holds the numeric code as a
     * string, and data holds the payload, which sendCommonMessage puts in as a JSON string rather
     * than a nested object.
     */
    public static final String key_command = "command";
    public static final String key_data = "data";

    /**
     * Receives every socket event from OkHttpWsManager; it runs the handshake, routes incoming
     * frames by command and resets isJoinRoom when the link goes down.
     */
    private WsStatusListener listener = new WsStatusListener() {

        @Override
        public void onOpen(Response response) {
            super.onOpen(response);
            LogUtils.i("wsManager====onOpen===");
            // Starts the handshake on every open, reconnects included, so the token is sent again
            // and the room is rejoined without any caller having to do it.
            sendConnectedMessage();
        }

        @Override
        public void onMessage(String text) {
            super.onMessage(text);
            LogUtils.i("wsManager====message===" + text);
            // The text is parsed in three layers: the envelope here, its data string as a
            // RoomMessage, and for event commands the body as a BodyBean whose message holds the
            // info object that each branch parses into its own class.
            WSBaseBean baseBean = GsonUtil.getBean(text, WSBaseBean.class);
            if (baseBean == null)
                return;
            // Any frame that parses as an envelope updates the last active time, even one whose
            // inner data then fails to parse, because this runs before the RoomMessage check.
            AudioRoomManager.getInstance().setLastActiveTime(System.currentTimeMillis());
            RoomMessage roomMessage = GsonUtil.getBean(baseBean.data, RoomMessage.class);
            if (roomMessage == null)
                return;
            // A 401 code ends the session here: the flag is cleared, the socket is stopped and
            // RongCloudManager.reConnect is called, and the command in this frame is not handled
            // at all.
            if ("401".equals(roomMessage.code)) {
                isJoinRoom = false;
                disConnect();
                RongCloudManager.getInstance().reConnect();
                return;
            }
            // Commands arrive as strings, so the cases compare text; any code not listed here is
            // ignored.
            switch (baseBean.command) {
                case "1":
                    // The server's command 1 answers the connect message sent from onOpen; the
                    // reply is the token login, command 100.
                    sendTokenMessage();
                    break;
                case "2":
                    // Heartbeat: the server sends command 2 and the client echoes its id back as
                    // command 3. Because init sets the ping interval to zero, OkHttp sends no
                    // pings of its own, so this echo is the client's keep-alive traffic.
                    sendHertmessage(roomMessage.id);
                    break;
                case "101": {
                    //token认证
                    long roomId = AudioRoomManager.getInstance().getRoomId();
                    // After 101 confirms the token, the room held by AudioRoomManager is joined
                    // again; -1 means no room is open, so nothing is sent. Passing a null callback
                    // skips the success call inside joinRoom.
                    if (roomId != -1)
                        joinRoom("" + roomId, null);
                    break;
                }
                // Only this 201 reply sets isJoinRoom to true; joinRoom itself leaves the flag
                // unchanged.
                case "201":
                    //加入房间
                    isJoinRoom = true;
                    break;
                case "202":
                    //离开房间
                    break;
                case "204": {
                    //房间消息
                    RoomMessage.BodyBean bodyBean = GsonUtil.getBean(roomMessage.body, RoomMessage.BodyBean.class);
                    if (bodyBean == null)
                        return;
                    if (TextUtils.isEmpty(bodyBean.messageType))
                        return;
                    String messageType = bodyBean.messageType;
                    // itemBean carries the fields shared by all room events, such as toUserId and
                    // time, while info holds the type-specific data that each branch below parses.
                    RoomMessage.MessageBean itemBean = bodyBean.getMessage(RoomMessage.MessageBean.class);
                    JsonObject object = itemBean.info;

                    // Events for a room other than the open one are dropped, except
                    // TopRoomLotteryNotice. For example, with room 100 open, a RoomText for group
                    // 200 is ignored, but a TopRoomLotteryNotice for group 200 still goes on to
                    // its branch.
                    if (AudioRoomManager.getInstance().getRoomId() != bodyBean.groupId && !"TopRoomLotteryNotice".equals(messageType)) {
                        return;
                    }
                    if (TextUtils.isEmpty(messageType))
                        return;

                    // RoomUserJoin goes straight to EventBus rather than through postMessage, so
                    // it is not stored by RoomMessageManager.
                    if ("RoomUserJoin".equals(messageType)) {
                        RoomJoinMessage message = GsonUtil.getBean(object, RoomJoinMessage.class);
                        EventBus.getDefault().post(message);
                    } else if ("RoomUserFirstJoin".equals(messageType)) {
                        RoomFirstJoinMessage message = GsonUtil.getBean(object, RoomFirstJoinMessage.class);
                        postMessage(message);
                    } else if ("RoomUserQuit".equals(messageType)) {
                        RoomOutMessage message = GsonUtil.getBean(object, RoomOutMessage.class);
                        postMessage(message);
                    } else if ("RoomUserUpMic".equals(messageType) || "RoomUserQuitMic".equals(messageType)) {
                        RoomUpMicMessage message = GsonUtil.getBean(object, RoomUpMicMessage.class);
                        if (message != null) {
                            message.type = messageType;
                            postMessage(message);
                        }

                    } else if ("RoomHideDownMic".equals(messageType)) {
                        // This event only shows a toast; nothing is posted or stored.
                        ToastUtils.showShort(R.string.room_mic_hide_down);
                    } else if (messageType.equals("RoomMicClose") || "RoomMicCancelClose".equals(messageType)) {
                        RoomMicCloseMessage message = GsonUtil.getBean(object, RoomMicCloseMessage.class);
                        if (message != null) {
                            message.type = messageType;
                            postMessage(message);
                        }
                    } else if (messageType.equals("RoomMicLock") || "RoomMicCancelLock".equals(messageType)) {
                        RoomMicLockMessage message = GsonUtil.getBean(object, RoomMicLockMessage.class);
                        if (message != null) {
                            message.type = messageType;
                            postMessage(message);
                        }
                    } else if (messageType.equals("RoomMasterInviteUpMic")) {
                        RoomInviteMicMessage message = GsonUtil.getBean(object, RoomInviteMicMessage.class);
                        postMessage(message);
                    } else if (messageType.equals("RoomUserKickedMic")) {
                        // Only the user taken off the mic gets an event; on every other client
                        // this type is dropped.
                        if (UserManager.getInstance().isSelf(itemBean.toUserId)) {
                            RoomKickMicMessaeg messaeg = GsonUtil.getBean(object, RoomKickMicMessaeg.class);
                            postMessage(messaeg);
                        }
                    } else if (messageType.equals("RoomUserKick")) {
                        RoomKickOutMessage message = GsonUtil.getBean(object, RoomKickOutMessage.class);
                        if (message != null) {
                            // kickedUserId is copied from the outer message's toUserId. When the
                            // current user is the one kicked, the event is posted directly, so it
                            // is not kept in the room history, a toast is chosen by kicked type (1
                            // gets one text, any other value the other) and the room is closed; on
                            // other clients it is posted and stored like a normal room event.
                            message.kickedUserId = itemBean.toUserId;
                            if (UserManager.getInstance().isSelf(itemBean.toUserId)) {
                                EventBus.getDefault().post(message);
                                if (message.getKickedType() == 1)
                                    ToastUtils.showShort(R.string.you_are_kick1);
                                else
                                    ToastUtils.showShort(R.string.you_are_kick2);
                                AudioRoomManager.getInstance().finishRoom();
                            } else
                                postMessage(message);
                        }
                    } else if ("RoomText".equals(messageType) || "RoomFace".equals(messageType) || "RoomPicture".equals(messageType)) {
                        // Text, face and picture messages share RoomChatMessage, with messageType
                        // set on it so subscribers know which kind arrived.
                        RoomChatMessage message = GsonUtil.getBean(object, RoomChatMessage.class);
                        if (message != null) {
                            message.messageType = messageType;
                            postMessage(message);
                        }
                    } else if ("RoomUserFollow".equals(messageType)) {
                        // Parsing and posting a follow event are wrapped in a catch that only
                        // prints the exception, so a failure here does not leave onMessage.
                        try {
                            RoomFollowMessage roomFollowMessage = GsonUtil.getBean(object, RoomFollowMessage.class);
                            postMessage(roomFollowMessage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if ("RoomNoticeChange".equals(messageType)) {
                        RoomNoticeChangeMessage message = GsonUtil.getBean(object, RoomNoticeChangeMessage.class);
                        postMessage(message);
                    } else if ("RoomGift".equals(messageType) || "RoomSendAllMic".equals(messageType)) {//房间礼物
                        RoomGiftMessage message = GsonUtil.getBean(object, RoomGiftMessage.class);
                        postMessage(message);
                    } else if ("RoomAttrChange".equals(messageType)) {
                        RoomAttrChangeMessage message = GsonUtil.getBean(object, RoomAttrChangeMessage.class);
                        postMessage(message);
                        // The event is posted first, and then the same message is applied to the
                        // shared room state through changeRoomStata.
                        AudioRoomManager.getInstance().changeRoomStata(message);
                    } else if ("RefuseInviteUpMic".equals(messageType)) {
                        RefuseInviteUpMicMessage micMessage = GsonUtil.getBean(object, RefuseInviteUpMicMessage.class);
                        String nickName = micMessage.getNickName();
                        // The refusing user's nickname is filled into the string resource and
                        // shown as a toast; no event is posted.
                        ToastUtils.showShort(String.format(AppUtils.getString(R.string.refuse_you_invite_mic), nickName));
                    } else if ("RoomTypeChange".equals(messageType)) {
                        RoomTypeChangeMessage message = GsonUtil.getBean(object, RoomTypeChangeMessage.class);
                        postMessage(message);
                    } else if ("NormalRoomLotteryNotice".equals(messageType)) {
                        NormalRoomLotteryNoticeMessage message = GsonUtil.getBean(object, NormalRoomLotteryNoticeMessage.class);
                        postMessage(message);
                    } else if ("TopRoomLotteryNotice".equals(messageType)) {
                        TopRoomLotteryNoticeMessage message = GsonUtil.getBean(object, TopRoomLotteryNoticeMessage.class);
                        postMessage(message);
                    } else if ("RoomRankNotice".equals(messageType)) {

                    } else if ("RoomChatAreaChange".equals(messageType)) {
                        RoomChatAreaChangeMessage message = GsonUtil.getBean(object, RoomChatAreaChangeMessage.class);
                        postMessage(message);
                    } else if ("RoomForbid".equals(messageType)) {
                        // A ban closes the room before the toast is shown; the format placeholder
                        // is filled with an empty string.
                        AudioRoomManager.getInstance().finishRoom();
                        ToastUtils.showLong(String.format(AppUtils.getString(R.string.you_are_ban), ""));
                    } else if ("RoomAddAdmin".equals(messageType) || "RoomDelAdmin".equals(messageType)) {
                        RoomAdminMessage roomAdminMessage = GsonUtil.getBean(object, RoomAdminMessage.class);
                        if (roomAdminMessage != null) {
                            roomAdminMessage.type = messageType;
                            postMessage(roomAdminMessage);
                            // Only when the changed admin is the current user is the local admin
                            // flag updated: true for RoomAddAdmin, false for RoomDelAdmin.
                            if (UserManager.getInstance().isSelf(roomAdminMessage.adminId)) {
                                AudioRoomManager.getInstance().setAdmin("RoomAddAdmin".equals(messageType));
                            }
                        }

                    } else if ("RoomBackgroundChange".equals(messageType)) {//房间背景更改
                        RoomBgChangeMessage message = GsonUtil.getBean(object, RoomBgChangeMessage.class);
                        // The new background is saved in AudioRoomManager, then the message is
                        // posted directly rather than through postMessage, so it is not added to
                        // the room history.
                        if (message != null)
                            AudioRoomManager.getInstance().setRoomBg(message.resourceUrl);
                        EventBus.getDefault().post(message);

                    } else if ("RoomDice".equals(messageType)) {
                        RoomDiceMessage message = GsonUtil.getBean(object, RoomDiceMessage.class);
                        postMessage(message);
                    } else if ("roomWeekContributionChange".equals(messageType)) {
                        RoomWeekContributionChangeMessage message = GsonUtil.getBean(object, RoomWeekContributionChangeMessage.class);
                        EventBus.getDefault().post(message);
                    } else if ("RoomStateChange".equals(messageType)) {//房间密码修改
                        RoomStateChangeMessage message = GsonUtil.getBean(object, RoomStateChangeMessage.class);
                        if (message != null) {
                            AudioRoomManager.getInstance().setPassword(message.getCipher());
                            // A password change is turned into a RoomAttrChangeMessage: the user
                            // fields are copied over from the state message and the room state is
                            // 1 when the cipher is empty and 2 otherwise, so setting a password
                            // posts state 2 and clearing it posts state 1. roomStateChange is set
                            // to true on this built message.
                            RoomAttrChangeMessage message1 = new RoomAttrChangeMessage();
                            RoomContentMessage.setUerBean(message1, message);
                            message1.setRoomState(TextUtils.isEmpty(message.getCipher()) ? 1 : 2);
                            message1.setRoomStateChange(true);
                            postMessage(message1);
                        }
                    } else if ("RoomTitleChange".equals(messageType)) {//房间更改名称
                        RoomTitleChangeMessage message = GsonUtil.getBean(object, RoomTitleChangeMessage.class);
                        if (message != null) {
                            // Title, country tag and tag changes only update AudioRoomManager;
                            // nothing is posted.
                            AudioRoomManager.getInstance().setRoomName(message.roomTitle);
                        }

                    } else if ("RoomCountryTagChange".equals(messageType)) {
                        // RoomCountryTagChange and RoomTagChange share RoomTagChangeMessage but
                        // read different fields: roomCountryId here and roomTagId in the next
                        // branch.
                        RoomTagChangeMessage message = GsonUtil.getBean(object, RoomTagChangeMessage.class);
                        if (message != null) {
                            AudioRoomManager.getInstance().setCountryId(message.roomCountryId);
                        }
                    } else if ("RoomTagChange".equals(messageType)) {
                        RoomTagChangeMessage message = GsonUtil.getBean(object, RoomTagChangeMessage.class);
                        if (message != null) {
                            AudioRoomManager.getInstance().setRoomTag(message.roomTagId);
                        }
                    } else if ("UserJoinMember".equals(messageType)) {//加入房间 会员
                        // The member count is raised before the message is parsed, so it grows
                        // even when the info fails to parse.
                        AudioRoomManager.getInstance().addMemberCount();
                        RoomJoinMemberMessage message = GsonUtil.getBean(object, RoomJoinMemberMessage.class);
                        postMessage(message);
                    } else if ("MemberKickedUser".equals(messageType)) {//踢出房间 会员
                        // Only the removed member reacts: membership and level are reset to false
                        // and 0, a toast is shown and the member count is lowered; other clients
                        // do nothing for this event.
                        if (UserManager.getInstance().isSelf(itemBean.toUserId)) {
                            AudioRoomManager.getInstance().setMember(false);
                            AudioRoomManager.getInstance().setUserMemberLevel(0);
                            ToastUtils.showLong(R.string.you_are_kick_member);
                            AudioRoomManager.getInstance().deleteMemberCount();
                        }
                    } else if ("MemberCostChange".equals(messageType)) {//会员房间费用更改
                        MemberCostChangeMessage message = GsonUtil.getBean(object, MemberCostChangeMessage.class);
                        if (message != null) {
                            AudioRoomManager.getInstance().setRoomMemberMoney(message.cost);
                        }

                    } else if ("MemberTitleChange".equals(messageType)) {//会员房间头衔更改
                        // Title changes reuse MemberCostChangeMessage and read its memberTitle
                        // field instead of cost.
                        MemberCostChangeMessage message = GsonUtil.getBean(object, MemberCostChangeMessage.class);
                        if (message != null) {
                            AudioRoomManager.getInstance().setMemberCardName(message.memberTitle);
                        }

                    } else if ("RoomDynamicPicture".equals(messageType)) {
                        RoomChatMessage message = GsonUtil.getBean(object, RoomChatMessage.class);
                        message.messageType = messageType;
                        postMessage(message);
                    } else if ("UserJoinSuperWinner".equals(messageType)) {
                        UserJoinSuperWinnerMessage message = GsonUtil.getBean(object, UserJoinSuperWinnerMessage.class);
                        if (message != null) {
                            EventBus.getDefault().post(message);
                        }
                    } else if ("SuperWinnerStart".equals(messageType)) {
                        SuperWinnerStartMessage message = GsonUtil.getBean(object, SuperWinnerStartMessage.class);
                        if (message != null) {
                            // The winner data arrives as a JSON string inside info and is parsed a
                            // second time below; an empty string ends handling of the frame.
                            String data = message.data;
                            if (TextUtils.isEmpty(data))
                                return;

                            // The outer message time is stored in WinnerManager before the data is
                            // parsed, so it is set even when parsing fails.
                            WinnerManager.getInstance().setCurrentTime(itemBean.time);
                            WinnerResultBean bean = GsonUtil.GsonToBean(data, WinnerResultBean.class);

                            if (bean != null) {
                                // The parsed bean is both kept in WinnerManager and posted, so
                                // code that runs later can read it from the manager.
                                WinnerManager.getInstance().setWinnerResultBean(bean);
                                EventBus.getDefault().post(bean);
                            }

                        }
                    } else if ("SuperWinnerInit".equals(messageType)) {
                        SuperWinnerInitMessage message = GsonUtil.getBean(object, SuperWinnerInitMessage.class);
                        if (message != null) {
                            EventBus.getDefault().post(message);
                        }
                    } else if ("RoomFirePower".equals(messageType)) {
                        RoomFirePowerMessage message = GsonUtil.getBean(object, RoomFirePowerMessage.class);
                        if (message != null) {
                            AudioRoomManager.getInstance().setFire(message.firePower);
                        }
                    } else if ("SuperWinnerReward".equals(messageType)) {
                        SuperWinnerRewardMessage message = GsonUtil.getBean(object, SuperWinnerRewardMessage.class);
                        if (message != null) {
                            message.type = messageType;
                            postMessage(message);
                        }
                    } else if ("UserDismissSuperWinner".equals(messageType)) {
                        UserDismissSuperWinnerMessage message = GsonUtil.getBean(object, UserDismissSuperWinnerMessage.class);
                        if (message != null) {
                            EventBus.getDefault().post(message);
                        }
                        // The stored winner result is cleared even when the dismiss message itself
                        // fails to parse.
                        WinnerManager.getInstance().setWinnerResultBean(null);
                    } else if ("UserSendSpecialFace".equals(messageType)) {
                        RoomSpecialFaceTypeMessage message = GsonUtil.getBean(object, RoomSpecialFaceTypeMessage.class);
                        postMessage(message);
                    } else if ("RoomMicShowChange".equals(messageType)) {
                        RoomMicShowChangeMessage message = GsonUtil.getBean(object, RoomMicShowChangeMessage.class);
                        // Only the hidden mic number in AudioRoomManager is updated; nothing is
                        // posted.
                        AudioRoomManager.getInstance().setHideNum(message.micNumber);
                    } else if ("RoomMicUrlReset".equals(messageType)) {
                        // Reset and change share RoomMicUrlChangeMessage: a reset passes an empty
                        // URL to setMicImg, while a change passes RoomMicUrl; isAll and micNumber
                        // are passed through as they arrive.
                        RoomMicUrlChangeMessage message = GsonUtil.getBean(object, RoomMicUrlChangeMessage.class);
                        if (message != null)
                            AudioRoomManager.getInstance().setMicImg(message.isAll, message.micNumber, "");
                    } else if ("RoomMicUrlChange".equals(messageType)) {
                        RoomMicUrlChangeMessage message = GsonUtil.getBean(object, RoomMicUrlChangeMessage.class);
                        if (message != null) {
                            AudioRoomManager.getInstance().setMicImg(message.isAll, message.micNumber, message.RoomMicUrl);
                        }
                    } else if ("RoomMicNameChange".equals(messageType)) {
                        RoomMicNameChangeMessage message = GsonUtil.getBean(object, RoomMicNameChangeMessage.class);
                        if (message != null) {
                            AudioRoomManager.getInstance().setMicName(message.micNumber, message.roomMicName);
                        }
                    } else if ("RoomMicNameReset".equals(messageType)) {
                        // A name reset is applied as an empty name for the given mic number.
                        RoomMicNameChangeMessage message = GsonUtil.getBean(object, RoomMicNameChangeMessage.class);
                        if (message != null) {
                            AudioRoomManager.getInstance().setMicName(message.micNumber, "");
                        }
                    } else if ("RoomSoulGemGift".equals(messageType)) {//房间灵魂宝石赠送
                        RoomSoulGemGiftMessage message = GsonUtil.getBean(object, RoomSoulGemGiftMessage.class);
                        if (message != null)
                            postMessage(message);
                    } else if ("RejectSoulCp".equals(messageType)) {
                        RejectSoulCpMessage message = GsonUtil.getBean(object, RejectSoulCpMessage.class);
                        if (message != null)
                            postMessage(message);
                    } else if ("RoomMicHotChange".equals(messageType)) {
                        RoomMicHotMessage message = GsonUtil.getBean(object, RoomMicHotMessage.class);
                        // Mic hot-value events are wrapped in classes from the event package
                        // before posting; the reset event carries no data from the message.
                        EventBus.getDefault().post(new RoomMicHotChangeEvent(message));
                    } else if ("RoomMicHotReset".equals(messageType)) {
                        EventBus.getDefault().post(new RoomMicHotResetEvent());
                    } else if ("RoomMicHotAttrShow".equals(messageType)) {
                        RoomAttrShowMessage message = GsonUtil.getBean(object, RoomAttrShowMessage.class);
                        EventBus.getDefault().post(new RoomAttrShowChangeEvent(message));
                    } else if ("UserUpMicSoulCp".equals(messageType)) {
                        UserUpMicSoulCpMessage message = GsonUtil.getBean(object, UserUpMicSoulCpMessage.class);
                        if (message != null) {
                            EventBus.getDefault().post(message);
                        }

                    } else if ("UserMicUpdateSoulCp".endsWith(messageType)) {
                        UserMicUpdateSoulCpMessage message = GsonUtil.getBean(object, UserMicUpdateSoulCpMessage.class);
                        if (message != null) {
                            EventBus.getDefault().post(message);
                        }
                    }
                    break;
                }
                case "600": {
                    //全局通知
                    RoomMessage.BodyBean bodyBean = GsonUtil.getBean(roomMessage.body, RoomMessage.BodyBean.class);
                    if (bodyBean == null)
                        return;
                    if (TextUtils.isEmpty(bodyBean.messageType))
                        return;
                    String messageType = bodyBean.messageType;
                    JsonObject object = bodyBean.getMessage(RoomMessage.MessageBean.class).info;
                    if (object == null)
                        return;

                    if ("TopGiftNotice".equals(messageType)) {
                        // Both gift notices set the app_notice_read1 preference to true before the
                        // notice is posted.
                        SPUtils.getInstance().put("app_notice_read1", true);
                        TopGiftNoticeMessage message = GsonUtil.getBean(object, TopGiftNoticeMessage.class);
                        postMessage(message);
                    } else if ("NormalGiftNotice".equals(messageType)) {
                        SPUtils.getInstance().put("app_notice_read1", true);
                        NormalGIftNoticeMessage message = GsonUtil.getBean(object, NormalGIftNoticeMessage.class);
                        postMessage(message);
                    } else if ("NormalRoomLotteryNotice".equals(messageType)) {
                        // Lottery notices can arrive both as room events (204) and as global
                        // notices (600); both paths parse and post the same message classes.
                        NormalRoomLotteryNoticeMessage message = GsonUtil.getBean(object, NormalRoomLotteryNoticeMessage.class);
                        postMessage(message);
                    } else if ("TopRoomLotteryNotice".equals(messageType)) {
                        TopRoomLotteryNoticeMessage message = GsonUtil.getBean(object, TopRoomLotteryNoticeMessage.class);
                        postMessage(message);
                    } else if ("TopRoomGashaponNotice".equals(messageType)) {
                        TopRoomGashaponNoticeMessage message = GsonUtil.getBean(object, TopRoomGashaponNoticeMessage.class);
                        postMessage(message);
                    } else if ("TopSoulCpNotice".equals(messageType)) {
                        TopSoulCpNoticeMessage message = GsonUtil.getBean(object, TopSoulCpNoticeMessage.class);
                        postMessage(message);
                    } else if ("SuperWinnerNoticeReward".equals(messageType)) {
                        // Shares SuperWinnerRewardMessage with the room event SuperWinnerReward;
                        // the type field records which of the two names arrived.
                        SuperWinnerRewardMessage message = GsonUtil.getBean(object, SuperWinnerRewardMessage.class);
                        if (message != null) {
                            message.type = messageType;
                            postMessage(message);
                        }
                    } else if ("TopRoomCarNotice".equals(messageType)) {
                        TopRoomCarNoticeMessage message = GsonUtil.getBean(object, TopRoomCarNoticeMessage.class);
                        postMessage(message);
                    } else if ("RoomPaperPlane".equals(messageType)) {//相亲飞机
                        DatingPlaneBean message = GsonUtil.getBean(object, DatingPlaneBean.class);
                        // Plane messages are not posted; the parsed bean is handed to
                        // DatingPlaneMessageManager, which adds it here and removes it for
                        // RoomClearPaperPlane.
                        DatingPlaneMessageManager.get().addOne(message);
                    } else if ("RoomClearPaperPlane".equals(messageType)) {//清除相亲飞机
                        DatingPlaneBean message = GsonUtil.getBean(object, DatingPlaneBean.class);
                        DatingPlaneMessageManager.get().remove(message);
                    }
                    break;
                }
                case "400": {
                    //系统消息
                    RoomMessage.BodyBean bodyBean = GsonUtil.getBean(roomMessage.body, RoomMessage.BodyBean.class);
                    if (bodyBean == null)
                        return;
                    if (TextUtils.isEmpty(bodyBean.messageType))
                        return;
                    String messageType = bodyBean.messageType;
                    JsonObject object = bodyBean.getMessage(RoomMessage.MessageBean.class).info;
                    // The only system message acted on is AsyncComplete with task UserOnlineRoom,
                    // which makes OnLineFriendManager reload its count.
                    if ("AsyncComplete".equals(messageType)) {
                        AsyncCompleteMessage message = GsonUtil.getBean(object, AsyncCompleteMessage.class);
                        if ("UserOnlineRoom".equals(message.task)) {
                            OnLineFriendManager.getInstance().loadCount();
                        }
                    }
                    break;
                }
            }
        }

        @Override
        public void onMessage(ByteString bytes) {
            super.onMessage(bytes);
        }

        @Override
        public void onReconnect() {
            LogUtils.i("wsManager====onReconnect===");
            super.onReconnect();
        }

        @Override
        public void onClosing(int code, String reason) {
            LogUtils.i("wsManager====onClosing===");
            super.onClosing(code, reason);
        }

        @Override
        public void onClosed(int code, String reason) {
            LogUtils.i("wsManager====onClosed===");
            // Clearing the flag on close and on failure keeps isJoinRoom true only between a 201
            // reply and the next drop; after a reconnect the handshake from onOpen sets it again.
            isJoinRoom = false;
            super.onClosed(code, reason);
        }

        @Override
        public void onFailure(Throwable t, Response response) {
            super.onFailure(t, response);
            LogUtils.i("wsManager====onFailure===");
            isJoinRoom = false;
        }
    };

    /**
     * Builds the connection once and starts it on every call. An empty URL, or one without a
     * colon, returns at once, so okHttpWsManager stays null. pingInterval 0 turns off OkHttp's own
     * pings, and needReconnect lets OkHttpWsManager reopen the socket, after which onOpen runs the
     * handshake again.
     */
    public void init() {
        String wsUrl = UrlManager.getUrl("ws_uri");
        if (TextUtils.isEmpty(wsUrl) || !wsUrl.contains(":"))
            return;
        if (okHttpWsManager == null) {
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .pingInterval(0, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();

            okHttpWsManager = new OkHttpWsManager.Builder()
                    .wsUrl(wsUrl)
                    .needReconnect(true)
                    .client(okHttpClient)
                    .build();
            okHttpWsManager.setWsStatusListener(listener);
        }
        okHttpWsManager.startConnect();
    }

    /**
     * Heartbeat reply, command 3, carrying back the id taken from the server's command 2 frame.
     */
    private void sendHertmessage(String id) {
        JSONObject hertBean = new JSONObject();
        try {
            hertBean.put("id", id);
            sendCommonMessage("3", hertBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private WsManager() {

    }

    /**
     * Set only by the 201 reply; cleared by logout, leaveChatRoom, a 401 code, onClosed and
     * onFailure.
     */
    private boolean isJoinRoom = false;

    /**
     * Clears the joined flag and stops the socket; okHttpWsManager is kept, so a later init reuses
     * the same instance and its listener.
     */
    public void logout() {
        isJoinRoom = false;
        disConnect();
    }

    public boolean isJoinRoom() {
        return isJoinRoom;
    }

    /**
     * Every event passed here is posted on EventBus, and it is also stored in RoomMessageManager
     * only while a room is open, that is while the room id is not -1. A null message, as when
     * parsing fails, is skipped entirely.
     */
    private void postMessage(RoomContentMessage message1) {
        if (message1 != null) {
            EventBus.getDefault().post(message1);
            if (AudioRoomManager.getInstance().getRoomId() != -1) {
                RoomMessageManager.getInstance().addMessage(message1);
            }
        }
    }

    /**
     * Token login, command 100, sent in answer to the server's command 1; the id is the current
     * time in milliseconds, while appId and clientType are fixed strings.
     */
    private void sendTokenMessage() {
        try {
            JSONObject tokenBean = new JSONObject();
            tokenBean.put("id", System.currentTimeMillis());
            tokenBean.put("appId", "1");
            tokenBean.put("clientType", "200");
            tokenBean.put("token", UserManager.getInstance().getWsToken());
            sendCommonMessage("100", tokenBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * First frame after each open, command 0, giving protocol and version; the server's answer is
     * command 1, which triggers the token login.
     */
    private void sendConnectedMessage() {
        try {
            JSONObject timeBean = new JSONObject();
            timeBean.put("id", System.currentTimeMillis());
            timeBean.put("version", "1");
            timeBean.put("protocol", "1");
            sendCommonMessage("0", timeBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the payload in the command envelope, with data turned into a string. When init has not
     * built the connection, nothing is sent but the frame is still logged; a JSONException from
     * put is caught and printed.
     */
    public void sendCommonMessage(String code, JSONObject data) {
        JSONObject bean = new JSONObject();
        try {
            bean.put(key_command, code);
            bean.put(key_data, data.toString());
            if (okHttpWsManager != null)
                okHttpWsManager.sendMessage(bean.toString());
            LogUtils.i("wsManager====sendMessage===" + bean.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public static WsManager getInstance() {
        return ws;
    }


    /**
     * Reports false before init has built a connection; otherwise the answer comes from
     * OkHttpWsManager.
     */
    public boolean isWsConnected() {
        if (okHttpWsManager == null)
            return false;
        return okHttpWsManager.isWsConnected();
    }

    /**
     * The callback is told of success at once, before anything is sent and even when roomId is -1,
     * so it does not mean the server accepted the join; that is signalled by the 201 reply. A
     * roomId of "-1" sends nothing.
     */
    public void joinRoom(String roomId, RongIMClient.OperationCallback callback) {
        if (callback != null)
            callback.onSuccess();
        if ("-1".equals(roomId))
            return;
        sendJoinRoomMessage(roomId);

    }

    /**
     * Join request, command 200, naming the room as groupId and using the current time as its id;
     * the server answers with 201.
     */
    private void sendJoinRoomMessage(String roomId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", System.currentTimeMillis());
            jsonObject.put("groupId", roomId);
            sendCommonMessage("200", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears isJoinRoom before sending the leave request, command 202 with a fixed id of "1"; the
     * socket itself stays open.
     */
    public void leaveChatRoom(String roomId, RongIMClient.OperationCallback operationCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "1");
            jsonObject.put("groupId", roomId);
            isJoinRoom = false;
            sendCommonMessage("202", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Stops the socket without touching isJoinRoom; the callers that end a session, logout and the
     * 401 path, clear the flag themselves.
     */
    public void disConnect() {
        if (okHttpWsManager != null)
            okHttpWsManager.stopConnect();
    }

}
