/*
 * Fetches the tip text for a named field through a single GET call, using a lazily built service
 * with Flipper inspection and the TokenInterceptor headers.
 */
package com.valdazo.longhuangf.api

import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.TipsEntity
import com.valdazo.longhuangf.utils.FlipUtils
import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl("https://service-operation.platform.example/api/system/tips/")
interface TipsAPI {

    //根据字段名称获取提示内容
    @GET("get_tips")
    suspend fun getTips(@Query("field") field:String): APIResponse<TipsEntity>


    companion object {
        // Not constructed until the first tip request reads service.
        val service: TipsAPI by lazy {
            HttpFactory.getAPI(TipsAPI::class) {
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }

}
