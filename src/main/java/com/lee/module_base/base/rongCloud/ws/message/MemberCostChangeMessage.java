package com.lee.module_base.base.rongCloud.ws.message;

/**
 * roomId is 0 when the change is not tied to a room.
 */
public class MemberCostChangeMessage {
    public long roomId;//房间id	Long,会返回0或者room id
    public int cost;//每日麦位费(金)	Integer
    public String memberTitle;//会员职业称号	String
}
