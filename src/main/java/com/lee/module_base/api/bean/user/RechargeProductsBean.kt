/*
 * Describes one recharge product in read-only fields; Serializable lets instances pass whole
 * through Java serialization.
 */
package com.lee.module_base.api.bean.user

import java.io.Serializable

data class RechargeProductsBean(
    val balanceCount: Int,
    val balanceType: Int,
    val id: Int,
    val money: Int,
    val platformId: String,
    val productOrder: Int,
    val productType: Int,
    val currency: Int,
    val settlement: String
): Serializable
