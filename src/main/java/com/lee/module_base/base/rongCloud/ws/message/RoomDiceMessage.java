/*
 * Dice roll message carrying the number and the current user as sender.
 */
package com.lee.module_base.base.rongCloud.ws.message;

/**
 * number	Integer	骰子数字（1-6）
 */
public class RoomDiceMessage extends RoomContentMessage {

    public int number; //骰子

    public static RoomDiceMessage getMessage(int number) {
        RoomDiceMessage diceMessage = new RoomDiceMessage();
        // The number is stored as given; no 1 to 6 range check is done here.
        diceMessage.number = number;
        setUerBean(diceMessage);
        return diceMessage;
    }
}
