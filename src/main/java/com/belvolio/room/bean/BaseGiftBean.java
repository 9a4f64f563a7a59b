/*
 * Declares only abstract accessor pairs, so every gift type that extends it decides where the
 * receiver, gift, count and stay time are kept.
 */
package com.belvolio.room.bean;

/**
 * A gift shown in the room: who gets it, which gift, how many and how long it stays on show.
 */
public abstract class BaseGiftBean {

    public abstract int getTheUserId();

    public abstract void setTheUserId(int userId);

    public abstract int getTheGiftId();

    public abstract void setTheGiftId(int giftId);

    public abstract int getTheSendGiftSize();

    public abstract void setTheSendGiftSize(int giftSendSize);

    public abstract long getTheGiftStay();

    public abstract void setTheGiftStay(long giftStayTime);
}
