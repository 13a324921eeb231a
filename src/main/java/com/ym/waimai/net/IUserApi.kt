package com.ym.waimai.net

import com.ym.library.module.UserInfoEntity
import com.ym.library.net.Response
import com.ym.waimai.module.IsInvitationEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
API 文档
 */
interface IUserApi {

    /*获取用户信息*/
    @GET("app/v1/pigbox/myInfo")
    fun getUserInfo(): Observable<Response<UserInfoEntity>>

    /**
     *  上传clientId
     *  Method:post
     */
    @POST("app/v1/init-push")
    fun reportClientId(@Query("clientId") clientId: String): Observable<Response<Any>>


    /**
     *    查询是否填写邀请码接口
     */
    @GET("app/v1/pigbox/check_invitation_code")
    fun getIsInvitation(): Observable<Response<IsInvitationEntity>>


    /**
     *    填写邀请码接口
     */
    @POST("app/v1/pigbox/write_invitation_code")
    fun getInvitation(@Query("inviteCode") inviteCode: String): Observable<Response<IsInvitationEntity>>



}
