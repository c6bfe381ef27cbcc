package com.valdazo.longhuangf.modules.node

import android.view.View
import com.zenrevia.core.ext.startActivity
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.FormOperation
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormNested

/**
 * BOM node of a household order: its form holds the button that opens the BOM lists worked out
 * from the order's design rows (node_6.design_data).
 */
class Node6Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            // The card holds only the button. Node 6 has no fields of its own.
            addNested("BOM清单", null, null, null, FormArrayList {
                // Shown in read-only mode too, since it only opens the lists.
                addOperation("查看BOM清单", false, "Bom清单", FormOperation.CHILD_TYPE_TONAL)
            }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
        }
    }

    override fun onOperationClickChild(
        currentAdapter: FormAdapter?,
        isRoot: Boolean,
        view: View,
        item: FormOperation
    ) {
        // Only the Bom清单 operation is handled. Other fields do nothing here.
        when (item.field) {
            "Bom清单" -> startActivity(Node6BomActivity::class) {
                // order_id is passed on from this screen's own intent.
                putExtra("order_id", intent.getStringExtra("order_id"))
                // A node without design rows sends an empty list, and the BOM screen shows its
                // empty status.
                putParcelableArrayListExtra("design_data", ArrayList(nodeEntity?.node_6?.design_data.orEmpty()))
            }
        }
    }
}
