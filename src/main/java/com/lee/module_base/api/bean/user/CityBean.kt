package com.lee.module_base.api.bean.user

/**
 * 城市的json bean对应的类
 */
data class CityBean(
    val name: String,  //城市名称
    val py: String   //首字母
)
