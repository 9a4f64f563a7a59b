/*
 * Message holding a pair of ids: the sender and the target user.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class FriendCpMessage{
    public int userId;
    public int toUserId;
}
