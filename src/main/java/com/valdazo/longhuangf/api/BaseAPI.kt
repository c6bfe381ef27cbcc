/*
 * Holds a form-encoded update endpoint with no base URL or client of its own; CommonAPI inherits
 * it, so calls go through CommonAPI.service.
 */
package com.valdazo.longhuangf.api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface BaseAPI {


    @FormUrlEncoded
    @POST("update_field")
    suspend fun updateField(
        @Field("contiacton_field") contiactonField: String,
        @Field("contiacton_val") contiactonVal: String,
        @Field("update_field") updateField: String,
        @Field("updateVal") updateVal: String,
    )
}
