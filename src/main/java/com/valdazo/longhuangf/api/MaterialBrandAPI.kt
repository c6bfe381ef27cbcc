/*
 * Describes the material brand index request, a GET whose type argument goes out as a query
 * parameter, and exposes one client for it through the companion's service property.
 */
package com.valdazo.longhuangf.api

import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.MaterialBrandEntity
import com.valdazo.longhuangf.utils.FlipUtils
import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl("https://api.example/api/system/material_brand/")
interface MaterialBrandAPI:BaseAPI{

    @GET("index")
    suspend fun index(@Query("type") type:Int): APIResponse<MaterialBrandEntity>

    companion object {
        // Created by HttpFactory on first access and cached by lazy, so every caller shares one
        // instance.
        val service by lazy {
            HttpFactory.getAPI(MaterialBrandAPI::class) {
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }

}
