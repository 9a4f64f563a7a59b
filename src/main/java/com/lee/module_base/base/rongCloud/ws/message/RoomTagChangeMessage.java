/*
 * Carries the new room tag id and room country id.
 */
package com.lee.module_base.base.rongCloud.ws.message;

public class RoomTagChangeMessage extends RoomContentMessage {
    public long roomTagId;
    public long roomCountryId;
}
