/*
 * Declares the message endpoints for listing messages, updating one message's status and clearing
 * all messages, all reached through the companion's shared service.
 */
package com.valdazo.longhuangf.api

import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.valdazo.longhuangf.model.MessageEntity
import com.valdazo.longhuangf.utils.FlipUtils
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Relative paths below resolve against this base; a null unread in getMessageList is dropped by
 * Retrofit, and updateMsgStatus without overrides posts field unread with val 2.
 */
@BaseUrl("https://api.example/api/system/message/")
interface MessageAPI : BaseAPI {

    /**
     * 获取消息列表
     */
    @GET("get_message_list")
    suspend fun getMessageList(
        @Query("unread") unread: Int? = null,
    ): APIResponse<MessageEntity>


    /**
     * 更新消息状态
     */
    @POST("update_msg_status")
    @FormUrlEncoded
    suspend fun updateMsgStatus(
        @Field("m_id")
        msgId: String,
        @Field("id")
        id: String,
        @Field("field") field: String = "unread",
        @Field("val") value: String = "2",
    ): APIResponse<Any>

    /**
     * 一键清空
     */
    @GET("clear_all_meg")
    suspend fun clearAllMessage(): APIResponse<Any>

    companion object {
        // Built once on first use; the block adds a Flipper network interceptor and a
        // TokenInterceptor to the configuration HttpFactory builds the service from.
        val service by lazy {
            HttpFactory.getAPI(MessageAPI::class) {
                networkInterceptors.add(FlipperOkhttpInterceptor(FlipUtils.networkPlugin))
                interceptors.add(TokenInterceptor())
            }
        }
    }

}
