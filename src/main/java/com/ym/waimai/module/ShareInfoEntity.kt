/*
 * Mutable share data; qrcode and QRCode are separate fields, both defaulting to empty.
 */
package com.ym.waimai.module

class ShareInfoEntity {

    var name:  String?= ""
    var headImg:  String?= ""
    var inviteCode: String? = ""
    var inviteCodeImgBase64: String? = ""
    var qrcode: String? = ""
    var QRCode: String? = ""
}
