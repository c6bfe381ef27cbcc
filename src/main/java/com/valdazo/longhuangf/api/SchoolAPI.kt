/*
 * Declares the school lookups as suspend Retrofit calls and exposes them through a lazily built
 * shared service that carries the same Flipper and token interceptors as the other API interfaces
 * here.
 */
package com.valdazo.longhuangf.api

import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.SchoolEntity
import com.valdazo.longhuangf.model.SchoolInfoEntity
import com.valdazo.longhuangf.utils.FlipUtils
import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl("https://service-operation.example/api/system/school/")
interface SchoolAPI {

    /**
     * Both id and type are required and sent as query strings, whereas schoolList below takes type
     * as an Int.
     */
    @GET("school_info")
    suspend fun schoolInfo(@Query("id") id:String,@Query("type") type:String): APIResponse<SchoolInfoEntity>

    @GET("school_list")
    suspend fun schoolList(@Query("type") type: Int): APIResponse<List<SchoolEntity>>

    /**
     * This is a paged admin listing. limit defaults to 10 items per page when the caller omits it,
     * and every other parameter must be supplied.
     */
    @GET("school_list_admin")
    suspend fun schoolListAdmin(
        @Query("page") page: Int,
        @Query("type") type: String,
        @Query("classify_id") classifyId: String,
        @Query("limit") limit: Int = 10
    ): APIResponse<List<SchoolInfoEntity>>


    companion object {
        val service by lazy {
            HttpFactory.getAPI(SchoolAPI::class) {
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }
}
