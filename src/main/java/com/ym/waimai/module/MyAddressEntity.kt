package com.ym.waimai.module

/**
 * 收货地址实体类
 */
data class MyAddressEntity(
    val id: Int?,
    val uid: Int?,
    val username: String?,
    val mobile: String?,
    val region: String?,
    val address: String?,
    val datadate: String?,
    val createdAt: String?,
    val updatedAt: String?,
    var pkg: String?
)
