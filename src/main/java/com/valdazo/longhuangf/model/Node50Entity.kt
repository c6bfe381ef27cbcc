/*
 * Pairs count and hour text with a nullable list of nested item records.
 */
package com.valdazo.longhuangf.model

data class Node50Entity(
    val count: String?,
    val `data`: List<Node50ItemEntity>?,
    val hour: String?
){
    /**
     * Nested, so code refers to it as Node50Entity.Node50ItemEntity.
     */
    data class Node50ItemEntity(
        val admin_name: String?,
        val remarks: String?,
        val status: String?,
        val status_txt: String?,
        val update_time: String?,
        val username: String?,
        val visit_hour: String?
    )
}
