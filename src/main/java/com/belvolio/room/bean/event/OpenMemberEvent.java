package com.belvolio.room.bean.event;

/**
 * @ClassName OpenMemberEvent
 * @Description 打开家族成员布局
 */
public class OpenMemberEvent {
}
