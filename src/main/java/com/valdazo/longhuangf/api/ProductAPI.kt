/*
 * Declares a single parameterless GET for the product index and exposes it through a service built
 * by HttpFactory with the Flipper and token interceptors added.
 */
package com.valdazo.longhuangf.api

import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.ProductIndexBean
import com.valdazo.longhuangf.utils.FlipUtils
import retrofit2.http.GET

@BaseUrl("https://api.example/api/system/product/")
interface ProductAPI {

    @GET("index")
    suspend fun index():APIResponse<ProductIndexBean>

    companion object {
        val service by lazy {
            HttpFactory.getAPI(ProductAPI::class) {
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }
}
