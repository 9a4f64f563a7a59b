/*
 * Pairs an integer balance with an integer type code, both mutable.
 */
package com.lee.module_base.api.bean.user

data class Current(
    /**
     * 余额
     */
    var balance: Int,
    var type: Int
)
