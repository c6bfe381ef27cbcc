/*
 * Declares suspend Retrofit endpoints that look up one order by dtu or sn, page through the order
 * list, fetch per-user power and home statistics, and list warnings, each wrapped in APIResponse.
 * Calls go through the lazily built service in the companion, whose client adds Flipper network
 * inspection and the TokenInterceptor headers. The list and home-stat calls take their super
 * filter defaults from superFilterEntity at the moment of each call, because Kotlin evaluates
 * default arguments per call, so that shared object must hold the wanted filter before calling.
 * Retrofit leaves out query parameters whose value is null.
 */
package com.valdazo.longhuangf.api

import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.HomeStatAllEntity
import com.valdazo.longhuangf.model.PowerInfoEntity
import com.valdazo.longhuangf.model.PowerListEntity
import com.valdazo.longhuangf.model.PowerStatNewEntity
import com.valdazo.longhuangf.model.WarnItemEntity
import com.valdazo.longhuangf.superFilterEntity
import com.valdazo.longhuangf.utils.FlipUtils
import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl("https://service-operation.platform.example/api/system/sn_info/")
interface SnInfoAPI {

    //根据dtu或sn获信息
    @GET("get_order_info")
    suspend fun getOrderInfo(@Query("id") id:String?): APIResponse<PowerInfoEntity>

    //功放列表
    @GET("get_order_list")
    suspend fun getOrderList(
        @Query("status") status:String?,
        @Query("page") page:Int,
        @Query("super_fiter_type") super_fiter_type:Int = superFilterEntity.super_filter_type,
        @Query("super_fiter_id") super_fiter_id:String? = superFilterEntity.super_filter_id,
        @Query("limit") limit:Int = 10,
        @Query("order_type") order_type:String? = null
    ): APIResponse<PowerListEntity>

    //根据用户获取统计信息1
    @GET("get_power_stat_new")
    suspend fun getPowerStatNew(): APIResponse<PowerStatNewEntity>

    //根据id获取同层预警列表
    @GET("get_warn_list")
    suspend fun getWarnList(@Query("id") order_id:String?,
                                    @Query("sn_code") sn_code:String? = null
    ): APIResponse<MutableList<WarnItemEntity>>


    //首页根据用户获取数量统计
    @GET("get_home_stat")
    suspend fun getHomeStat(
        @Query("super_fiter_type") super_fiter_type:Int = superFilterEntity.super_filter_type,
        @Query("super_fiter_id") super_fiter_id:String? = superFilterEntity.super_filter_id,
        @Query("order_type") order_type:String? = null
    ): APIResponse<HomeStatAllEntity>

    companion object {
        // Built on first access to service; Kotlin's lazy is synchronized by default, so
        // concurrent first callers share one instance.
        val service: SnInfoAPI by lazy {
            HttpFactory.getAPI(SnInfoAPI::class) {
                // Network interceptors run after application interceptors, so Flipper sees the
                // headers TokenInterceptor adds.
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }

}
