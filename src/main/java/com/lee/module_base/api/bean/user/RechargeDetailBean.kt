/*
 * Groups a list of RechargeBean entries with integer paging and position counters.
 */
package com.lee.module_base.api.bean.user

data class RechargeDetailBean(
    var page: Int,
    var pageSize: Int,
    var total: Int,
    var pageCount: Int,
    var list: List<RechargeBean>,
    var index: Int,
    var length: Int
)
