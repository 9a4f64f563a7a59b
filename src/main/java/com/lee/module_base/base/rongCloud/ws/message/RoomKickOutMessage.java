/*
 * Describes a user removed from the room, with a kick type behind accessors and the user's id and
 * name as public fields.
 */
package com.lee.module_base.base.rongCloud.ws.message;

/**
 * 踢出房间
 */
public class RoomKickOutMessage extends RoomContentMessage {
    private int kickedType;
    public long kickedUserId;
    public String kickedNickName;

    public int getKickedType() {
        return kickedType;
    }

    public void setKickedType(int kickedType) {
        this.kickedType = kickedType;
    }


    public RoomKickOutMessage() {

    }

    /**
     * Sets only kickedUserId, so kickedType stays 0 and kickedNickName stays null; the no-arg
     * constructor leaves all three at those defaults.
     */
    public RoomKickOutMessage(long userId) {
        kickedUserId = userId;
    }
}
