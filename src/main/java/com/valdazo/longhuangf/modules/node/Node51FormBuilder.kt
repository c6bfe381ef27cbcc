/*
 * Fills a FormArrayList with the node-51 fields in display order and prefills each field from the
 * given entity. The string after each label is the JSON key that the field is bound to. Each
 * select field gets a selector object that fetches its options through the activity when the
 * select asks for them.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.Node51Entity
import com.valdazo.longhuangf.form.bean.FormDate
import com.valdazo.longhuangf.form.bean.FormDateTime

internal class Node51FormBuilder(val node: Node51Entity?, val activity: Node51Activity) : (FormArrayList) -> Unit {
    override fun invoke(form: FormArrayList) {
        // If node is null, every field starts empty, because each value is read with a safe call.
        form.addInput("单位联系人", "contacts", node?.contacts)
        form.addInput("单位联系人电话", "contacts_phone", node?.contacts_phone)
        form.addInput("联系人职务", "contacts_duties", node?.contacts_duties)
        form.addInput("单位名称", "company_name", node?.company_name)
        form.addInput("单位联系人地址", "contact_address", node?.contact_address)
        form.addInput("单位联系人邮箱", "email", node?.email)

        form.addInput("项目名称", "project_name", node?.project_name)
        form.addInput("拟安装数量", "component_number", node?.component_number)
        // Power is the only select that passes an explicit null fourth argument; the other selects
        // leave that parameter at its default.
        form.addSelect(
            "拟安装功率",
            "component_power",
            node?.component_power,
            null,
            optionsBlock = ConfigFormPowerSelector(activity)
        )
        form.addDate("预计签约时间", "sign_time", node?.sign_time, null, FormDate.CHILD_TYPE_DATE_STR)
        form.addDateTime("预计开工时间", "build_time", node?.build_time, null, FormDateTime.CHILD_TYPE_DATE_STR)
        // The address field binds three keys. Node51Activity.nodeSave later reads area_text and
        // address from the saved JSON to build its geocode query.
        form.addAddress(
            "单位地址",
            "address", node?.address,
            "area_id", node?.area_id,
            "area_text", node?.area_text
        )
        form.addSelect(
            "单位类型",
            "company_type",
            node?.company_type,
            optionsBlock = ConfigFormCompanyTypeSelector(activity)
        )
        form.addSelect(
            "投资模式",
            "investment_model",
            node?.investment_model,
            optionsBlock = ConfigFormInvestmentModelSelector(activity)
        )
        form.addSelect(
            "上网模式",
            "internet_access_mode",
            node?.internet_access_mode,
            optionsBlock = ConfigFormInternetAccessModeSelector(activity)
        )
        form.addSelect(
            "建筑性质",
            "build_type",
            node?.build_type,
            optionsBlock = ConfigFormBuildTypeSelector(activity)
        )
        form.addSelect(
            "电力公司沟通结果",
            "communicate",
            node?.communicate,
            optionsBlock = ConfigFormCommunicateSelector(activity)
        )
    }
}
