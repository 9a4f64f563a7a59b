/*
 * Describes one recharge entry using integer codes and a Long createTime.
 */
package com.lee.module_base.api.bean.user

data class RechargeBean(
    var userId: Int,
    var type: Int,
    var balance: Int,
    var consumeType: Int,
    var costType: Int,
    var createTime: Long
)
