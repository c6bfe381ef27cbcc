/*
 * Wraps the auto cleaning endpoints, a paged list and a single record fetch, both called through
 * the lazily built shared service.
 */
package com.valdazo.longhuangf.api

import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.WashInfoEntity
import com.valdazo.longhuangf.model.WashListEntity
import com.valdazo.longhuangf.utils.FlipUtils
import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl("https://ops-service.example/api/system/auto_cleaning/")
interface AutoCleaningAPI {
    companion object {
        val service: AutoCleaningAPI by lazy {
            HttpFactory.getAPI(AutoCleaningAPI::class) {
                // okhttp3拦截器
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }

    /**
     * Omitting limit sends 10, so index(2) requests page=2&limit=10.
     */
    @GET("index")
    suspend fun index(@Query("page") page: Int, @Query("limit") limit: Int = 10): APIResponse<WashListEntity>

    /**
     * Retrofit leaves a null id out of the query string instead of sending an empty value.
     */
    @GET("get_info")
    suspend fun getInfo(@Query("id") id: String?): APIResponse<WashInfoEntity>
}
