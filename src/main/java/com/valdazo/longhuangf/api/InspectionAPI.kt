/*
 * Declares the inspection calls as suspend Retrofit functions: a paged list, detail, project and
 * work lists, clock-in photo upload and review. The companion's lazy service is built once, on
 * first access, with a Flipper network interceptor and a TokenInterceptor added. Under Retrofit's
 * suspend handling a non-2xx reply throws instead of returning an APIResponse, so callers need to
 * catch it inside their coroutine.
 */
package com.valdazo.longhuangf.api

import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.google.gson.JsonObject
import com.valdazo.longhuangf.model.InspectionInfoEntity
import com.valdazo.longhuangf.model.InspectionListEntity
import com.valdazo.longhuangf.model.InspectionProjectPartEntity
import com.valdazo.longhuangf.model.InspectionWorkEntity
import com.valdazo.longhuangf.utils.FlipUtils
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl("https://service-operation.example/api/system/inspection/")
interface InspectionAPI {

    companion object {
        val service by lazy {
            HttpFactory.getAPI(InspectionAPI::class) {
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }

    /**
     * 获取项目列表
     */
    @GET("get_project")
    suspend fun getProject(): APIResponse<List<InspectionProjectPartEntity>>

    /**
     * 工作列表
     */
    @GET("get_work_list")
    suspend fun getWorkList(@Query("inspection_id") inspection_id: String): APIResponse<List<InspectionWorkEntity>>

    /**
     * 打卡
     */
    @POST("save_clock_img")
    suspend fun saveClockImg(@Body body: JsonObject): APIResponse<Any>

    /**
     * 审核
     */
    @POST("examine")
    suspend fun examine(@Body body: JsonObject): APIResponse<Any>

    /**
     * Retrofit drops any query parameter whose value is null, so a null status or filter sends no
     * condition at all. The Kotlin default fills limit with 10 before Retrofit sees the call, so
     * page 3 asks for items 21 to 30.
     */
    @GET("index")
    suspend fun index(
        @Query("page") page: Int,
        @Query("status") status: Int?,
        @Query("admin_id") admin_id: String? = null,
        @Query("username") username: String? = null,
        @Query("order_id") order_id: String? = null,
        @Query("limit") limit: Int = 10
    ): APIResponse<InspectionListEntity>

    /**
     * The Kotlin name id is only local; on the wire the value goes out as inspection_id.
     */
    @GET("get_info")
    suspend fun getInfo(@Query("inspection_id") id: String): APIResponse<InspectionInfoEntity>
}
