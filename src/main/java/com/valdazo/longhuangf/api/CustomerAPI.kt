/*
 * Declares suspend Retrofit calls for customers: adding and editing from caller-built bodies,
 * fetching details, products and a verify URL, and paging a filtered list. Every call goes through
 * one lazily built service that carries a Flipper network interceptor and a TokenInterceptor.
 */
package com.valdazo.longhuangf.api

import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.CustomerIndexEntity
import com.valdazo.longhuangf.model.CustomerInfoEntity
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.model.ProductItem
import com.valdazo.longhuangf.superFilterEntity
import com.valdazo.longhuangf.utils.FlipUtils
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl("https://service-operation.example/api/system/customer/")
interface CustomerAPI : BaseAPI {
    companion object {
        /**
         * Created on first access, and Kotlin's default lazy is synchronized, so all callers share
         * one instance.
         */
        val service: CustomerAPI by lazy {
            HttpFactory.getAPI(CustomerAPI::class) {
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }

    /**
     * The body is sent as given, so the caller sets its media type; edit works the same way.
     */
    @POST("add")
    suspend fun add(@Body map: RequestBody): APIResponse<Any>

    @POST("edit")
    suspend fun edit(@Body map: RequestBody): APIResponse<Any>

    @GET("get_info")
    suspend fun getInfo(
        @Query("id") id: String,
        @Query("is_detail") isDetail: Int = 0
    ): APIResponse<CustomerInfoEntity>

    @GET("get_product_list")
    suspend fun getProductList(@Query("id") customerId: String?): APIResponse<ArrayList<ProductItem>>

    /**
     * The default id is read from MMKVAccount at each call, not once when the service is built.
     */
    @GET("get_verify_url")
    suspend fun getVerifyUrl(@Query("id") id: String? = MMKVAccount.Id.get()): APIResponse<String>

    /**
     * Retrofit drops null query values, so unset filters are left out, while page, user_type,
     * limit, status and super_fiter_type are always sent; the superFilterEntity defaults are read
     * at each call.
     */
    @GET("index")
    suspend fun index(
        @Query("page") page: Int,
        @Query("user_type") type: Int,
        @Query("username") userName: CharSequence? = null,
        @Query("agent_id") agentId: String? = null,
        @Query("area_id") areaId: String? = null,
        @Query("is_del") isDel: Int? = null,
        @Query("limit") limit: Int = 10,
        @Query("status") status: Int = 1,
        @Query("super_fiter_type") superFilterType: Int = superFilterEntity.super_filter_type,
        @Query("super_fiter_id") superFilterId: String? = superFilterEntity.super_filter_id
    ): APIResponse<CustomerIndexEntity>
}
