/*
 * Holds optional pay and share Key pairs, each a wx_appid and wx_appkey string; both classes
 * implement Serializable.
 */
package com.ym.library.net

import java.io.Serializable

class WxKeyEntity : Serializable {
    /**
     * pay : {"wx_appid":"<PAY_WX_APPID>","wx_appkey":""}
     * share : {"wx_appid":"<SHARE_WX_APPID>","wx_appkey":""}
     */

    var pay: Key? = null
    var share: Key? = null

    class Key : Serializable {
        /**
         * wx_appid : <WX_APPID>
         * wx_appkey :
         */

        var wx_appid: String = ""
        var wx_appkey: String = ""
    }
}
