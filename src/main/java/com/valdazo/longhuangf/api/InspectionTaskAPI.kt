/*
 * Declares suspend Retrofit calls for inspection tasks: a paged task list, the paged orders under
 * a task, order detail, work items, clock-in photo upload and review. getInfo and getWorkList both
 * send their argument under the query key inspection_task_order_list_id, although the Kotlin
 * parameter is named inspection_id. In index and getOrderList every filter defaults to null, and
 * Retrofit leaves null query values out of the URL. limit defaults to 10 on both. The two POST
 * calls take a caller-built Gson JsonObject as the body.
 */
package com.valdazo.longhuangf.api

import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.google.gson.JsonObject
import com.valdazo.longhuangf.model.InspectionProjectPartEntity
import com.valdazo.longhuangf.model.InspectionTaskInfoEntity
import com.valdazo.longhuangf.model.InspectionTaskListEntity
import com.valdazo.longhuangf.model.InspectionTaskOrderEntity
import com.valdazo.longhuangf.model.InspectionWorkEntity
import com.valdazo.longhuangf.utils.FlipUtils
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl("https://service-operation.example/api/system/inspection_task/")
interface InspectionTaskAPI {

    companion object {
        /**
         * by lazy with no mode argument is synchronized, so concurrent first reads still build a
         * single service, and every caller then shares it.
         */
        val service by lazy {
            HttpFactory.getAPI(InspectionTaskAPI::class) {
                // FlipUtils.networkPlugin is read only when this block runs, on the first access
                // to service, so the plugin must be ready by then.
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
    suspend fun getWorkList(@Query("inspection_task_order_list_id") inspection_id: String): APIResponse<List<InspectionWorkEntity>>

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
     * 获取列表
     */
    @GET("index")
    suspend fun index(
        @Query("page") page: Int,
        @Query("create_time") create_time: String? = null,
        @Query("operation_id") operation_id: String? = null,
        @Query("limit") limit: Int = 10,
    ): APIResponse<InspectionTaskListEntity>

    /**
     * 获取指定任务下的订单列表
     */
    @GET("get_order_list")
    suspend fun getOrderList(
        @Query("page") page: Int,
        @Query("task_id") task_id: String? = null,
        @Query("status") status: String? = null,
        @Query("operation_admin_id") operation_admin_id: String? = null,
        @Query("area_list") area_list: String? = null,
        @Query("limit") limit: Int = 10
    ): APIResponse<InspectionTaskOrderEntity>

    /**
     * 获取巡检工单详细信息
     */
    @GET("get_info")
    suspend fun getInfo(@Query("inspection_task_order_list_id") inspection_id: String): APIResponse<InspectionTaskInfoEntity>

}
