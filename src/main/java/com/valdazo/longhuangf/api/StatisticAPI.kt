/*
 * Declares the statistics endpoints behind the home screen: agent group, brand group, index entry,
 * homepage, user and salesman figures, mixing GET and POST calls. appAgentGroups and appHomepage
 * send form-encoded bodies, while the other POST calls carry no fields. appHomepage reads its
 * super filter defaults from superFilterEntity afresh on every call, and Retrofit drops fields
 * whose value is null. All calls go through the lazily created service below.
 */
package com.valdazo.longhuangf.api

import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.AgentGroupEntity
import com.valdazo.longhuangf.model.AppHomepageEntity
import com.valdazo.longhuangf.model.HomeDataGroupEntity
import com.valdazo.longhuangf.model.HomeIndexEnterEntity
import com.valdazo.longhuangf.model.HomeUserDataEntity
import com.valdazo.longhuangf.model.SalesmanGroupsEntity
import com.valdazo.longhuangf.superFilterEntity
import com.valdazo.longhuangf.utils.FlipUtils
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

@BaseUrl("https://service-operation.platform.example/api/system/statistic/")
interface StatisticAPI {

    //根据功放id获取当前组统计
    @FormUrlEncoded
    @POST("app_agent_groups")
    suspend fun appAgentGroups(
        @Field("data_id") data_id:String
    ): APIResponse<AgentGroupEntity>

    //各品牌组
    @GET("app_data_groups")
    suspend fun appDataGroups(): APIResponse<MutableList<HomeDataGroupEntity>>

    //获取首页入口
    @GET("app_index_enter")
    suspend fun appIndexEnter(): APIResponse<MutableList<HomeIndexEnterEntity>>

    //获取首页数据
    @FormUrlEncoded
    @POST("app_homepage")
    suspend fun appHomepage(
        @Field("super_fiter_type") super_fiter_type:Int = superFilterEntity.super_filter_type,
        @Field("super_fiter_id") super_fiter_id:String? = superFilterEntity.super_filter_id,
        @Field("order_type") order_type:String? = null
    ): APIResponse<AppHomepageEntity>

    //获取用户数据 地区个人
    @POST("app_userdata_new")
    suspend fun appUserdataNew(): APIResponse<HomeUserDataEntity>

    //销售人员组统计
    @POST("app_salesman_groups")
    suspend fun appSalesmanGroups(): APIResponse<SalesmanGroupsEntity>

    companion object {
        // Created once on first use with the same interceptor setup as the other API services
        // here, so each request carries the TokenInterceptor headers and shows up in Flipper.
        val service: StatisticAPI by lazy {
            HttpFactory.getAPI(StatisticAPI::class) {
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }

}
