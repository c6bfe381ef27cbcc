/*
 * Declares the programme endpoints as suspend Retrofit methods and exposes one shared client for
 * them. Callers go through ProgrammeAPI.service, which on first access calls HttpFactory.getAPI
 * for this interface with a configuration block that adds Flipper's OkHttp interceptor to
 * networkInterceptors and a TokenInterceptor to interceptors; later accesses reuse that same
 * instance.
 */
package com.valdazo.longhuangf.api

import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.ProgrammeEntity
import com.valdazo.longhuangf.model.ProgrammeItemEntity
import com.valdazo.longhuangf.model.ProgrammeUserEntity
import com.valdazo.longhuangf.utils.FlipUtils
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The relative paths in the method annotations resolve against this base. index and indexList call
 * the same endpoint with the same five optional filters and differ only in the element type the
 * list is parsed into. Retrofit leaves any filter still at its null default out of the query
 * string.
 */
@BaseUrl("https://service-operation.example/api/system/programme/")
interface ProgrammeAPI {

    /**
     *  方案添加
     */
    @POST("add")
    suspend fun add(@Body request: RequestBody): APIResponse<Any>

    /**
     *  获取当前信息
     */
    @GET("get_user")
    suspend fun getUser(
    ): APIResponse<ProgrammeUserEntity>


    /**
     *  方案列表
     */
    @GET("index")
    suspend fun index(
        @Query("date") date: String? = null,
        @Query("type") type: String? = null,
        @Query("admin_id") adminId: String? = null,
        @Query("customers_id") customersId: String? = null,
        @Query("status") status: String? = null
    ): APIResponse<List<ProgrammeEntity>>

    /**
     *  方案列表
     */
    @GET("index")
    suspend fun indexList(
        @Query("date") date: String? = null,
        @Query("type") type: String? = null,
        @Query("admin_id") adminId: String? = null,
        @Query("customers_id") customersId: String? = null,
        @Query("status") status: String? = null
    ): APIResponse<List<ProgrammeItemEntity>>


    companion object {
        // by lazy builds the client only on the first read, and its default synchronized mode
        // gives concurrent first reads a single instance.
        val service by lazy {
            HttpFactory.getAPI(ProgrammeAPI::class) {
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }
}
