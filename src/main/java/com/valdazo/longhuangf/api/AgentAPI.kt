/*
 * Declares the Retrofit suspend endpoints under the agent path and exposes one shared client
 * through the companion's service property. Callers go through AgentAPI.service, and each call
 * suspends until the response is parsed into an APIResponse that wraps agent, company or data
 * group entities.
 */
package com.valdazo.longhuangf.api

import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.AgentItemEntity
import com.valdazo.longhuangf.model.CompanyListItemEntity
import com.valdazo.longhuangf.model.DataGroupEntity
import com.valdazo.longhuangf.utils.FlipUtils
import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl("https://ops-service.example/api/system/agent/")
interface AgentAPI {
    companion object {
        /**
         * Built only on first access, and lazy's default synchronized mode hands every caller the
         * same instance.
         */
        val service: AgentAPI by lazy {
            HttpFactory.getAPI(AgentAPI::class) {
                // okhttp3拦截器
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }

    @GET("get_agent_list_super")
    suspend fun getAgentListSuper(): APIResponse<List<AgentItemEntity>>

    @GET("company_list")
    suspend fun getCompanyList(
        @Query("order_id") orderId: String
    ): APIResponse<ArrayList<CompanyListItemEntity>>

    @GET("get_data_group")
    suspend fun getDataGroup(): APIResponse<List<DataGroupEntity>>
}
