/*
 * Holds one room's fields as read-only, non-null values; as a data class, its equality, hashing
 * and copy() cover all twenty properties.
 */
package com.lee.module_base.api.bean.room

/**
 * Only micCount is an Int; roomUserCount, womanCount and coefficient are Strings and must be
 * parsed before any arithmetic.
 */
data class FollowRoomBean(
    val cipher: String,
    val coefficient: String,
    val followed: Boolean,
    val friend: Boolean,
    val micCount: Int,
    val pageShow: Int,
    val roomBackground: String,
    val roomChatArea: String,
    val roomCountryId: String,
    val roomId: String,
    val roomNotice: String,
    val roomPicUrl: String,
    val roomState: Int,
    val roomTagId: Long,
    val roomTitle: String,
    val roomType: Int,
    val roomUsage: String,
    val roomUserCount: String,
    val userId: String,
    val womanCount: String
)
