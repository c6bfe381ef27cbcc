/*
 * Applies a tapped salesperson row to the logon activity's selection and to the button text.
 */
package com.valdazo.longhuangf.modules.account

import com.valdazo.longhuangf.model.AgentUserEntity

/** 登录-选择业务员-选择变更显示 */
internal class AdminSelectAction(
    private val activity: LogonActivity,
    private val entity: AgentUserEntity
) : () -> Unit {
    override fun invoke() {
        activity.adminId = entity.id
        activity.binding.btnSelectAdmin.text = entity.full_name
        // A null or empty name resets adminId after it was set, so nothing stays selected.
        if (entity.full_name.isNullOrEmpty()) activity.adminId = null
    }

}
