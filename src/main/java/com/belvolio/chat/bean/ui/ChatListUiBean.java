/*
 * Turns a chat conversation into a row for a multi-type chat list, holding the friend's name,
 * avatar, sex, level and dress data, a preview of the latest message, the draft, the unread count
 * and the time. getChatListUiBeanByJson reads the conversation's latest message, looks the target
 * up in FriendManager and fills the row. It calls getMessageContent to map the message type string
 * to preview text. Conversations it cannot show are dropped by returning null, and in some cases
 * the conversation or the friend is also removed. Rows compare equal by userId alone.
 */
package com.belvolio.chat.bean.ui;

import android.text.TextUtils;

import com.belvolio.R;
import com.belvolio.Wiki;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.api.message.chat.BaseChatMessage;
import com.lee.module_base.api.message.chat.ChatTextMessage;
import com.lee.module_base.api.message.chat.SystemInfoMessage;
import com.lee.module_base.base.manager.FriendManager;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.utils.GsonUtil;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.Objects;

public class ChatListUiBean implements MultiItemEntity {
    public long userId;
    public String headPic;
    public String userName;
    /**
     * Defaults to 1 and is set to 3 for the assistant conversation. getItemType returns it, so it
     * selects which row layout the adapter uses.
     */
    public int type = 1;
    public int unReadMessage;
    public Message.SentStatus state;
    /**
     * Set only when the conversation's draft is non-empty, so it stays null otherwise.
     */
    public String darft;
    public String content;
    public int intimacy;
    public long time;
    public boolean onLine;
    private int sex;
    private LevelInfoBean levelInfoBean;
    private DressUpBean dressBean;

    public ChatListUiBean() {
    }

    public ChatListUiBean(int type) {
        this.type = type;
    }


