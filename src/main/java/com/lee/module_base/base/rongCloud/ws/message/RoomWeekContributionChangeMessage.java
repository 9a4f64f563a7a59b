/*
 * Carries the room's weekly contribution value as a long field.
 */
package com.lee.module_base.base.rongCloud.ws.message;

/**
 * 房间周贡献
 */
public class RoomWeekContributionChangeMessage extends RoomContentMessage {
    public long contribution;
}
