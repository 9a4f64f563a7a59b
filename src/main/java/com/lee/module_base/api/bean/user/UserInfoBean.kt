/*
 * Holds one user's profile as a mutable data class whose generated equals, hashCode and copy cover
 * all fourteen constructor fields.
 */
package com.lee.module_base.api.bean.user

data class UserInfoBean(
    var activeTime: String,
    var birthday: String,
    var city: String,
    var disturb: Boolean,
    var headPicUrl: String,
    var nickName: String,
    var registerTime: String,
    var sex: Int,
    var signature: String,
    var userId: Int,
    var userType: Int,
    var userCountry: String,
    var verifyCode: Int,
    var verifyPicUrl: String
)