    /**
     * userId is taken as an int and widened to long. type is not set here, so it keeps its default
     * of 1.
     */
    public ChatListUiBean(int userId, String userName, String headPic, String content, Message.SentStatus state, int unReadMessage, String darft, long time) {
        this.userId = userId;
        this.userName = userName;
        this.headPic = headPic;
        this.content = content;
        this.state = state;
        this.unReadMessage = unReadMessage;
        this.darft = darft;
        this.time = time;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public LevelInfoBean getLevelInfoBean() {
        return levelInfoBean;
    }

    public void setLevelInfoBean(LevelInfoBean levelInfoBean) {
        this.levelInfoBean = levelInfoBean;
    }

    /**
     * Creates an empty DressUpBean on first access, so callers never receive null. Passing null to
     * setDressBean makes the next call here create a fresh empty one.
     */
    public DressUpBean getDressBean() {
        if (dressBean == null) {
            dressBean = new DressUpBean();
        }
        return dressBean;
    }

    public void setDressBean(DressUpBean dressBean) {
        this.dressBean = dressBean;
    }

    /**
     * Returns null in these cases: a null conversation, a latest message with an empty
     * messageType, a non-assistant target missing from FriendManager after loading has ended (when
     * its id parses as a long), or a latest message that is not a BaseChatMessage.
     */
    public static ChatListUiBean getChatListUiBeanByJson(Conversation conversation) {
        if (conversation == null) {
            return null;
        }
        ChatListUiBean bean = new ChatListUiBean();
        MessageContent messageContent = conversation.getLatestMessage();
        if (messageContent instanceof BaseChatMessage) {
            BaseChatMessage msg = (BaseChatMessage) messageContent;
            if (TextUtils.isEmpty(msg.messageType)) {
                return null;
            }
            // target id "-8" is the assistant conversation
            boolean isAssistant = conversation.getTargetId().equals("-8");
            FriendInfoBean friendInfoBean = FriendManager.getInstance().findFriend(conversation.getTargetId());

            if (friendInfoBean == null) {
                // Before FriendManager has finished loading, a missing friend still produces a
                // row, with name, avatar, sex and level left unset.
                if (FriendManager.getInstance().isLoadEnd && !isAssistant) {
                    try {
                        // If the target id is not numeric, parseLong throws and the exception is
                        // swallowed. The code then falls through and still builds a row for it.
                        FriendManager.getInstance().delFriend(Long.parseLong(conversation.getTargetId()));
                        return null;
                    } catch (Exception e) {
                    }
                }

            } else {
                bean.userName = friendInfoBean.getName();
                bean.intimacy = friendInfoBean.getIntimacy();
                bean.headPic = friendInfoBean.getHeadPicUrl();
                bean.sex = friendInfoBean.getSex();
                if (friendInfoBean.getDressBean() != null) {
                    bean.setDressBean(friendInfoBean.getDressBean());
                } else {
                    bean.setDressBean(null);
                }
                bean.setLevelInfoBean(friendInfoBean.getLevelInfoBean());
            }
            if (isAssistant) {
                bean.type = 3;
            }
            // The instanceof check above ensures the cast inside getMessageContent gets a
            // BaseChatMessage.
            bean.content = getMessageContent(messageContent);
            bean.state = conversation.getSentStatus();
            String draft = conversation.getDraft();
            if (!TextUtils.isEmpty(draft)) {
                bean.darft = draft;
            }
            bean.unReadMessage = conversation.getUnreadMessageCount();
            try {
                // A non-numeric target id leaves userId at 0. Every such row then compares equal
                // to the others through equals. The assistant id "-8" parses to -8.
                bean.userId = Long.parseLong(conversation.getTargetId());
            } catch (Exception e) {
            }
            // The time comes from the message's own time field, not from the conversation.
            bean.time = msg.time;
            return bean;
        } else {
            // A latest message of any other content class causes the whole conversation to be
            // removed through RongCloudManager.
            RongCloudManager.getInstance().removeConversation(conversation.getTargetId(), null);
            return null;
        }
    }


    /**
     * Casts without a check, so the argument must be a BaseChatMessage. A null messageType would
     * make the string switch throw a NullPointerException. The caller above has already rejected
     * empty types.
     */
    public static String getMessageContent(MessageContent messageContent) {
        BaseChatMessage msg = (BaseChatMessage) messageContent;
        String type = msg.messageType;
        switch (type) {
            case "PrivateText":
                // The JSON in data is parsed per message. If parsing yields null, the code breaks
                // out of the switch instead of returning.
                ChatTextMessage textMessage = GsonUtil.getBean(msg.data, ChatTextMessage.class);
                if (textMessage != null) {
                    return textMessage.getInfo().getMessage();
                }
                break;
            case "PrivateGift":
            case "NoFriendPrivateGift":
                return Wiki.getInstance().getString(R.string.gift);
            case "PrivateDress":
                return Wiki.getInstance().getString(R.string.personal_look);
            case "PrivateDynamicPicture":
                return Wiki.getInstance().getString(R.string.gif);
            case "PrivateVoice":
                break;
            case "FriendDynamicFace":
                return Wiki.getInstance().getString(R.string.expression);
            case "PrivatePicture":
                return Wiki.getInstance().getString(R.string.image);
            case "SystemInfoMessage":
                // If the system message data does not parse, the preview falls back to the
                // unknown-type text.
                SystemInfoMessage info = GsonUtil.getBean(msg.data, SystemInfoMessage.class);
                if (info != null) {
                    return info.getInfo().message;
                }
                return Wiki.getInstance().getString(R.string.not_konw_message_type);
            case "RechargeAward":
                return Wiki.getInstance().getString(R.string.first_recharge_complete);
            case "FriendApplyText":
            case "FriendAgreeText":
                return Wiki.getInstance().getString(R.string.you_are_agree_friend);
            case "FriendApplyCp":
                return Wiki.getInstance().getString(R.string.message_cp);
            case "FriendAgreeCp":
                return Wiki.getInstance().getString(R.string.agree_cp);
            case "FriendRejectCp":
                return Wiki.getInstance().getString(R.string.reject_cp);
            case "FriendDeleteCp":
                return Wiki.getInstance().getString(R.string.delete_cp);
            case "UserInviteRechargeReward":
                return Wiki.getInstance().getString(R.string.invite_coin_tip);
            case "RoomUserInvite":
                return "[" + Wiki.getInstance().getString(R.string.invite) + "]";
            case "AskForCar":
                return "[" + Wiki.getInstance().getString(R.string.ask_car) + "]";
            case "SendCar":
                return "[" + Wiki.getInstance().getString(R.string.send_car) + "]";

            case "RefuseSendCar":
                return "[" + Wiki.getInstance().getString(R.string.refuse_send_car) + "]";
            // Any type not listed here gets the unknown-type text, so only break statements can
            // reach the final return.
            default:
                return Wiki.getInstance().getString(R.string.not_konw_message_type);
        }
        // Reached in two cases: a PrivateVoice message, and a PrivateText whose data failed to
        // parse. Both get the voice label.
        return Wiki.getInstance().getString(R.string.voice);
    }

    /**
     * Works on a ChatTextMessage that is already parsed, so PrivateText reads its text directly.
     * This switch has fewer cases than the method above. For example, a "SystemInfoMessage" or
     * "FriendApplyCp" type here falls through to the unknown-type text.
     */
    public static String getMessageContent(ChatTextMessage msg) {
        String type = msg.getType();
        switch (type) {
            case "PrivateText":
                return msg.getInfo().getMessage();
            case "PrivateGift":
            case "NoFriendPrivateGift":
                return Wiki.getInstance().getString(R.string.gift);
            case "PrivateDress":
                return Wiki.getInstance().getString(R.string.personal_look);
            case "PrivateDynamicPicture":
                return Wiki.getInstance().getString(R.string.gif);
            case "PrivateVoice":
                return Wiki.getInstance().getString(R.string.voice);
            case "FriendDynamicFace":
                return Wiki.getInstance().getString(R.string.expression);
            case "PrivatePicture":
                return Wiki.getInstance().getString(R.string.image);
            case "FriendApplyText":
            case "FriendAgreeText":
                return Wiki.getInstance().getString(R.string.you_are_agree_friend);
            case "RoomUserInvite":
                return "[" + Wiki.getInstance().getString(R.string.invite) + "]";
            case "AskForCar":
                return "[" + Wiki.getInstance().getString(R.string.ask_car) + "]";
            case "SendCar":
                return "[" + Wiki.getInstance().getString(R.string.send_car) + "]";

            case "RefuseSendCar":
                return "[" + Wiki.getInstance().getString(R.string.refuse_send_car) + "]";
        }
        // Returned for every type the switch does not handle.
        return Wiki.getInstance().getString(R.string.not_konw_message_type);
    }


    /**
     * Equality ignores content, time and type. Two rows for the same user are equal, so contains
     * or indexOf on a list of rows finds an entry by userId alone.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatListUiBean that = (ChatListUiBean) o;
        return userId == that.userId;
    }

    @Override
    public int hashCode() {
        // Hashes only userId, which keeps it consistent with equals.
        return Objects.hash(userId);
    }

    /**
     * Returns the type field: 1 by default, 3 for the assistant conversation, or whatever value
     * was passed to the one-argument constructor.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
