/*
 * Room chat line carrying text, a type code, an optional thumbnail and an isAll flag. Its
 * factories fill the sender fields either from the current user or from a supplied user bean.
 */
package com.lee.module_base.base.rongCloud.ws.message;

import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.utils.GsonUtil;

public class RoomChatMessage extends RoomContentMessage {

    private String message;
    public String messageType;//1:文本消息，2：进入房间消息 3:下麦
    private String thumbnail;
    private boolean isAll;

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * The sender comes from the current user through setUerBean, and isAll stays false.
     */
    public static RoomChatMessage getMessage(String content, String messageType) {
        RoomChatMessage roomMessage = new RoomChatMessage();
        roomMessage.messageType = messageType;
        roomMessage.message = content;
        setUerBean(roomMessage);
        return roomMessage;
    }
    /**
     * Builds a welcome line for another user: the sender fields come from ress, not from the
     * current user. roomId, medal and the dress ids are not set here. Without ress, only the text
     * and type are filled. levelInfoBean is serialized to JSON only when both ress and
     * levelInfoBean are non-null.
     */
    public static RoomChatMessage getHostWel(String content, String messageType,RoomInfoBean.UserBean ress,LevelInfoBean levelInfoBean) {
        RoomChatMessage roomMessage = new RoomChatMessage();
        roomMessage.messageType = messageType;
        roomMessage.message = content;
        if(ress!=null){
            roomMessage.birthday=ress.getBirthday();
            roomMessage.headPic=ress.getHeadPicUrl();
            roomMessage.nickName=ress.getNickName();
            roomMessage.sex=ress.getSex();
            roomMessage.userId=ress.getUserId();
            roomMessage.country=ress.getUserCountry();
            if(levelInfoBean!=null){
                roomMessage.setLevelInfoBean(GsonUtil.GsonString(levelInfoBean));
            }
        }
        return roomMessage;
    }
    /**
     * Same as the two-argument getMessage, but it also sets isAll.
     */
    public static RoomChatMessage getMessage(String content, String messageType, boolean isAll) {
        RoomChatMessage roomMessage = new RoomChatMessage();
        roomMessage.messageType = messageType;
        roomMessage.message = content;
        roomMessage.isAll = isAll;
        setUerBean(roomMessage);
        return roomMessage;
    }
}
