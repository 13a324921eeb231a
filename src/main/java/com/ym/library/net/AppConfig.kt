/*
 * Nests an optional GlobalConfig, Switch and LatestLoginInfo beside read-only lua and md5 strings.
 */
package com.ym.library.net

class AppConfig {

    var global_config: GlobalConfig? = null
    val lua : String = ""

    val md5 : String = ""
    var switch : Switch? = null

    var latest_login_info: LatestLoginInfo? = null

}
