/*
 * Steps for choosing a salesperson at logon: show a loading message, show HTTP errors as a toast,
 * hide loading, and open the AdminMenu popup anchored to the select button.
 */
package com.valdazo.longhuangf.modules.account

import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.core.popupMenu.popupMenu
import com.zenrevia.ext.showToast
import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.model.AgentUserEntity

/** 登录-选择业务员 */
internal suspend fun LogonActivity.showAdminLoading() {
    showLoading("获取业务员列表")
}

internal suspend fun showAdminError(e: HttpException) {
    e.message.showToast()
}

internal suspend fun LogonActivity.hideAdminLoading(loading: Boolean) {
    hideLoading()
}

internal suspend fun LogonActivity.showAdminMenu(list: List<AgentUserEntity>?) {
    // A null or empty list clears the current selection and the button text, then throws instead
    // of showing a menu.
    if (list.isNullOrEmpty()) {
        adminId = null
        binding.btnSelectAdmin.text = null
        throw NullPointerException("业务员列表为空")
    }
    popupMenu(AdminMenu(list, this)).show(this, binding.btnSelectAdmin)
}
