/*
 * Immutable version record; introduce stays a raw Gson JsonObject whose keys callers read
 * themselves.
 */
package com.lee.module_base.api.bean.staticbean

import com.google.gson.JsonObject

data class Info(
    val current: Int,
    val introduce: JsonObject,
    val min: Int,
    val type: String,
    val upgradeType: String,
    val version: String,
    val versionUrl: String
)
