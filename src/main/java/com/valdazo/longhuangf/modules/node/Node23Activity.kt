/*
 * Builds a node's form: configForm fills formAdapter with one card-style nested section of eight
 * file entries, each keyed by a string, seeded from nodeEntity.node_23 and given its allowed
 * extensions.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormNested

class Node23Activity : BaseNodeActivity() {
    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            // A null node_23 leaves every entry's starting value null.
            val node23 = nodeEntity.node_23
            addNestedMust("项目建议书", null, null, null, FormArrayList {
                // The count 1 is passed positionally, so every string after it falls into the
                // extension list.
                addFileMust("建议书", "recommendation", node23?.recommendation, 1, "doc","docx","docm")
                addFileMust("项目合同扫描件", "droject_contract_scanning", node23?.droject_contract_scanning, 1, "pdf")
                addFileMust("发改委备案证明", "ndrc_filing_certificate", node23?.ndrc_filing_certificate, 1, "pdf")
                addFileMust("电网公司接入批复", "approval_power_grid", node23?.approval_power_grid, 1, "pdf")
                addFileMust("可研报告", "feasibility_study_report", node23?.feasibility_study_report, 1, "doc","docx","docm")
                addFileMust("设计合同", "design_contract", node23?.design_contract, 1, "pdf")
                // The BOM entry takes the widest set of extensions: PDF, Word and spreadsheet
                // formats, including csv.
                addFileMust("所需BOM清单", "bom_detailed", node23?.bom_detailed, 1, "pdf","doc","docx","docm",
                    "xls","xlsx","xlsb","xlsm","xlst","csv")
                addFileMust("荷载报告", "load_report", node23?.load_report, 1, "pdf")
            }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
        }
    }
}
