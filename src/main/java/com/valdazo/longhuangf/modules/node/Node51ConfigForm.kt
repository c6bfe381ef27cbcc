/*
 * Builds the node 51 form as two card-style nested sections, first the basic details and then the
 * attachments. Each section fills its own FormArrayList through a separate builder. Both builders
 * read from the node's node_51 entity, and only the details builder also gets the activity.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormNested

class Node51ConfigForm(private val nodeEntity: NodeEntity, private val activity: Node51Activity) : (FormArrayList) -> Unit {
    override fun invoke(form: FormArrayList) {
        // Inside apply, this is the node_51 entity, so both section builders below work from the
        // same object.
        nodeEntity.node_51.apply {
            // The details section is built by Node51FormBuilder from the entity and the activity
            // and uses the edit icon.
            form.addNested(
                "基本资料",
                null,
                null,
                null,
                FormArrayList(Node51FormBuilder(this,activity)),
                R.drawable.ic_form_edit,
                false,
                FormNested.CHILD_TYPE_CARD
            )
            // The attachments section uses the image icon and holds the media fields that
            // Node51MediaForm adds.
            form.addNested(
                "附件",
                null,
                null,
                null,
                FormArrayList(Node51MediaForm(this)),
                R.drawable.ic_form_image,
                false,
                FormNested.CHILD_TYPE_CARD
            )
        }
    }
}
