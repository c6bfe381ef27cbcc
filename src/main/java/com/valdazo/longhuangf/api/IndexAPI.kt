/*
 * Declares the Retrofit interface for one group of account and system endpoints: sign-in,
 * registration, password recovery, account closing, SMS codes, agent lists, protocol text,
 * settings, version and token refresh. The companion builds a single shared instance on first use,
 * with a Flipper network interceptor and a token interceptor attached. Every call is a suspend
 * function that returns an APIResponse wrapping the parsed payload.
 */
package com.valdazo.longhuangf.api

import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.AgentUserEntity
import com.valdazo.longhuangf.model.LoginEntity
import com.valdazo.longhuangf.model.ProtocolEntity
import com.valdazo.longhuangf.model.RefreshTokenBean
import com.valdazo.longhuangf.model.SelfAgentEntity
import com.valdazo.longhuangf.model.SystemSettingEntity
import com.valdazo.longhuangf.model.VersionEntity
import com.valdazo.longhuangf.utils.FlipUtils
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The trailing slash matters, because each relative path below, such as login, is appended after
 * it rather than replacing the index segment.
 */
@BaseUrl("https://service-operation.example/api/system/index/")
interface IndexAPI : BaseAPI {
    companion object {
        /**
         * Built once, on the first read of service, and then reused by every caller.
         */
        val service: IndexAPI by lazy {
            HttpFactory.getAPI(IndexAPI::class) {
                // OkHttp network interceptors see each request as it goes on the wire, after
                // application interceptors such as the one added next have run.
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }

    /**
     * identity defaults to user when the caller leaves it out.
     */
    @FormUrlEncoded
    @POST("account_off")
    suspend fun accountOff(
        @Field("phone") phone: CharSequence,
        @Field("code") code: CharSequence?,
        @Field("identity") identity: String = "user"
    ): APIResponse<Any>

    @POST("app_start_pic")
    suspend fun appStartPic(): APIResponse<String>

    /**
     * Retrofit leaves out any field whose value is null, so one method can send a code, a password
     * or both, depending on loginType.
     */
    @FormUrlEncoded
    @POST("login")
    suspend fun login(
        @Field("username") userName: CharSequence?,
        @Field("code") code: CharSequence?,
        @Field("password") password: CharSequence?,
        @Field("login_type") loginType: String
    ): APIResponse<LoginEntity>

    @FormUrlEncoded
    @POST("register")
    suspend fun register(
        @Field("identity") identity: String?,
        @Field("admin_id") adminId: String?,
        @Field("username") username: CharSequence?,
        @Field("phone") phone: CharSequence?,
        @Field("password") password: CharSequence?,
        @Field("code") code: CharSequence?
    ): APIResponse<Any>

    @FormUrlEncoded
    @POST("retrieve_password")
    suspend fun retrievePassword(
        @Field("phone") phone: CharSequence?,
        @Field("code") code: CharSequence?,
        @Field("password") password: CharSequence?
    ): APIResponse<Any>

    @GET("getAgentUserList")
    suspend fun getAgentUserList(@Query("agent_id") agentId: String?): APIResponse<List<AgentUserEntity>>

    @GET("getSelfAgentList")
    suspend fun getSelfAgentList(): APIResponse<List<SelfAgentEntity>>

    @GET("get_protocol")
    suspend fun getProtocol(@Query("type") type: Int): APIResponse<ProtocolEntity>

    @GET("get_system_setting")
    suspend fun getSystemSetting(): APIResponse<SystemSettingEntity>

    @GET("get_version")
    suspend fun getVersion(): APIResponse<VersionEntity>

    @GET("refresh_token")
    suspend fun refreshToken(): APIResponse<RefreshTokenBean>

    /**
     * A null isExist is left out of the query, and a Boolean value is sent as true or false.
     */
    @GET("sms")
    suspend fun sms(
        @Query("phone") phone: CharSequence,
        @Query("is_exist") isExist: Boolean?
    ): APIResponse<Any>
}
