/*
 * Declares suspend Retrofit calls for the industry endpoints, served through one shared instance
 * held in the companion object. The first read of IndustryAPI.service builds it, adding a Flipper
 * network interceptor and then a TokenInterceptor.
 */
package com.valdazo.longhuangf.api

import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.IndustryNodeEntity
import com.valdazo.longhuangf.utils.FlipUtils
import java.util.ArrayList
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

@BaseUrl("https://service-operation.example/api/system/industry/")
interface IndustryAPI {

    companion object {
        val service by lazy {
            HttpFactory.getAPI(IndustryAPI::class) {
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }


    /**
     * This call sends no body even though it is a POST. The node list comes back inside
     * APIResponse as an ArrayList.
     */
    @POST("industry_node")
    suspend fun industryNode(): APIResponse<ArrayList<IndustryNodeEntity>>

    /**
     * The caller builds the RequestBody, so the content type comes from that body rather than from
     * this declaration.
     */
    @POST("add")
    suspend fun add(@Body data: RequestBody): APIResponse<Any?>


    @POST("set_industry_management")
    suspend fun setIndustryManagement(@Body body: RequestBody): APIResponse<Any?>

}
