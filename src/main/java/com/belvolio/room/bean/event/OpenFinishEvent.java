package com.belvolio.room.bean.event;

/**
 * @ClassName OpenFinishEvent
 */
public class OpenFinishEvent {
}
