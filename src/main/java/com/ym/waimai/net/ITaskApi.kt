package com.ym.waimai.net

import com.ym.library.NewsEntity
import com.ym.library.net.Response
import com.ym.waimai.module.HighTaskEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
API 文档
 */
interface ITaskApi {


    /*主界面任务列表*/
    @GET("app/v1/game/pigbox/taskList")
    fun getTodayTask(): Observable<Response<List<NewsEntity>>>


    /*主界面任务领取*/
    @GET("app/v1/game/pigbox/taskReward")
    fun getTaskReceiver(@Query("sid") sid:String?): Observable<Response<HighTaskEntity>>


    /*任务列表*/
    @GET("app/v1/task/list")
    fun getTaskList(): Observable<Response<List<HighTaskEntity>>>

}
