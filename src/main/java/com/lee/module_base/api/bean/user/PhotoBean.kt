/*
 * Holds an immutable photo record whose five fields are all strings.
 */
package com.lee.module_base.api.bean.user

data class PhotoBean(
    val id: String,
    val time: String,
    val uri: String,
    val verifyCode: String,
    val verifyUrl: String
)
