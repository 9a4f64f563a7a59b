/*
 * Marker event type with no fields, so only its type carries meaning.
 */
package com.lee.module_base.api.bean.room.event;

public class HomeRefreshData {
}
