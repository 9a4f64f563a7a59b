/*
 * Turns an IM Message whose content is a BaseChatMessage into one row model for a multi-type chat
 * list. The static factory switches on messageType, parses the JSON in the message's data field
 * into a typed payload with GsonUtil, copies the needed fields and picks a view type, mostly by
 * whether the sender is the current user. In several branches, a message from someone else also
 * updates that friend's intimacy through FriendManager as a side effect. After the switch, timing,
 * send status and message id are copied from the Message. getItemType hands the chosen type to the
 * adapter, and equals/hashCode treat two rows as the same when user, type and message id match.
 */
package com.belvolio.chat.bean.ui;

import android.text.TextUtils;

import com.belvolio.R;
import com.belvolio.Wiki;
import com.belvolio.common.manager.StaticResourceManager;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.message.chat.BaseChatMessage;
import com.lee.module_base.api.message.chat.ChatInviteMessage;
import com.lee.module_base.api.message.chat.ChatTextMessage;
import com.lee.module_base.api.message.chat.PrivateDressMessage;
import com.lee.module_base.api.message.chat.SystemInfoMessage;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.GsonUtil;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.Objects;

/**
 * Row model for the list adapter: each public field is filled directly by getChatListUiBeanByJson,
 * and type selects the row layout through getItemType. All TYPE_ values must stay distinct,
 * because the adapter keys layouts on them.
 */
public class ChatUiBean implements MultiItemEntity {
    //自己发送文字
    public static final int TYPE_SEND_TEXT = 1;
    //对方接收文字
    public static final int TYPE_RECEIVE_TEXT = 2;

    //自己发送语音
    public static final int TYPE_SEND_VOICE = 3;
    //对方接收语音
    public static final int TYPE_RECEIVE_VOICE = 4;

    //邀请
    public static final int TYPE_SEND_INVITE = 5;
    /**
     * Paired with TYPE_SEND_INVITE; the RoomUserInvite branch picks one of the two from the sender
     * id.
     */
    public static final int TYPE_RECEIVE_INVITE = 6;

    //自己发送图片
    public static final int TYPE_SEND_PIC = 7;
    //对方接收图片
    public static final int TYPE_RECEIVE_PIC = 8;

    /**
     * Self and other gift rows come from the PrivateGift branch; non-friend gifts use
     * TYPE_NO_FRIEND_GIFT whatever the sender.
     */
    public static final int TYPE_CHAT_OTHER_GIFT = 10;
    public static final int TYPE_CHAT_SELF_GIFT = 9;
    //非好友礼物
    public static final int TYPE_NO_FRIEND_GIFT = 13;

    /**
     * Set only when a SystemInfoMessage payload and its info both parse.
     */
    public static final int TYPE_OTHER_SYSTEM = 100;

    /**
     * Fallback for any messageType without a case, and for a SystemInfoMessage whose payload does
     * not parse.
     */
    public static final int TYPE_ACTIVITY_MSG = 99;

    /**
     * Shared by FriendApplyText and FriendAgreeText, which show the same localized sentence.
     */
    public static final int TYPE_FRIEND_AGREE = 97;

    //动态表情
    public static final int TYPE_CHAT_SELF_FACE = 11;
    public static final int TYPE_CHAT_OTHER_FACE = 12;
    //动态图片
    public static final int TYPE_SEND_DYNAMIC_PICTURE = 14;
    public static final int TYPE_RECEIVE_DYNAMIC_PICTURE = 15;
    //自己发送礼物
    public static final int TYPE_SEND_DRESS = 16;
    //对方接收礼物
    public static final int TYPE_RECEIVE_DRESS = 17;
    //自己发送cp
    public static final int TYPE_SEND_CP_INFO = 18;
    //对方发送cp
    public static final int TYPE_RECEIVE_CP_INFO = 19;

    /**
     * Request and reply rows of the AskForCar flow; the request side is chosen by sender.
     */
    public static final int TYPE_SEND_ASK_INIT = 20;

    public static final int TYPE_RECEIVE_ASK_INIT = 21;

