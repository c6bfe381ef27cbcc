/*
 * Groups the contract endpoints: listing contracts and customers' contracts, reading and saving
 * profit bank info, signing, and uploading contract and confirm case bodies. Every call goes
 * through the lazily built shared service, which adds the Flipper network interceptor and
 * TokenInterceptor once, on first use. Reads use query parameters, while writes send a body that
 * the caller must assemble beforehand.
 */
package com.valdazo.longhuangf.api

import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.google.gson.JsonObject
import com.valdazo.longhuangf.model.ContractListItemEntity
import com.valdazo.longhuangf.model.CustomersContractEntity
import com.valdazo.longhuangf.model.ProfitBankEntity
import com.valdazo.longhuangf.utils.FlipUtils
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl("https://ops-service.example/api/system/contract/")
interface ContractAPI {
    companion object {
        val service: ContractAPI by lazy {
            HttpFactory.getAPI(ContractAPI::class) {
                // okhttp3拦截器
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }

    /**
     * A null agentId is left out of the query, and orderId defaults to "0", so omitting it sends
     * order_id=0.
     */
    @GET("get_contract_list")
    suspend fun getContractList(
        @Query("product_id") productId: String,
        @Query("agent_id") agentId: String?,
        @Query("area_id") areaId: String,
        @Query("year") year: String,
        @Query("order_id") orderId: String = "0"
    ): APIResponse<List<ContractListItemEntity>>

    @GET("get_profit_bank_info")
    suspend fun getProfitBankInfo(@Query("order_id") orderId: String): APIResponse<ProfitBankEntity>

    @POST("save_profit_bank")
    suspend fun saveProfitBank(@Body json: JsonObject): APIResponse<Any>

    @GET("sign_contract")
    suspend fun signContract(@Query("order_id") orderId: String?): APIResponse<String>

    /**
     * Retrofit passes the RequestBody through unchanged, so the caller sets its content and media
     * type, for example a multipart form.
     */
    @POST("uplode_contract")
    suspend fun uploadContract(@Body body: RequestBody): APIResponse<Any>

    @GET("get_customers_contract_list")
    suspend fun getCustomersContractList(
        @Query("page") page: Int,
        @Query("limit") limit: Int = 10
    ): APIResponse<CustomersContractEntity>

    @POST("uplode_confirm_case")
    suspend fun uploadConfirmCase(@Body body: RequestBody): APIResponse<Any>


}
