/*
 * Immutable pair of an Info record and a separate version string.
 */
package com.lee.module_base.api.bean.staticbean

data class VersionUpdateBean(
    val info: Info,
    val version: String
)
