/*
 * Mutable holder pairing a Current and an Update; neither may be null.
 */
package com.lee.module_base.api.bean.user

data class BalanceExchangeBean(var current: Current, var update: Update)
