/*
 * Serializable wrapper for a nullable user task list, null by default.
 */
package com.ym.library.module

import com.ym.modulecommon.module.NewsEntity
import java.io.Serializable

class UseTaskEntity : Serializable{
    var userTask:List<NewsEntity>? = null
}
