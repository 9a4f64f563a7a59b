package com.belvolio.room.bean.event;

/**
 * @ClassName SliceInitEvent
 */
public class SliceInitEvent {
}
