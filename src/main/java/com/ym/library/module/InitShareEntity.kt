/*
 * Holds five nullable strings, each starting as an empty string.
 */
package com.ym.library.module

class InitShareEntity {
    var headImg: String? = ""
    var inviteCode: String? = ""
    var inviteCodeImgBase64: String? = ""
    var name: String? = ""
    var qrcode: String? = ""
}
