/*
 * Posts settlement requests to one endpoint through two suspend methods. Their default bodies are
 * identical JSON envelopes except for transType, which is 0 in langfang0 and 1 in langfang1. The
 * head of each envelope carries a requestId from newRequestId and a requestTime cut from that same
 * id, so both name the same second. A caller may pass its own JSONObject instead, and then no id
 * is generated.
 */
package com.valdazo.longhuangf.api

import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.utils.FlipUtils
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.POST
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random

/**
 * A Kotlin default argument is evaluated again on every call that omits it. Each such call
 * therefore parses a fresh JSONObject with a new requestId rather than reusing one body.
 */
@BaseUrl("https://service-operation.example/api/system/settlement/")
interface SettlementAPI {

    /**
     *  结算请求，默认 transType 为 0
     */
    @POST("langfang")
    suspend fun langfang0(
        @Body request: JSONObject = newRequestId().let { requestId -> JSONObject(
            """{
                "request": {
                    "head": {
                        "version": "1.0.0",
                        "appId": "APP_ID_PLACEHOLDER",
                        "interfaceId": "J505013",
                        "requestTime": "${requestId.take(14)}",
                        "requestId": "$requestId"
                    },
                    "body": {
                        "merchantId": "MERCHANT_ID_PLACEHOLDER",
                        "custName": "张三",
                        "idNo": "000000000000000000",
                        "payeeAccount": "000000000000000000",
                        "payeeName": "示例单位",
                        "paymentPurpose": "租赁缴费",
                        "accreditTimeLilmit": "120",
                        "deductionType": "2",
                        "deductionRate": "10000",
                        "noticeType": "1",
                        "condition": "电费及时扣划",
                        "transType": "0"
                    }
                }
            }"""
        ) }
    ): APIResponse<String>

    /**
     *  结算请求，默认 transType 为 1
     */
    @POST("langfang")
    suspend fun langfang1(
        @Body request: JSONObject = newRequestId().let { requestId -> JSONObject(
            """{
                "request": {
                    "head": {
                        "version": "1.0.0",
                        "appId": "APP_ID_PLACEHOLDER",
                        "interfaceId": "J505013",
                        "requestTime": "${requestId.take(14)}",
                        "requestId": "$requestId"
                    },
                    "body": {
                        "merchantId": "MERCHANT_ID_PLACEHOLDER",
                        "custName": "张三",
                        "idNo": "000000000000000000",
                        "payeeAccount": "000000000000000000",
                        "payeeName": "示例单位",
                        "paymentPurpose": "租赁缴费",
                        "accreditTimeLilmit": "120",
                        "deductionType": "2",
                        "deductionRate": "10000",
                        "noticeType": "1",
                        "condition": "电费及时扣划",
                        "transType": "1"
                    }
                }
            }"""
        ) }
    ): APIResponse<String>

    /**
     * Same lazy, single shared client setup as the other API interfaces, with the Flipper and
     * token interceptors.
     */
    companion object {
        val service by lazy {
            HttpFactory.getAPI(SettlementAPI::class) {
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }
}

/**
 * Builds a 20-character id from the current local time as yyyyMMddHHmmss (14 digits, with
 * Locale.US keeping them ASCII) followed by a random number below 1,000,000, zero-padded to six
 * digits. For example, a draw of 4217 appends "004217", and take(14) in the request templates
 * strips this suffix to recover the timestamp.
 */
private fun newRequestId(): String =
    SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date()) +
        Random.nextInt(1_000_000).toString().padStart(6, '0')
