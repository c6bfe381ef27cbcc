/*
 * Declares suspend Retrofit calls for maintenance orders: a paged list, order counts, detail by
 * id, material groups and an upload that takes a raw RequestBody. Two more POST calls send no body
 * and expect a plain string back inside APIResponse. The lazy companion service is built on first
 * access with a Flipper network interceptor and a TokenInterceptor. In maintainList, a null status
 * is left out of the query, while yidong is always sent and is 1 unless the caller passes another
 * value.
 */
package com.valdazo.longhuangf.api

import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.MaintainDetailEntity
import com.valdazo.longhuangf.model.MaintainListCountEntity
import com.valdazo.longhuangf.model.MaintainListEntity
import com.valdazo.longhuangf.model.MaintainMaterialGroupEntity
import com.valdazo.longhuangf.utils.FlipUtils
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl("https://service-operation.example/api/system/maintain/")
interface MaintainAPI : BaseAPI {

    companion object {
        /**
         * The instance is built on first read and reused afterwards, so changes to the interceptor
         * setup only take effect in a new process.
         */
        val service by lazy {
            HttpFactory.getAPI(MaintainAPI::class) {
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }


    /**
     * This call and getEmpower send no body, and their result type is a String rather than a model
     * class.
     */
    @POST("langfang")
    suspend fun getLangFang(): APIResponse<String>

    @POST("lf_empower")
    suspend fun getEmpower(): APIResponse<String>



    /**
     * 维护详情
     */
    @GET("maintain_info")
    suspend fun maintainInfo(@Query("id") id: String): APIResponse<MaintainDetailEntity>

    /**
     * 维护单数量
     */
    @GET("maintain_list_count_api")
    suspend fun maintainListCount(): APIResponse<MaintainListCountEntity>

    /**
     * 材料信息
     */
    @GET("maintain_material_list")
    suspend fun maintainMaterialList(): APIResponse<List<MaintainMaterialGroupEntity>>

    /**
     * 列表
     */
    @GET("maintain_list")
    suspend fun maintainList(
        @Query("page") page: Int,
        @Query("status") status: Int? = null,
        @Query("yidong") yidong: Int = 1,
    ): APIResponse<MaintainListEntity>

    /**
     * 维护上传
     */
    @POST("maintain_up")
    suspend fun maintainUp(@Body body: RequestBody): APIResponse<Any>
}