    /**
     * Reply row used by two branches: SendCar with a real ask id sets extra to "1", and
     * RefuseSendCar sets extra to "2".
     */
    public static final int TYPE_ASK_INIT_RESULT = 22;


    /**
     * Filled only from a room invite payload, together with roomName, password and roomPic.
     */
    public long roomId;

    /**
     * Starts as "" so unfilled rows hold an empty title, but an invite overwrites it with whatever
     * the payload's title is.
     */
    public String roomName = "";

    /**
     * Shown text: either the payload's message or a localized string chosen by the branch.
     */
    public String message;

    /**
     * Local path of a voice or picture file, taken from the payload's filePath.
     */
    public String filePath;

    /**
     * For voice rows, the payload's seconds are multiplied by 1000, so 5 becomes 5000; picture
     * rows store the payload value unchanged.
     */
    public int fileTime;

    /**
     * Remote media address; voice, picture and dynamic picture rows all take it from the payload's
     * message text.
     */
    public String fileUrl;
    /**
     * Sender id, used with UserManager.isSelf to pick the send or receive type; it stays 0 when
     * the payload is missing.
     */
    public long userId;

    /**
     * Copied from the Message after the switch; it is part of the equality key.
     */
    public int messageId;

    /**
     * Dynamic face id, parsed as an integer from the payload's message text.
     */
    public int gifId;

    /**
     * Only the AskForCar branch sets this.
     */
    public long dressId;
    /**
     * Stays -1 when content is not a BaseChatMessage, or when a branch's payload or info fails to
     * parse and the branch sets no type of its own.
     */
    public int type = -1;

    /**
     * Status marker for the ask flow: "1" for a granted SendCar, "2" for a refusal, or the
     * Message's own extra for AskForCar rows.
     */
    public String extra = "";

    /**
     * Thumbnail address, set only by the picture branch.
     */
    public String smallFileUrl;
    //房间密码 邀请对战的暗号
    public String password;
    /**
     * Copied from applyCpState in the FriendApplyCp branch.
     */
    public int applyStatus;

    /**
     * Gift shown on the row: looked up in StaticResourceManager by id, or built from the payload's
     * image, id and name when the lookup returns null.
     */
    public GiftItemBean good;
    /**
     * Sender nickname, set only for non-friend gifts.
     */
    public String sendGiftUserName;

    /**
     * Gift count, taken from the payload's number.
     */
    public int goodNumber;
    //接受时间或者已读时间
    public long receiveTime;
    //发送时间
    public long sendTime;

    /**
     * Link target for system rows, taken from the payload's systemUrl.
     */
    public String activityUrl;

    //房间图片
    public String roomPic;

    /**
     * Copied from the Message for every row built from a BaseChatMessage.
     */
    public Message.SentStatus sentStatus;

    /**
     * Set only when a dress or car payload has a non-empty goods type.
     */
    public String goodsType;

    /**
     * Filled from long ids in the payload and narrowed to int.
     */
    public int  goodsId ;
    public int price;
    /**
     * Id that links an ask request to its reply; SendCar treats an empty value or "0" as no
     * request.
     */
    public String askMessageId;

    /**
     * Original Message, set only in the FriendApplyCp branch.
     */
    public Message originData;
    /**
     * Payload time from the BaseChatMessage itself, kept apart from sendTime and receiveTime.
     */
    public long time;
    //获取item的类型
    @Override
    public int getItemType() {
        // The adapter calls this to choose the layout; -1 matches no declared constant.
        return type;
    }

