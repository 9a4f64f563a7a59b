/*
 * Single-field holder in which the seat number is kept as a String, not an int.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class RoomMicShowChangeMessage {
    public String micNumber;
}
