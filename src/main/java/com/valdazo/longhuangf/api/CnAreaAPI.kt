/*
 * Looks up one area record by area code through a lazily created shared client that carries the
 * Flipper network interceptor and TokenInterceptor.
 */
package com.valdazo.longhuangf.api

import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.AreaEntity
import com.valdazo.longhuangf.utils.FlipUtils
import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl("https://ops-service.example/api/system/cnarea/")
interface CnAreaAPI {
    companion object {
        val service: CnAreaAPI by lazy {
            HttpFactory.getAPI(CnAreaAPI::class) {
                // okhttp3拦截器
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }

    /**
     * A null areaCode is omitted from the query, so the request reaches get_info with no area_code
     * at all.
     */
    @GET("get_info")
    suspend fun getInfo(@Query("area_code") areaCode: String?): APIResponse<AreaEntity>
}
