/*
 * Builds the node 72 form as one card group whose fields are prefilled from nodeEntity.node_72, or
 * null when that is absent. Only the returns estimate goes through addInputMust. The risk note
 * uses addInput, and the six document images use addMedia.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormInput
import com.valdazo.longhuangf.form.bean.FormNested

class Node72Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            val node72 = nodeEntity.node_72
            addNested("初测信息", null, null, null, FormArrayList {
                // This is the only input in this form given a child type, CHILD_TYPE_DECIMAL.
                addInputMust("项目投资收益初测", "investment_returns", node72?.investment_returns, FormInput.CHILD_TYPE_DECIMAL)
                addInput("法务风险提示", "risk_warning", node72?.risk_warning)

                // These six image fields go through addMedia, not the addMediaMust used in node
                // 70, and each is keyed by a name ending in _pic.
                addMedia("业主资信情况(法务纠纷截图)", "credit_pic", node72?.credit_pic)
                addMedia("营业执照", "business_license_pic", node72?.business_license_pic)
                addMedia("不动产权证", "real_estate_certificate_pic", node72?.real_estate_certificate_pic)
                addMedia("建设规划许可证", "construction_planning_permit_pic", node72?.construction_planning_permit_pic)
                addMedia("土地证", "land_certificates_pic", node72?.land_certificates_pic)
                addMedia("其他相关协议", "other_agree_pic", node72?.other_agree_pic)
            }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
        }
    }
}
