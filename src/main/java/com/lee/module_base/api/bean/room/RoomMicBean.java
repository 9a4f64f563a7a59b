/*
 * Declares an empty class with no fields, methods or explicit constructors.
 */
package com.lee.module_base.api.bean.room;

public class RoomMicBean{
}
