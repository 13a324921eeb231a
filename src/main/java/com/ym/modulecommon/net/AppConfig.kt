/*
 * Config model whose lua and md5 fields are val, so Kotlin code cannot reassign them.
 */
package com.ym.modulecommon.net

import com.ym.library.net.LatestLoginInfo

class AppConfig {
    var global_config: GlobalConfig? = null
    var switch: Switch? = null
    var latest_login_info: LatestLoginInfo? = null
    val lua: String=""
    val md5: String=""
}
