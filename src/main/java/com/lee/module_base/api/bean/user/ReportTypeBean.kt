/*
 * Pairs a report name and Int type with a mutable isChecked flag.
 */
package com.lee.module_base.api.bean.user

data class ReportTypeBean (
    var name: String,
    var type: Int,
    var isChecked: Boolean
)
