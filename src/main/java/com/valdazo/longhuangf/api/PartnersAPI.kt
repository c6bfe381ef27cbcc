/*
 * Declares the partner list and partner creation calls, following the lazily built,
 * interceptor-configured service pattern of the other API interfaces.
 */
package com.valdazo.longhuangf.api

import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.PartnersListEntity
import com.valdazo.longhuangf.utils.FlipUtils
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@BaseUrl("https://api.example/api/system/partners/")
interface PartnersAPI {
    /**
     * Page is required while limit defaults to 10, so a call with only a page asks for ten
     * entries.
     */
    @FormUrlEncoded
    @POST("index")
    suspend fun index(
        @Field("page") page: Int,
        @Field("limit") limit: Int = 10
    ): APIResponse<PartnersListEntity>


    @POST("add")
    suspend fun add(@Body body: RequestBody): APIResponse<Any>

    companion object {
        // Created once on first access and reused by every caller.
        val service by lazy {
            HttpFactory.getAPI(PartnersAPI::class) {
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }
}
