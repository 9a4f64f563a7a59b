/*
 * One page of BlackInfoBean entries plus paging counts; list defaults to null.
 */
package com.lee.module_base.api.bean.user

data class BlackListBean(
    val index: Int,
    val length: Int,
    val list: List<BlackInfoBean>? = null,
    val page: Int,
    val pageCount: Int,
    val pageSize: Int,
    val total: Int
)
