/*
 * Builds a form with one card group of four media fields, each starting with the matching value
 * from node_77, or empty when that node is null.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormNested

class Node77Activity : BaseNodeActivity() {
    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            val node = nodeEntity.node_77
            addNested("准备资料", null, null, null, FormArrayList {
                // Unlike the three fields below, this one is added with addMedia rather than
                // addMediaMust.
                addMedia ("施工进度泳道图", "swim_pic", node?.swim_pic)
                addMediaMust ("施工计划", "build_plan_pic", node?.build_plan_pic)
                addMediaMust ("施工人员情况", "personnel_pic", node?.personnel_pic)
                addMediaMust ("小E物料到场情况", "arrive_pic", node?.arrive_pic)
            }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
        }
    }
}
