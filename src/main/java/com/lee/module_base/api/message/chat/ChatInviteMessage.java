/*
 * Builds and carries a room invitation. getInviteMessage copies the sender's id, the target id and
 * four room fields into a fresh instance, and receivers read the sender and the nested InfoBean
 * through getters. The fields are private and have no setters, so the factory is the only code
 * here that assigns them.
 */
package com.lee.module_base.api.message.chat;

import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.room.RoomInfoBean;

/**
 * Room invitation kept in BaseChatMessage.data for messageType RoomUserInvite; info names the room
 * the receiver is asked into.
 */
public class ChatInviteMessage {

    private long fromUserId;//邀请人id
    private long toUserId;//被邀请人id
    private InfoBean info;

    public long getFromUserId() {
        return fromUserId;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * A copy of the room's fields as they were when the invite was built, so later changes to the
     * title, picture or password do not reach it.
     */
    public static class InfoBean {
        private long roomId;
        private String roomTitle;
        private String cipher;//房间密码，空为不加锁
        private String roomPicUrl;

        public long getRoomId() {
            return roomId;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public String getCipher() {
            return cipher;
        }

        public String getRoomPicUrl() {
            return roomPicUrl;
        }
    }

    /**
     * Invitation from selfInfo to toUserId into the room described by roomInfo.
     */
    public static ChatInviteMessage getInviteMessage(RoomInfoBean roomInfo, UserBean selfInfo, long toUserId) {
        ChatInviteMessage inviteMessage = new ChatInviteMessage();
        inviteMessage.fromUserId = selfInfo.getUserId();
        inviteMessage.toUserId = toUserId;

        InfoBean infoBean = new InfoBean();
        // InfoBean's private fields are written directly, which Java allows because the class is
        // nested in this one.
        infoBean.roomId = roomInfo.getRoomId();
        infoBean.roomTitle = roomInfo.getRoomTitle();
        infoBean.cipher = roomInfo.getCipher();
        infoBean.roomPicUrl = roomInfo.getRoomPicUrl();
        inviteMessage.info = infoBean;
        return inviteMessage;
    }
}
