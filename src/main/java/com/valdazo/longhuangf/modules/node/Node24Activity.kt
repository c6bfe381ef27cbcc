package com.valdazo.longhuangf.modules.node

import androidx.lifecycle.lifecycleScope
import com.zenrevia.common.ocrIsAvailable
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.MaterialBrandAPI
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.FormNested
import com.valdazo.longhuangf.model.MaterialBrandEntity
import com.valdazo.longhuangf.model.Node24Entity
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.model.SNCodeEntity
import com.valdazo.longhuangf.form.bean.FormInput

/**
 * Construction completion of a commercial station: one entry of photos, report and inverter SN
 * codes per completed part. The entries are saved under "finished", the key the order audit also
 * wraps node 24 in.
 */
open class Node24Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            addNestedList("竣工资料", null, "finished", FormArrayList {
                // A null entries list starts with no parts; the factory below adds empty ones.
                entries(nodeEntity)?.forEach { finished ->
                    addNested(
                        null, null, null, null, finishedForms(finished), R.drawable.ic_form_image, false, FormNested.CHILD_TYPE_CARD
                    )
                }
            }) {
                // Empty entry added by the user
                FormNested(
                    null, null, null, null, finishedForms(null), R.drawable.ic_form_image, false, FormNested.CHILD_TYPE_CARD
                )
            }
        }
    }

    /**
     * The stored entries of this node; node 68 hands its own entries over in node 24's shape.
     */
    protected open fun entries(nodeEntity: NodeEntity): List<Node24Entity>? = nodeEntity.node_24

    /**
     * The fields of one entry; with finished null every field starts empty.
     */
    private fun finishedForms(finished: Node24Entity?) = FormArrayList {
        // All 17 photo fields of an entry are required.
        addMediaMust("建设方案图片", "construction_plan", finished?.construction_plan)
        addMediaMust("交底记录图片", "disclosure_record", finished?.disclosure_record)
        addMediaMust("安全措施图片", "security_measures_pic", finished?.security_measures_pic)
        addMediaMust("物资清单", "bill_materials", finished?.bill_materials)
        addMediaMust("证书图片", "certificate_pic", finished?.certificate_pic)
        addMediaMust("信息图片", "information_pic", finished?.information_pic)
        addMediaMust("基础定位图片", "basic_positioning_pic", finished?.basic_positioning_pic)
        addMediaMust("整体支架图片", "overall_support_pic", finished?.overall_support_pic)
        addMediaMust("组件阵列图片", "matrix_pic", finished?.matrix_pic)
        addMediaMust("方阵倾角图片", "square_bevel_pic", finished?.square_bevel_pic)
        addMediaMust("配电箱(汇流箱)图片", "distributor_pic", finished?.distributor_pic)
        addMediaMust("电气设备图片", "electrical_equipment_pic", finished?.electrical_equipment_pic)
        addMediaMust("逆变器铭牌图片", "inverter_nameplate_pic", finished?.inverter_nameplate_pic)
        addMediaMust("DC电压图片", "dc_voltage_pic", finished?.dc_voltage_pic)
        addMediaMust("接地图片", "grounding_pic", finished?.grounding_pic)
        addMediaMust("加固图片", "reinforce_pic", finished?.reinforce_pic)
        addMediaMust("防水图片", "waterproof_pic", finished?.waterproof_pic)
        // Only the report is a file; every field above it is a photo.
        addFileMust("竣工报告", "completion_report", finished?.completion_report)
        // Saved inside the entry under "sncode", one object per inverter.
        addNestedList("逆变器信息", null, "sncode", FormArrayList {
            // A null sncode list gives an entry with no inverter cards.
            finished?.sncode?.forEach { snCode ->
                addNested(
                    null, null, null, null, snCodeForms(snCode), R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD
                )
            }
        }) {
            // Empty inverter card added by the user.
            FormNested(null, null, null, null, snCodeForms(null), R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
        }
    }

    /**
     * The brand and the four codes of one inverter, as node 8 asks for them.
     */
    private fun snCodeForms(snCode: SNCodeEntity?) = FormArrayList {
        addSelectMust("品牌名称", "materiel_id", snCode?.materiel_id, snCode?.brand) {
            getMaterialBrand(it)
        }.apply {
            // The brand's name is kept as a third field beside the chosen id.
            fieldThird = "brand"
            // Starts from the stored name, so it holds a value before any option is picked.
            contentThird = snCode?.brand
            // A key with no matching option keeps the name already there.
            contentLinkageCallback = { _, item, key ->
                val value = item.options?.firstOrNull { it.key == key }?.value
                if (value != null) item.contentThird = value
            }
        }
        // The ENGLISH type allows digits and letters of both cases, since these codes mix them.
        addInputMust("逆变器SN码", "inverter_sn_code", snCode?.inverter_sn_code, FormInput.CHILD_TYPE_ENGLISH).withOcr()
        addInputMust("逆变器效验码", "inverter_check_code", snCode?.inverter_check_code, FormInput.CHILD_TYPE_ENGLISH).withOcr()
        addInputMust("采集器SN码", "collector_sn_code", snCode?.collector_sn_code, FormInput.CHILD_TYPE_ENGLISH).withOcr()
        addInputMust("采集器效验码", "collector_check_code", snCode?.collector_check_code, FormInput.CHILD_TYPE_ENGLISH).withOcr()
    }

    /**
     * Adds the OCR shortcut only when recognition is available on this device; otherwise the field
     * stays plain input.
     */
    private fun BaseForm.withOcr() {
        // Checked on every call, so availability is read as each field is built.
        if (ocrIsAvailable) {
            otherIcon = R.drawable.ic_ocr
            // With otherBlock set, FormInputProvider shows the icon and runs this block on tap.
            otherBlock = configOcrBlock()
        }
    }

    /**
     * Loads the brand options; an empty or missing list goes down the failure path, so the select
     * receives null.
     */
    private fun getMaterialBrand(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        // Tied to the activity's lifecycle scope, so the request is cancelled with it.
        lifecycleScope.launchRequest<MaterialBrandEntity> {
            api { MaterialBrandAPI.service.index(1) }
            onStart { showLoading("获取产品名称") }
            onSuccess {
                // An empty list throws as well, so the select receives null rather than an empty
                // list.
                if (it?.list.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                // it cannot be null here, since a null it fails the check above.
                block(it!!.list)
            }
            onFailed { block(null) }
            onEnd { hideLoading() }
        }
    }
}
