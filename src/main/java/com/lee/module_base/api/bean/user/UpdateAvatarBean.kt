/*
 * Holds three read-only strings: an old picture URL, a verify code and a verify picture URL.
 */
package com.lee.module_base.api.bean.user

data class UpdateAvatarBean(val oldPicUrl:String, val verifyCode:String, val verifyPicUrl:String)
