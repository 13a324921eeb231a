/*
 * A serializable holder of two optional appid and appkey pairs, pay and share, both null by
 * default.
 */
package com.ym.modulecommon.net

import java.io.Serializable

class WxKeyEntity : Serializable{

    class Key : Serializable{

        var wx_appid: String=""
        var wx_appkey: String=""
    }

    var pay:Key?=null
    var share:Key?=null
}
