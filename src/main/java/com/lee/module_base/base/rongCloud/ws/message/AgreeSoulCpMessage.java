/*
 * Room message extended with a goods id and the target's nickname.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class AgreeSoulCpMessage extends RoomContentMessage{
    public long goodsId;
    public String toNickName;
}
