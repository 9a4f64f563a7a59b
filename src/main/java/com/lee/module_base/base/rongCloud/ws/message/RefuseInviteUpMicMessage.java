/*
 * Room message with no fields beyond the inherited sender data.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class RefuseInviteUpMicMessage extends RoomContentMessage {

}
