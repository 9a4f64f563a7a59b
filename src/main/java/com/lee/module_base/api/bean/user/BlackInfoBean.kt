/*
 * Mutable record for one BlackListBean list entry; string fields default to null, disturb, sex,
 * surfing, userState and userType must be passed, and isChecked starts false.
 */
package com.lee.module_base.api.bean.user

data class BlackInfoBean(
    var activeTime: String? = null,
    var birthday: String? = null,
    var city: String? = null,
    var disturb: Boolean,
    var headPicUrl: String? = null,
    var nickName: String? = null,
    var registerTime: String? = null,
    var sex: Int,
    var signature: String? = null,
    var surfing: Int,
    var userId: String? = null,
    var userState: Int,
    var userType: Int,
    var verifyCode: String? = null,
    var verifyPicUrl: String? = null,
    var isChecked: Boolean = false
)
