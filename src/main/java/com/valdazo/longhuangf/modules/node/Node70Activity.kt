/*
 * Builds the node 70 form by overriding configForm and filling formAdapter with two card-style
 * nested groups. The first group holds three text inputs and the second holds eleven media fields.
 * Each field pairs a display label with a key string and is prefilled from the matching property
 * of nodeEntity.node_70, or with null when node_70 is absent.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormInput
import com.valdazo.longhuangf.form.bean.FormNested

class Node70Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            // node_70 is read once so that every field below uses the same object. The safe calls
            // (?.) let a null node_70 leave all fields empty instead of throwing.
            val node70 = nodeEntity.node_70
            addNested("验收核对", null, null, null, FormArrayList {
                addInputMust("电站验收人", "last_verify_name", node70?.last_verify_name)
                // Only this input passes a child type, CHILD_TYPE_PHONE. The other two inputs omit
                // that argument.
                addInputMust("验收人电话", "last_verify_phone", node70?.last_verify_phone, FormInput.CHILD_TYPE_PHONE)
                addInputMust("备注", "verify_remarks", node70?.verify_remarks)
            }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
            // Both groups pass the same three nulls, false and CHILD_TYPE_CARD. They differ only
            // in title, children and icon (ic_form_edit here versus ic_form_image).
            addNested("验收细节资料", null, null, null, FormArrayList {
                addMediaMust("验收整体情况图", "verify_matrix_pic", node70?.verify_matrix_pic)
                addMediaMust("验收房屋情况图", "verify_house_pic", node70?.verify_house_pic)
                addMediaMust("验收周边遮挡图", "verify_cover_pic", node70?.verify_cover_pic)
                addMediaMust("验收支架图", "verify_bracket_pic", node70?.verify_bracket_pic)
                addMediaMust("验收电表箱", "verify_ele_pic", node70?.verify_ele_pic)
                addMediaMust("验收配电箱", "verify_ele_box_pic", node70?.verify_ele_box_pic)
                addMediaMust("验收接地照片", "verify_ground_pic", node70?.verify_ground_pic)
                addMediaMust("验收方阵倾角方位角照片", "verify_matrix_horn_pic", node70?.verify_matrix_horn_pic)
                addMediaMust("验收电站定位", "verify_locat_pic", node70?.verify_locat_pic)
                addMediaMust("验收其他图片", "verify_other_pic", node70?.verify_other_pic)
                addMediaMust("验收表", "verify_list_pic", node70?.verify_list_pic)
            }, R.drawable.ic_form_image, false, FormNested.CHILD_TYPE_CARD)
        }
    }
}
