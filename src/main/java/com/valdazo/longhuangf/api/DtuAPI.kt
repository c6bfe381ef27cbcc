/*
 * Declares suspend Retrofit calls that send init, restart, start and stop commands to a DTU
 * identified by its IMEI, and that read wash info and a paged wash list. The service is created
 * lazily on first use, with a Flipper network interceptor and a TokenInterceptor.
 */
package com.valdazo.longhuangf.api

import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.WashInfoEntity
import com.valdazo.longhuangf.model.WashListEntity
import com.valdazo.longhuangf.utils.FlipUtils
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl("https://service-operation.example/api/system/dtu/")
interface DtuAPI {
    companion object {
        val service: DtuAPI by lazy {
            HttpFactory.getAPI(DtuAPI::class) {
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }

    /**
     * Each command posts the IMEI as a single form-encoded field, so the body holds only imei.
     */
    @FormUrlEncoded
    @POST("dtu_init")
    suspend fun dtuInit(@Field("imei") imei: String): APIResponse<Any>

    @FormUrlEncoded
    @POST("restart")
    suspend fun restart(@Field("imei") imei: String): APIResponse<Any>

    @FormUrlEncoded
    @POST("start")
    suspend fun start(@Field("imei") imei: String): APIResponse<Any>

    @FormUrlEncoded
    @POST("stop")
    suspend fun stop(@Field("imei") imei: String): APIResponse<Any>

    @GET("get_info")
    suspend fun getInfo(@Query("id") id: String): APIResponse<WashInfoEntity>

    /**
     * Only page and limit are sent, and limit defaults to 10 per page when the caller omits it.
     */
    @GET("index")
    suspend fun index(
        @Query("page") page: Int,
        @Query("limit") limit: Int = 10
    ): APIResponse<WashListEntity>
}
