/*
 * Room notice with no fields beyond those inherited from RoomContentMessage.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class UserDismissSuperWinnerMessage extends RoomContentMessage {

}
