/*
 * Carries a mic-seat invitation: the invited user's id, read through accessors, and the seat
 * number in micNumber.
 */
package com.lee.module_base.base.rongCloud.ws.message;

/**
 * 邀请上麦
 */
public class RoomInviteMicMessage extends RoomContentMessage {

    private int invitedUserId;

    /**
     * 麦序
     */
    public int micNumber;

    public int getInvitedUserId() {
        return invitedUserId;
    }

    public void setInvitedUserId(int invitedUserId) {
        this.invitedUserId = invitedUserId;
    }
}
