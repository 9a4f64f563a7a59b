/*
 * Carries two mutable integer counts, goldCount and riches, with no logic.
 */
package com.lee.module_base.api.bean.user

data class ExchangeCountBean(
    var goldCount: Int,
    var riches: Int
)
