/*
 * Builds the register request from the logon screen's identity, selected admin and the username,
 * account, password and code fields, and returns the API response.
 */
package com.valdazo.longhuangf.modules.account

import com.zenrevia.http.ResponseData
import com.valdazo.longhuangf.api.IndexAPI

internal class RegisterApiCall(private val activity: LogonActivity) : suspend () -> ResponseData<Any> {
    override suspend fun invoke(): ResponseData<Any> = IndexAPI.service.register(
        activity.getIdentity(),
        activity.adminId,
        activity.binding.editUsername.text,
        activity.binding.editAccount.text,
        activity.binding.editPassword.text,
        activity.binding.editCode.text,
    )
}
