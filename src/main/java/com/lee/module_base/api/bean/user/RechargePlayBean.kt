/*
 * Holds a recharge order in mutable fields; money, counts and times are strings, while
 * localOrderId and userId are Long.
 */
package com.lee.module_base.api.bean.user

data class RechargePlayBean(
    var createTime: String,
    var orderState: String,
    var balanceCount: String,
    var localOrderId: Long,
    var xiaoMiLocalOrderId: String,
    var money: String,
    var platformProductId: String,
    var updateTime: String,
    var userId: Long,
    var paymentPageUrl: String,
    var aliOrderParam: String,
    var weChatOrder: PayOrderBean,
)
