package com.lee.module_base.base.rongCloud.ws.message;

public class RoomFirstJoinMessage extends RoomContentMessage{
    /**
     * 0 = owner, 1 = admin, 2 = ordinary user.
     */
    public int userType;//用户类型	Integer	0=房主，1=管理，2=普通用户
    public String signature;//用户签名	String
    public int micNumber;//最大的就是麦的个数	Integer	整数
    public String city;

}
