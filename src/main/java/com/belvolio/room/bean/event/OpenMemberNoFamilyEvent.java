package com.belvolio.room.bean.event;

/**
 * @ClassName OpenMemberNoFamilyEvent
 * @Description 打开家族成员但是没有家族按钮点击
 */
public class OpenMemberNoFamilyEvent {
}