    /**
     * Returns null only when messageType is empty. Content that is not a BaseChatMessage gives a
     * blank bean with type -1. Otherwise each branch parses data and, on success, replaces the
     * first bean with a fresh one; on failure it keeps the first bean with its defaults, and the
     * shared fields below are still copied.
     */
    public static ChatUiBean getChatListUiBeanByJson(Message message) {
        ChatUiBean resultBean = new ChatUiBean();
        MessageContent content = message.getContent();
        if(content instanceof BaseChatMessage) {
            BaseChatMessage chatMessage = (BaseChatMessage) content;
            // With no messageType there is no branch to pick, so null is returned instead of a
            // row.
            if(TextUtils.isEmpty(chatMessage.messageType)) {
                return null;
            }
            switch (chatMessage.messageType) {
                case "FriendApplyText":
                case "FriendAgreeText":
                    // Both friend events map to one row type and one localized sentence, and the
                    // payload is not read.
                    resultBean.type = TYPE_FRIEND_AGREE;
                    resultBean.message = Wiki.getInstance().getString(R.string.you_are_agree_friend);
                    break;
                //私信文字
                case "PrivateText":
                    // GsonUtil returns null when data does not parse, and the branch then leaves
                    // type at -1.
                    ChatTextMessage textMessage = GsonUtil.getBean(chatMessage.data, ChatTextMessage.class);
                    if(textMessage != null){
                        resultBean = new ChatUiBean();
                        resultBean.userId = textMessage.getFromUserId();
                        //好友聊天记录
                        ChatTextMessage.InfoBean infoBean = textMessage.getInfo();
                        if(infoBean != null) {
                            resultBean.message = infoBean.getMessage();
                            // Intimacy is updated only for messages from others, using the
                            // payload's intimacy and level for that sender.
                            if(!UserManager.getInstance().isSelf(resultBean.userId)){
                                FriendManager.getInstance().upDataIntimacy(textMessage.getInfo().getIntimacy(),textMessage.getInfo().getLevel(),resultBean.userId);
                            }
                        }
                        // A sender id of the current user makes a right-side send row; any other
                        // id makes a receive row.
                        resultBean.type = UserManager.getInstance().isSelf(resultBean.userId) ?
                                TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT;
                    }
                    break;
                //私信邀请
                case "RoomUserInvite":
                    // Invite payload; roomId, title, cipher and room picture are read only when
                    // its info is present.
                    ChatInviteMessage inviteMessage = GsonUtil.getBean(chatMessage.data,
                            ChatInviteMessage.class);
                    if(inviteMessage != null){
                        resultBean = new ChatUiBean();
                        resultBean.userId = inviteMessage.getFromUserId();
                        ChatInviteMessage.InfoBean infoBean = inviteMessage.getInfo();
                        if(infoBean != null) {
                            // When info is absent, these room fields keep their defaults but the
                            // type is still set.
                            resultBean.roomId = infoBean.getRoomId();
                            resultBean.roomName = infoBean.getRoomTitle();
                            resultBean.password = infoBean.getCipher();
                            resultBean.roomPic = infoBean.getRoomPicUrl();
                        }

                        resultBean.type = UserManager.getInstance().isSelf(resultBean.userId) ?
                                TYPE_SEND_INVITE : TYPE_RECEIVE_INVITE;
                    }
                    break;
                //私信语音
                case "PrivateVoice":
                    // Voice reuses the text payload class: message holds the audio address and
                    // time holds the length.
                    ChatTextMessage voiceMessage = GsonUtil.getBean(chatMessage.data, ChatTextMessage.class);
                    if(voiceMessage != null){
                        resultBean = new ChatUiBean();
                        resultBean.userId = voiceMessage.getFromUserId();
                        ChatTextMessage.InfoBean infoBean = voiceMessage.getInfo();
                        if(infoBean != null) {
                            resultBean.filePath = infoBean.filePath;
                            resultBean.fileUrl = infoBean.getMessage();
                            // Scales seconds to milliseconds, for example 12 becomes 12000.
                            resultBean.fileTime = infoBean.time*1000;
                            if(!UserManager.getInstance().isSelf(resultBean.userId)){
                                FriendManager.getInstance().upDataIntimacy(voiceMessage.getInfo().getIntimacy(),voiceMessage.getInfo().getLevel(),resultBean.userId);
                            }
                        }
                        resultBean.type = UserManager.getInstance().isSelf(resultBean.userId) ?
                                TYPE_SEND_VOICE : TYPE_RECEIVE_VOICE;
                    }
                    break;
                //私信图片
                case "PrivatePicture":
                    ChatTextMessage picMessage = GsonUtil.getBean(chatMessage.data, ChatTextMessage.class);
                    if(picMessage != null){
                        resultBean = new ChatUiBean();
                        resultBean.userId = picMessage.getFromUserId();
                        ChatTextMessage.InfoBean infoBean = picMessage.getInfo();
                        if(infoBean != null) {
                            resultBean.filePath = infoBean.filePath;
                            // The picture branch also carries a thumbnail, which the other media
                            // branches do not set.
                            resultBean.smallFileUrl = infoBean.thumbnail;
                            resultBean.fileUrl = infoBean.getMessage();
                            // Unlike voice, picture time is stored without scaling.
                            resultBean.fileTime = infoBean.time;
                            if(!UserManager.getInstance().isSelf(resultBean.userId)){
                                FriendManager.getInstance().upDataIntimacy(picMessage.getInfo().getIntimacy(),picMessage.getInfo().getLevel(),resultBean.userId);
                            }
                        }
                        resultBean.type = UserManager.getInstance().isSelf(resultBean.userId) ?
                                TYPE_SEND_PIC : TYPE_RECEIVE_PIC;
                    }
                    break;
                case "SystemInfoMessage":
                    SystemInfoMessage systemInfoMessage = GsonUtil.getBean(chatMessage.data,
                            SystemInfoMessage.class);
                    // Parsed with no info gives a bean with no type set (-1); an unparsed payload
                    // gives TYPE_ACTIVITY_MSG.
                    if(systemInfoMessage != null){
                        resultBean = new ChatUiBean();
                        resultBean.userId = systemInfoMessage.getFromUserId();
                        SystemInfoMessage.InfoBean infoBean = systemInfoMessage.getInfo();
                        if(infoBean != null) {
                            resultBean.userId = systemInfoMessage.getFromUserId();
                            resultBean.message = infoBean.message;
                            resultBean.activityUrl = infoBean.systemUrl;
                            resultBean.type = TYPE_OTHER_SYSTEM;
                        }
                    }else{
                        // This else belongs to the parse check, so a broken system payload still
                        // shows as an activity row.
                        resultBean.type = TYPE_ACTIVITY_MSG;
                    }
                    break;
                case "NoFriendPrivateGift":
                    ChatTextMessage noFriendGiftMessage = GsonUtil.getBean(chatMessage.data, ChatTextMessage.class);
                    if(noFriendGiftMessage != null){
                        resultBean = new ChatUiBean();
                        resultBean.userId = noFriendGiftMessage.getFromUserId();
                        ChatTextMessage.InfoBean infoBean = noFriendGiftMessage.getInfo();
                        if(infoBean != null) {
                            resultBean.message = infoBean.getMessage();
                            // Prefers the static catalogue entry, and falls back to a GiftItemBean
                            // built from the payload so the row can still show a gift.
                            GiftItemBean giftItemBean= StaticResourceManager.getInstance().getGoodsDataById(infoBean.goodId);
                            if(giftItemBean==null) {
                                giftItemBean = new GiftItemBean();
                                giftItemBean.setImage(infoBean.image);
                                giftItemBean.setId(infoBean.goodId);
                                giftItemBean.setName(infoBean.name);
                            }
                            // Non-friend gifts keep the sender's nickname and do not update
                            // intimacy, unlike PrivateGift.
                            resultBean.sendGiftUserName = infoBean.getNickName();
                            resultBean.good = giftItemBean;
                            resultBean.goodNumber = infoBean.number;
                            resultBean.type = TYPE_NO_FRIEND_GIFT;
                        }
                    }
                   break;
                case "PrivateGift":
                    ChatTextMessage giftMessage = GsonUtil.getBean(chatMessage.data, ChatTextMessage.class);
                    if(giftMessage != null){
                        resultBean = new ChatUiBean();
                        resultBean.userId = giftMessage.getFromUserId();
                        ChatTextMessage.InfoBean infoBean = giftMessage.getInfo();
                        if(infoBean != null) {
                            resultBean.message = infoBean.getMessage();
                            if(!UserManager.getInstance().isSelf(resultBean.userId)){
                                FriendManager.getInstance().upDataIntimacy(giftMessage.getInfo().getIntimacy(),giftMessage.getInfo().getLevel(),resultBean.userId);
                            }
                            // Same catalogue lookup and fallback as the non-friend gift branch,
                            // keyed by goodId.
                            GiftItemBean giftItemBean= StaticResourceManager.getInstance().getGoodsDataById(infoBean.goodId);
                            if(giftItemBean==null) {
                                giftItemBean = new GiftItemBean();
                                giftItemBean.setImage(infoBean.image);
                                giftItemBean.setId(infoBean.goodId);
                                giftItemBean.setName(infoBean.name);
                            }
                            resultBean.good = giftItemBean;
                            resultBean.goodNumber = infoBean.number;
                            // Here the type is set only inside the info check, so a gift payload
                            // without info keeps -1.
                            resultBean.type = UserManager.getInstance().isSelf(resultBean.userId) ?
                                    TYPE_CHAT_SELF_GIFT : TYPE_CHAT_OTHER_GIFT;
                        }
                    }
                   break;
                case "PrivateDress":
                    case "SendCar":
                    // PrivateDress and SendCar share one payload class; a missing payload or info
                    // leaves the first bean with type -1.
                    PrivateDressMessage dressGiftMessage = GsonUtil.getBean(chatMessage.data, PrivateDressMessage.class);
                    if(dressGiftMessage != null){
                        PrivateDressMessage.InfoBean infoBean = dressGiftMessage.getInfo();
                        if(infoBean!=null){
                            resultBean = new ChatUiBean();
                            String goodsType = infoBean.getGoodsType();
                            // When goodsType is empty, userId stays 0, and isSelf(0) then decides
                            // between send and receive.
                            if(!TextUtils.isEmpty(goodsType)){
                                resultBean.goodsType = goodsType;
                                resultBean.userId = infoBean.getUserId();
                                // Narrows the long goods id to int; ids beyond the int range wrap.
                                resultBean.goodsId = (int) infoBean.getGoodId();
                                resultBean.askMessageId = infoBean.getMessage_id();
                            }
                            resultBean.type = UserManager.getInstance().isSelf(resultBean.userId) ?
                                    TYPE_SEND_DRESS : TYPE_RECEIVE_DRESS;
                            // Only SendCar can become a reply row, and only with a real ask id;
                            // for example "0" keeps the dress type, while "37" gives
                            // TYPE_ASK_INIT_RESULT with extra "1".
                            if(!TextUtils.isEmpty(resultBean.askMessageId)&&!"0".equals(resultBean.askMessageId)&&"SendCar".equals(chatMessage.messageType)){
                                resultBean.extra = "1";
                                resultBean.type = TYPE_ASK_INIT_RESULT;
                            }
                        }
                    }
                    break;
                case "FriendDynamicFace":
                    ChatTextMessage faceMessage = GsonUtil.getBean(chatMessage.data, ChatTextMessage.class);
                    if(faceMessage != null){
                        resultBean = new ChatUiBean();
                        resultBean.userId = faceMessage.getFromUserId();
                        //好友聊天记录
                        ChatTextMessage.InfoBean infoBean = faceMessage.getInfo();
                        if(infoBean != null) {
                            // Integer.valueOf throws NumberFormatException on non-numeric text,
                            // and nothing here catches it.
                            resultBean.gifId = Integer.valueOf(infoBean.getMessage());
                            if(!UserManager.getInstance().isSelf(resultBean.userId)){
                                FriendManager.getInstance().upDataIntimacy(faceMessage.getInfo().getIntimacy(),faceMessage.getInfo().getLevel(),resultBean.userId);
                            }
                        }
                        resultBean.type = UserManager.getInstance().isSelf(resultBean.userId) ?
                                TYPE_CHAT_SELF_FACE : TYPE_CHAT_OTHER_FACE;
                    }
                    break;
                case "FriendAgreeCp":
                    ChatTextMessage textCpMessage = GsonUtil.getBean(chatMessage.data, ChatTextMessage.class);
                    if(textCpMessage != null){
                        resultBean = new ChatUiBean();
                        resultBean.userId = textCpMessage.getFromUserId();
                        // CP agree, delete and reject rows show fixed localized text and ignore
                        // the payload's info.
                        resultBean.message = Wiki.getInstance().getString(R.string.agree_cp);
                        resultBean.type = UserManager.getInstance().isSelf(resultBean.userId) ?
                                TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT;
                    }
                    break;
                case "FriendDeleteCp":
                    ChatTextMessage deleteCpMessage = GsonUtil.getBean(chatMessage.data, ChatTextMessage.class);
                    if(deleteCpMessage != null){
                        resultBean = new ChatUiBean();
                        resultBean.userId = deleteCpMessage.getFromUserId();
                        resultBean.message = Wiki.getInstance().getString(R.string.delete_cp);
                        resultBean.type = UserManager.getInstance().isSelf(resultBean.userId) ?
                                TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT;
                    }
                    break;
                case "FriendRejectCp":
                    ChatTextMessage rejectCpMessage = GsonUtil.getBean(chatMessage.data, ChatTextMessage.class);
                    if(rejectCpMessage != null){
                        resultBean = new ChatUiBean();
                        resultBean.userId = rejectCpMessage.getFromUserId();
                        resultBean.message = Wiki.getInstance().getString(R.string.reject_cp);
                        resultBean.type = UserManager.getInstance().isSelf(resultBean.userId) ?
                                TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT;
                    }
                    break;
                case "PrivateDynamicPicture":
                    ChatTextMessage picDynamicMessage = GsonUtil.getBean(chatMessage.data, ChatTextMessage.class);
                    if(picDynamicMessage != null){
                        resultBean = new ChatUiBean();
                        resultBean.userId = picDynamicMessage.getFromUserId();
                        ChatTextMessage.InfoBean infoBean = picDynamicMessage.getInfo();
                        if(infoBean != null) {
                            resultBean.fileUrl = infoBean.getMessage();
                            if(!UserManager.getInstance().isSelf(resultBean.userId)){
                                FriendManager.getInstance().upDataIntimacy(picDynamicMessage.getInfo().getIntimacy(),picDynamicMessage.getInfo().getLevel(),resultBean.userId);
                            }
                        }
                        resultBean.type = UserManager.getInstance().isSelf(resultBean.userId) ?
                                TYPE_SEND_DYNAMIC_PICTURE : TYPE_RECEIVE_DYNAMIC_PICTURE;
                    }
                    break;
                case "FriendApplyCp":
                    ChatTextMessage applyCpMessage = GsonUtil.getBean(chatMessage.data, ChatTextMessage.class);
                    if(applyCpMessage != null){
                        resultBean = new ChatUiBean();
                        resultBean.userId = applyCpMessage.getFromUserId();
                        ChatTextMessage.InfoBean infoBean = applyCpMessage.getInfo();
                        if(infoBean != null) {
                            resultBean.message = infoBean.getMessage();
                            if(!UserManager.getInstance().isSelf(resultBean.userId)){
                                FriendManager.getInstance().upDataIntimacy(applyCpMessage.getInfo().getIntimacy(),applyCpMessage.getInfo().getLevel(),resultBean.userId);
                            }
                            // This branch keys the catalogue on goodsId, not the goodId field used
                            // by the gift branches.
                            GiftItemBean giftItemBean= StaticResourceManager.getInstance().getGoodsDataById(infoBean.goodsId);
                            if(giftItemBean==null) {
                                giftItemBean = new GiftItemBean();
                                giftItemBean.setImage(infoBean.image);
                                giftItemBean.setId(infoBean.goodsId);
                                giftItemBean.setName(infoBean.name);
                            }
                            // The stored apply state lets the row show the state of the CP
                            // request.
                            resultBean.applyStatus = infoBean.applyCpState;
                            resultBean.good = giftItemBean;
                            resultBean.type = UserManager.getInstance().isSelf(resultBean.userId) ?
                                    TYPE_SEND_CP_INFO : TYPE_RECEIVE_CP_INFO;
                        }
                    }
                    // Outside the parse check, so originData is set even when the payload fails to
                    // parse.
                    resultBean.originData = message;
                    break;
                case "UserInviteRechargeReward":
                    ChatTextMessage inviteRewardMsgBean=GsonUtil.getBean(chatMessage.data,ChatTextMessage.class);
                    if(inviteRewardMsgBean!=null){
                        resultBean = new ChatUiBean();
                        resultBean.userId = inviteRewardMsgBean.getFromUserId();
                        ChatTextMessage.InfoBean infoBean=inviteRewardMsgBean.getInfo();
                        if(infoBean!=null) {
                            // Formats the reward gold into the localized template, for example a
                            // template with one %s and gold 50 gives a sentence holding "50".
                            resultBean.message = String.format(Wiki.getInstance().getString(R.string.invite_coin_chat_tip),String.valueOf(infoBean.RechargeRewardGold));
                        }
                        resultBean.type = UserManager.getInstance().isSelf(resultBean.userId) ?
                                TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT;
                    }
                    break;
                    case "AskForCar":
                        ChatTextMessage chatTextMessage=GsonUtil.getBean(chatMessage.data,ChatTextMessage.class);
                        if(chatTextMessage!=null){
                            resultBean = new ChatUiBean();
                            resultBean.userId = chatTextMessage.getFromUserId();
                            ChatTextMessage.InfoBean infoBean=chatTextMessage.getInfo();
                            if(infoBean!=null) {
                               resultBean.askMessageId = infoBean.getMessage_id();
                               // Narrows goodsId to int, as the dress branch does.
                               resultBean.goodsId = (int)infoBean.goodsId;
                               resultBean.dressId = infoBean.dressId;
                               resultBean.price = infoBean.price;
                            }
                            resultBean.type = UserManager.getInstance().isSelf(resultBean.userId) ?
                                    TYPE_SEND_ASK_INIT : TYPE_RECEIVE_ASK_INIT;
                        }
                        // Outside the parse check: the Message's extra is copied even when the
                        // payload fails, and a null extra keeps "".
                        if(message.getExtra()!=null){
                            resultBean.extra=message.getExtra();
                        }
                        break;
                        case  "RefuseSendCar":
                            ChatTextMessage refuseMsgBean=GsonUtil.getBean(chatMessage.data,ChatTextMessage.class);
                            if(refuseMsgBean!=null){
                                resultBean = new ChatUiBean();
                                resultBean.userId = refuseMsgBean.getFromUserId();
                                ChatTextMessage.InfoBean infoBean=refuseMsgBean.getInfo();
                                if(infoBean!=null) {
                                    resultBean.askMessageId = infoBean.getMessage_id();
                                    // Refusals are marked "2" so the reply row can tell them from
                                    // granted requests ("1").
                                    resultBean.extra = "2";
                                    resultBean.type = TYPE_ASK_INIT_RESULT;
                                }
                            }
                            break;
                default:
                    // Unknown types still yield a row, so new server message types show as
                    // activity rows.
                    resultBean = new ChatUiBean();
                    resultBean.type = TYPE_ACTIVITY_MSG;
                    break;
            }
            // Shared fields are copied for every branch, including beans whose payload failed to
            // parse.
            resultBean.receiveTime=message.getReadTime();
            resultBean.sendTime=message.getSentTime();
            resultBean.time=chatMessage.time;
            resultBean.sentStatus=message.getSentStatus();
            resultBean.messageId=message.getMessageId();
        }
        return resultBean;
    }


    @Override
    public boolean equals(Object o) {
        // Identity short-cut; exact class match is required, so subclasses never compare equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatUiBean that = (ChatUiBean) o;
        // Rows match on sender, type and message id only, so text and media fields are ignored.
        return (userId == that.userId&&type == that.type&&messageId== that.messageId) ;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, so equal rows always share a hash.
        return Objects.hash(userId, type,messageId);
    }
}
