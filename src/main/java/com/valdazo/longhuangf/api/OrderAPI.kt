/*
 * Declares the order endpoints, from configuration and node data through creation, deletion,
 * listing, design BOMs, timeline and dispatch. Form posts send individual fields, while add,
 * nodeSave, index, orderDesign, the design BOM and connection calls, nodeAuth and getBomDetail
 * take a body the caller builds.
 */
package com.valdazo.longhuangf.api

import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.google.gson.JsonObject
import com.valdazo.longhuangf.model.DesignBomEntity
import com.valdazo.longhuangf.model.DesignConnectionEntity
import com.valdazo.longhuangf.model.GroupCountEntity
import com.valdazo.longhuangf.model.Node6BomItemEntity
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.model.OrderConfigEntity
import com.valdazo.longhuangf.model.OrderDesignEntity
import com.valdazo.longhuangf.model.OrderDispatchEntity
import com.valdazo.longhuangf.model.OrderIndexEntity
import com.valdazo.longhuangf.model.OrderInfoEntity
import com.valdazo.longhuangf.model.TimeLineEntity
import com.valdazo.longhuangf.superFilterEntity
import com.valdazo.longhuangf.utils.FlipUtils
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Most responses come wrapped in APIResponse with a typed payload; getNodeJson is the exception
 * and returns the raw JSON object.
 */
@BaseUrl("https://api.example/api/system/order/")
interface OrderAPI : BaseAPI {
    /**
     * 获取订单配置
     */
    @POST("get_config")
    @FormUrlEncoded
    suspend fun getConfig(
        @Field("type")
        type: String,
    ): APIResponse<OrderConfigEntity>

    /**
     * 订单节点主要内容查询
     */
    @POST("get_node")
    @FormUrlEncoded
    suspend fun getNode(
        @Field("order_id") orderId: String,
        @Field("node_id") nodeId: String,
    ): APIResponse<NodeEntity>

    /**
     * Hits the same get_node path as getNode but sends only order_id; a null orderId leaves that
     * field out of the form.
     */
    @POST("get_node")
    @FormUrlEncoded
    suspend fun getNodeJson(
        @Field("order_id") orderId: String?
    ): JsonObject

    @POST("add")
    suspend fun add(@Body body: RequestBody): APIResponse<Any>

    @POST("del")
    @FormUrlEncoded
    suspend fun del(
        @Field("order_id") orderId: String
    ): APIResponse<Any>

    /**
     * 节点保存
     */
    @POST("node_save")
    suspend fun nodeSave(@Body body: RequestBody): APIResponse<Any>

    /**
     * 订单基本信息
     */
    @POST("get_info")
    @FormUrlEncoded
    suspend fun getInfo(
        @Field("order_id") orderId: String?,
    ): APIResponse<OrderInfoEntity>

    /**
     * 规划Bom表
     */
    @POST("order_design")
    suspend fun orderDesign(@Body body: JsonObject): APIResponse<OrderDesignEntity>

    /**
     * ################订单组filter接口######################
     */
    @FormUrlEncoded
    @POST("get_group_count")
    suspend fun getGroupCount(
        @Field("super_fiter_type") superFilterType: Int = superFilterEntity.super_filter_type,
        @Field("super_fiter_id") superFilterId: String? = superFilterEntity.super_filter_id,
        @Field("order_type") orderType: String? = null,
    ): APIResponse<List<GroupCountEntity>>

    /**
     * ####################对应的订单列表##################
     */
    @POST("index")
    suspend fun index(@Body body: RequestBody): APIResponse<OrderIndexEntity>

    /**
     * Takes a caller-built body and returns the BOM rows as a list; orderDesignConnection below
     * follows the same shape for connection rows.
     */
    @POST("order_design_bom")
    suspend fun orderDesignBom(@Body body: RequestBody): APIResponse<List<DesignBomEntity>>

    @POST("order_design_connection")
    suspend fun orderDesignConnection(@Body body: RequestBody): APIResponse<List<DesignConnectionEntity>>


    @POST("get_order_count_new")
    suspend fun getOrderCountNew(): APIResponse<List<GroupCountEntity>>

    /**
     * The Kotlin name and the path differ, so calls use nodeAuth while the request goes to
     * order_auth.
     */
    @POST("order_auth")
    suspend fun nodeAuth(@Body body: RequestBody): APIResponse<Any>

    @POST("get_optional_power")
    suspend fun getOptionalPower(): APIResponse<List<String>>

    /**
     * Both fields default to null and Retrofit omits null form fields, so calling with no
     * arguments posts an empty form.
     */
    @FormUrlEncoded
    @POST("get_time_line")
    suspend fun getTimeline(
        @Field("order_id")
        orderId: String? = null,
        @Field("order_type")
        orderType: String? = null,
    ): APIResponse<List<TimeLineEntity>>

    /**
     * Both the outer list and each inner list may be null, so callers must check at two levels
     * before reading Node6BomItemEntity rows.
     */
    @POST("getbomdetail")
    suspend fun getBomDetail(
        @Body requestBody: RequestBody
    ): APIResponse<List<List<Node6BomItemEntity>?>?>

    /**
     * Returns an ArrayList rather than a List, so callers receive a mutable collection they can
     * change in place.
     */
    @FormUrlEncoded
    @POST("get_order_dispatch")
    suspend fun getOrderDispatch(
        @Field("order_id")
        orderId: String
    ): APIResponse<ArrayList<OrderDispatchEntity>>

    companion object {
        // Built by HttpFactory on first access and reused after; getGroupCount's default filter
        // values, by contrast, are read from superFilterEntity on every call.
        val service by lazy {
            HttpFactory.getAPI(OrderAPI::class) {
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }
}
