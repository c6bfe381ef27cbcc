/*
 * Wraps the basic-info fields in one nested card. The card's fields come from the entity's node_62
 * part, which may be null, and it shows the form-edit icon.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormNested

class Node62FormBlock(private val nodeEntity: NodeEntity) : (FormArrayList) -> Unit {
    override fun invoke(form: FormArrayList) {
        form.addNested(
            "基本资料", null, null, null, FormArrayList(
                Node62BasicInfoBlock(nodeEntity.node_62)
            ), R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD
        )
    }
}
