/*
 * Exposes the current user's info and linkman list, and through BaseAPI also updateField, all sent
 * through the one lazily built CommonAPI.service.
 */
package com.valdazo.longhuangf.api

import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.LinkmanEntity
import com.valdazo.longhuangf.model.UserInfoEntity
import com.valdazo.longhuangf.utils.FlipUtils
import retrofit2.http.GET
import retrofit2.http.POST

@BaseUrl("https://ops-service.example/api/system/common/")
interface CommonAPI : BaseAPI {
    companion object {
        /**
         * Not built until first use, so the interceptors are attached at that point.
         */
        val service: CommonAPI by lazy {
            HttpFactory.getAPI(CommonAPI::class) {
                // okhttp3拦截器
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }

    @GET("get_user_info")
    suspend fun getUserInfo(): APIResponse<UserInfoEntity>

    /**
     * Sent as a POST with no parameters at all, unlike the GET used for get_user_info.
     */
    @POST("my_linkman")
    suspend fun getMyLinkman(): APIResponse<List<LinkmanEntity>>

}
