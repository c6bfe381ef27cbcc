/*
 * Appends the basic-information fields of the node-62 form to a FormArrayList: owner contact,
 * intermediary, project name and address, coordinates, planned capacity and two select lists. Each
 * field takes its starting value from the optional Node62Entity, so a null entity still adds every
 * field, with null values. Each field is keyed by the string passed second.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.Node62Entity
import com.valdazo.longhuangf.form.bean.FormInput

class Node62BasicInfoBlock(private val node: Node62Entity?) : (FormArrayList) -> Unit {
    override fun invoke(form: FormArrayList) {
        form.addInputMust("业主联系人姓名", "contacts", node?.contacts)
        form.addInputMust("业主联系人职务", "contacts_duties", node?.contacts_duties)
        form.addInputMust("业主联系人电话", "contacts_phone", node?.contacts_phone, FormInput.CHILD_TYPE_PHONE)
        form.addInputMust("居间人姓名", "middle_name", node?.middle_name)
        form.addInputMust("居间人电话", "middle_phone", node?.middle_phone, FormInput.CHILD_TYPE_PHONE)
        form.addInput("通讯地址", "contact_address", node?.contact_address)
        form.addInput("业主EMAIL", "email", node?.email)
        form.addInputMust("项目名称", "company_name", node?.company_name)
        // One address field binds three keys: address for the text, plus area_id and area_text for
        // the chosen area.
        form.addAddressMust(
            "项目地址", "address", node?.address,
            "area_id", node?.area_id,
            "area_text", node?.area_text
        )
        form.addInputMust("项目经度", "pw_longitude", node?.pw_longitude)
        form.addInputMust("项目纬度", "pw_latitude", node?.pw_latitude)
        form.addInputMust("预计装机规模", "component_all", node?.component_all, FormInput.CHILD_TYPE_NUMBER)
        // Option codes run from 0 to 5, and node.company_type is passed as the current value.
        form.addSelectMust(
            "业主企业类型", "company_type", node?.company_type, null, arrayListOf(
                SelectItem("0", "党政机关"),
                SelectItem("1", "科教文卫事业单位"),
                SelectItem("2", "集体企业"),
                SelectItem("3", "上市公司"),
                SelectItem("4", "民企"),
                SelectItem("5", "国企")
            )
        )
        // Unlike company_type, these codes start at 1, and this select is added with addSelect
        // rather than addSelectMust.
        form.addSelect(
            "建筑物性质", "build_type", node?.build_type, null, arrayListOf(
                SelectItem("1", "民用住址"),
                SelectItem("2", "商业建筑"),
                SelectItem("3", "工业建筑"),
                SelectItem("4", "公共事业建筑(如医院、学校、政府机关、科研单位等)"),
                SelectItem("5", "新建/改"),
                SelectItem("6", "扩建/现有建筑"),
            )
        )
    }
}
