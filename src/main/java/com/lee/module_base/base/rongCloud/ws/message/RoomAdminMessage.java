/*
 * Admin change message; getMessage builds one with type "RoomAddAdmin" and fills the sender fields
 * from the current user.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class RoomAdminMessage extends RoomContentMessage{

    public String type;
    public long adminId;//被添加/移除管理的id	Long
    public String adminNickName;//被添加/移除管理的name	String

    public static RoomAdminMessage getMessage(String adminNickName,long  adminId) {
        RoomAdminMessage message = new RoomAdminMessage();
        message.type = "RoomAddAdmin";
        message.adminNickName = adminNickName;
        message.adminId = adminId;
        // The sender fields come from UserManager; with no user bean they stay at their defaults.
        setUerBean(message);
        return message;
    }
}
