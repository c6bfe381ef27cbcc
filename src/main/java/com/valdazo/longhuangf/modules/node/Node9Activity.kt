/*
 * Builds the node-9 form from the entity's node_9 section as two cards: one with a required text
 * field and a required date-time field under signer and signing_time, and one holding a single
 * required media field under receiving_pic.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormNested

class Node9Activity : BaseNodeActivity() {
    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            // node_9 may be null, so each field reads its starting value through a safe call and
            // gets null then.
            val node = nodeEntity.node_9
            addNested("详细信息", null, null, null, FormArrayList {
                addInputMust("签收人", "signer", node?.signer)
                addDateTimeMust("签收时间", "signing_time", node?.signing_time)
            }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
            addNested("图片上传", null, null, null, FormArrayList {
                addMediaMust("交货确认图", "receiving_pic", node?.receiving_pic, 1)
            }, R.drawable.ic_form_image, false, FormNested.CHILD_TYPE_CARD)
        }
    }
}
