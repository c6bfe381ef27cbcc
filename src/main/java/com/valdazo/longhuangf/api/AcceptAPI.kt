/*
 * Declares the Retrofit endpoints for order acceptance under one base URL, reached through one
 * shared service that is built lazily. Each call returns an APIResponse, so its checkData decides
 * from the code field whether the result is data or an error.
 */
package com.valdazo.longhuangf.api

import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.AcceptOrderEntity
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.utils.FlipUtils
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl("https://service-operation.example/api/system/accept/")
interface AcceptAPI {
    companion object {
        /**
         * The service is built on first use only, and Flipper's interceptor goes on the network
         * chain while TokenInterceptor goes on the application chain.
         */
        val service by lazy {
            HttpFactory.getAPI(AcceptAPI::class) {
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }

    /**
     * 我接单的列表
     * accept_admin_id 接单人ID
     */
    @GET("get_order_list")
    suspend fun getOrderList(
        @Query("page") page: Int,
        @Query("status") status: Int? = null,
        @Query("accept_admin_id") adminId: String? = MMKVAccount.Id.get(),
        @Query("limit") limit: Int = 10,
    ): APIResponse<AcceptOrderEntity>

    /**
     * 提交审核
     */
    @POST("examine")
    suspend fun examine(@Body body: RequestBody): APIResponse<Any?>
}
