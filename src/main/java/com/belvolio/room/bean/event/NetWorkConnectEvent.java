package com.belvolio.room.bean.event;

/**
 * @ClassName NetWorkConnectEvent
 */
public class NetWorkConnectEvent {
}
