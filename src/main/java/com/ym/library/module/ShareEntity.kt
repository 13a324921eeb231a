/*
 * Share request data with title, description, images and link; share_type -1 shows all targets.
 */
package com.ym.library.module

class ShareEntity {

    var share_media : Int = -1   //分享位置
    var share_type : Int = -1  // -1 默认全部显示 1只分享到微信 2 只分享到朋友圈

    var title : String = ""
    var desc : String = ""
    var img : String = ""
    var icon : String = ""
    var url : String = ""

}
