/*
 * Pairs a balance with an integer type code; both fields are mutable.
 */
package com.lee.module_base.api.bean.user

data class Update(
    var balance: Int,
    var type: Int
)
