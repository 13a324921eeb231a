/*
 * Wraps a nullable list of user tasks that stays null until assigned.
 */
package com.ym.library.module

import com.ym.modulecommon.module.NewsEntity

class StepTaskListEntity {
    var userTask:List<NewsEntity>? = null
}
