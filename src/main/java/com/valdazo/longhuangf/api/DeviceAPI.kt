/*
 * Declares suspend Retrofit calls that fetch a device URL and start or stop either one device by
 * id or a space's devices by space_id. The service is built lazily once, with the same Flipper
 * network interceptor and TokenInterceptor setup as the customer API.
 */
package com.valdazo.longhuangf.api

import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.DeviceUrlEntity
import com.valdazo.longhuangf.utils.FlipUtils
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl("https://service-operation.example/api/system/device/")
interface DeviceAPI {
    companion object {
        val service: DeviceAPI by lazy {
            HttpFactory.getAPI(DeviceAPI::class) {
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }

    /**
     * A null id leaves the id parameter out of the query.
     */
    @GET("get_device_url")
    suspend fun getDeviceUrl(@Query("id") id: String?): APIResponse<DeviceUrlEntity>

    @FormUrlEncoded
    @POST("start_device")
    suspend fun startDevice(@Field("id") id: String): APIResponse<Any>

    /**
     * The Kotlin parameter is named id but is sent as the space_id form field, and stopSpaceDevice
     * works the same way.
     */
    @FormUrlEncoded
    @POST("start_space_device")
    suspend fun startSpaceDevice(@Field("space_id") id: String): APIResponse<Any>

    @FormUrlEncoded
    @POST("stop_device")
    suspend fun stopDevice(@Field("id") id: String): APIResponse<Any>

    @FormUrlEncoded
    @POST("stop_space_device")
    suspend fun stopSpaceDevice(@Field("space_id") id: String): APIResponse<Any>
}
