/*
 * Wraps a single role search endpoint: getRoleList sends the role as a form-encoded field in a
 * POST body and parses the reply as a list of RoleListItemEntity.
 */
package com.valdazo.longhuangf.api

import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.RoleListItemEntity
import com.valdazo.longhuangf.utils.FlipUtils
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@BaseUrl("https://service-operation.example/api/system/search/")
interface SearchAPI {

    /**
     *  搜索的人员列表
     */
    @FormUrlEncoded
    @POST("getRoleList")
    suspend fun getRoleList(
        @Field("role") role: String
    ): APIResponse<List<RoleListItemEntity>>

    /**
     * Built lazily on first access, with the Flipper interceptor and TokenInterceptor attached
     * like the other API services.
     */
    companion object {
        val service by lazy {
            HttpFactory.getAPI(SearchAPI::class) {
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }
}
