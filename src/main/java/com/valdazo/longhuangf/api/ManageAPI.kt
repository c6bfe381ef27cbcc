/*
 * Declares two suspend POST calls for management data: a paged, form-encoded manager list and a
 * homepage summary, both through the lazily built companion service with Flipper and token
 * interceptors.
 */
package com.valdazo.longhuangf.api

import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.MaintainHomeEntity
import com.valdazo.longhuangf.model.ManageListEntity
import com.valdazo.longhuangf.utils.FlipUtils
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@BaseUrl("https://service-operation.example/api/system/manage/")
interface ManageAPI {

    companion object {
        val service by lazy {
            HttpFactory.getAPI(ManageAPI::class) {
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }


    /**
     * The call sends page, username and limit as form fields in the body. Retrofit omits a null
     * userName, and limit defaults to 10.
     */
    @FormUrlEncoded
    @POST("manage_list")
    suspend fun manageList(
        @Field("page") page: Int,
        @Field("username") userName: String? = null,
        @Field("limit") limit: Int = 10
    ): APIResponse<ManageListEntity>


    /**
     * This call has no fields, so it is a plain POST without the form-encoding annotation.
     */
    @POST("maintain_homepage")
    suspend fun maintainHomepage(): APIResponse<MaintainHomeEntity>
}
