/*
 * Holds mutable addresses for the privacy, user-agreement and about pages, plus a shared home-info
 * value that starts as null.
 */
package com.ym.waimai

import com.ym.waimai.module.HomeInfoEntity

object HomeCons {
    //    隐私协议
    var PRIVACY = "https://pages.example/custom/privacy.html"

    //    用户协议
    var USER = "https://pages.example/custom/user.html"

    //    关于我们
    var ABOUT = "https://pages.example/custom/aboutMe.html"

    var homeInfo: HomeInfoEntity? = null
}
