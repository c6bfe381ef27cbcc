/*
 * Adds five image fields to the form, for the licence, certificates, permit and load report. Each
 * field gets a display label, a field key and the value stored on the node.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.Node51Entity

class Node51MediaForm(private val node: Node51Entity?) : (FormArrayList) -> Unit {
    override fun invoke(form: FormArrayList) {
        // When the node is null, all five fields are still added, each with a null value.
        form.addMedia("营业执照","business_license_pic",node?.business_license_pic)
        form.addMedia("不动产权证","real_estate_certificate_pic",node?.real_estate_certificate_pic)
        form.addMedia("建设规划许可证","construction_planning_permit_pic",node?.construction_planning_permit_pic)
        form.addMedia("土地证","land_certificates_pic",node?.land_certificates_pic)
        form.addMedia("荷载报告","load_report",node?.load_report)
    }
}
