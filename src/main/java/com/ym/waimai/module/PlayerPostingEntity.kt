package com.ym.waimai.module

/**
 * 玩家发帖实体类
 */
data class PlayerPostingEntity(
    val id: Int?,
    val username: String?,
    val headImg: String?,
    val goodsName: String?,
    val content: String?,
    val deleteFlag: Int?,
    val createdAt: String?,
    val updatedAt: String?,
    var pkg: String?,
    val imgs: String?,
    val imgList: List<String>
)
