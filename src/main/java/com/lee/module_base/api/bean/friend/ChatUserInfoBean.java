/*
 * Holds one chat partner's profile for the private chat page as public fields. It is Serializable,
 * so the fixed serialVersionUID lets stored or passed instances still read back after compatible
 * field changes.
 */
package com.lee.module_base.api.bean.friend;

import java.io.Serializable;

/**
 * 私聊页面聊天用户的信息
 */
public class ChatUserInfoBean implements Serializable {

    private static final long serialVersionUID = 6314198427888315392L;

    public String userId;
    public String headPic;
    public String nickName;
    public String city;
    public String surfing;
    public int sex;
    public int vipLevel;
    public long birthday;
    public long lastActiveTime;
    public String remarks; //备注
    public String medalLevel; //爵位等级
    public int integral; //当前积分
    public int friendState; //好友状态（1:拉黑，2：删除，3：未知，4：已拒绝，5：被拒绝，6：已 同意，7：单向好友）
    public int toFriendState; //朋友状态（0：拉黑，1：正常）
    public boolean black; //是否拉黑
}
