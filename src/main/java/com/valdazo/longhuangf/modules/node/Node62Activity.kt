/*
 * Hands the form adapter a new Node62FormBlock built from the node entity.
 */
package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.model.NodeEntity

class Node62Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance(Node62FormBlock(nodeEntity))
    }

}
