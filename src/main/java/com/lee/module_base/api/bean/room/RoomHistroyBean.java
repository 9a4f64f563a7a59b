/*
 * Adds nothing to RoomChatMessage; all its fields and behaviour are inherited unchanged.
 */
package com.lee.module_base.api.bean.room;

import com.lee.module_base.base.rongCloud.ws.message.RoomChatMessage;

public class RoomHistroyBean extends RoomChatMessage {
}
