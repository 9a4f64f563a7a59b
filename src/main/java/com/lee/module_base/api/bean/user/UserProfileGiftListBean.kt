/*
 * Groups gifts into three GiftItemBean lists, each a mutable ArrayList that can be changed in
 * place.
 */
package com.lee.module_base.api.bean.user

import com.lee.module_base.api.bean.staticbean.GiftItemBean

data class UserProfileGiftListBean(
    var topNoticeGiftList: ArrayList<GiftItemBean>,
    var noticeGiftList: ArrayList<GiftItemBean>,
    var normalGiftList: ArrayList<GiftItemBean>
)
