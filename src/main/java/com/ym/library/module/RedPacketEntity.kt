/*
 * Read-only red packet data; every field is a val and starts null.
 */
package com.ym.library.module

class RedPacketEntity {
    val id: String? = null
    val videoType: String? = null
    val coins: Int? = null
    val type: String? = null
}
