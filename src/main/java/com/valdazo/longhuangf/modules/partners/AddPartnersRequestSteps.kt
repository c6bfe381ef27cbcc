/*
 * Builds the pieces of the create-partner request. The api posts the given JSON, start shows a
 * loading state, and failure toasts the error's message. Success toasts, sends the
 * "createPartners" tag that PartnersListActivity listens for to reload, then closes the activity.
 */
package com.valdazo.longhuangf.modules.partners

import com.zenrevia.core.channel.sendTag
import com.zenrevia.core.ext.showLoading
import com.zenrevia.ext.showToast
import com.zenrevia.http.ResponseData
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.toRequestBody
import com.google.gson.JsonObject
import com.valdazo.longhuangf.api.PartnersAPI

/** 创建合作方 的 api 调用 */
internal fun addPartnersApi(json: JsonObject): suspend () -> ResponseData<Any> = {
    PartnersAPI.service.add(json.toRequestBody())
}

internal fun showPartnersStart(activity: AddPartnersActivity): suspend () -> Unit = {
    activity.showLoading("创建中")
}

/**
 * The tag is sent before finish, so the list reloads while this screen closes.
 */
internal fun showPartnersSuccess(activity: AddPartnersActivity): suspend (String?) -> Unit = {
    showToast("创建成功")
    sendTag("createPartners")
    activity.finish()
}

internal fun showPartnersFailed(): suspend (HttpException) -> Unit = {
    showToast(it.message)
}
