package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.FormNested
import com.valdazo.longhuangf.model.Node25Entity
import com.valdazo.longhuangf.model.NodeEntity

/**
 * Grid connection data of a commercial station, one entry of uploads per connection. The entries
 * are saved under "order_other", the key the order audit also wraps node 25 in.
 */
class Node25Activity : BaseNodeActivity() {

    /**
     * Each stored node_25 entry becomes one card with its uploads filled in. A node without
     * node_25 starts with no cards.
     */
    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            addNestedList("并网资料", null, "order_other", FormArrayList {
                nodeEntity.node_25?.forEach { other ->
                    addNested(
                        null, null, null, null, otherForms(other), R.drawable.ic_form_image, false, FormNested.CHILD_TYPE_CARD
                    )
                }
            }) {
                // Empty entry added by the user
                FormNested(
                    null, null, null, null, otherForms(null), R.drawable.ic_form_image, false, FormNested.CHILD_TYPE_CARD
                )
            }
        }
    }

    /**
     * The uploads of one entry; null entries of a stored list are left out.
     */
    private fun otherForms(other: Node25Entity?) = FormArrayList {
        // A missing list, as in a card the user adds, leaves the field empty.
        addMediaMust("发电户号", "generator_number", other?.generator_number?.filterNotNull())
        addMediaMust("光伏专用电表号", "ele_number", other?.ele_number?.filterNotNull())
        addMediaMust("银行卡", "bank_no", other?.bank_no?.filterNotNull())
        // The two agreements are file fields. The other four take media.
        addFileMust("调度协议", "scheduling_protocol", other?.scheduling_protocol?.filterNotNull())
        addFileMust("购售电合同", "electricity_sales", other?.electricity_sales?.filterNotNull())
        addMediaMust("并网电表照片", "electricity_pic", other?.electricity_pic?.filterNotNull())
    }
}
