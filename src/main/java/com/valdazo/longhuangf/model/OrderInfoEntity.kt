/*
 * Holds one order record whose scalar values are all nullable strings, alongside a nested audit
 * record and two lists of workflow nodes, show and write. Node entries implement MultiItemEntity
 * so that a multi-type adapter can choose a layout from itemType.
 */
package com.valdazo.longhuangf.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class OrderInfoEntity(
    val address: String?,
    val admin_id: String?,
    val admin_name: String?,
    val agent_id: String?,
    val agent_name: String?,
    val all_power: String?,
    val area_id: String?,
    val area_text: String?,
    val auth: Auth?,
    val c_t: String?,
    val component_number: String?,// 组件数量
    val component_power: String?,// 组件功率
    val create_time: String?,
    val customer_id: String?,
    val data_id: String?,
    val group_id: String?,
    val id: String?,
    val id_card: String?,
    val is_auth: String?,
    val is_role_write: String?,
    val order_no: String?,
    val order_type: String?,
    val order_type_text: String?,
    val product_id: String?,
    val product_name: String?,
    val prototype_id: String?,
    val pw_latitude: String?,// 纬度
    val pw_longitude: String?,// 经度
    val role_id: String?,
    val str: String?,
    val show: List<NodeInfo>?,
    val show_node: String?,
    val user_name: String?,
    val user_phone: String?,
    val workflow_name: String?,
    val workflow_unique: String?,
    val write: List<NodeInfo>?,
    val write_node: String?
) {
    /**
     * Groups the audit fields (status, agreement flag, opinion) together with the node and
     * workflow they refer to.
     */
    data class Auth(
        val admin_id: String?,
        val audit_status: String?,
        val create_time: String?,
        val id: String?,
        val is_agree: String?,
        val node_id: String?,
        val opinion: String?,
        val prototype_id: String?,
        val workflow_unique: String?
    )

    /**
     * isWrite is the only mutable field here and defaults to false, so a node reports type 0 until
     * a caller sets it.
     */
    data class NodeInfo(
        val group_id: String?,
        val id: String?,
        val name: String?,
        val status: String?,
        var isWrite: Boolean = false
    ) :MultiItemEntity{
        /**
         * Computed on every read, so changing isWrite later also changes the type: true gives 1
         * and false gives 0.
         */
        override val itemType: Int
            get() = if (isWrite) 1 else 0
    }
}
