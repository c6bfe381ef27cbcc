/*
 * Holds nullable design rows, each a nested data class, and a nullable list of string lists.
 */
package com.valdazo.longhuangf.model

data class Node5Or12Entity(
    val design_data: List<DesignDataEntity>?,
    val apply_data: List<List<String>>?
    ) {
    /**
     * Nullable strings per design, where canvas_data alone is a var ArrayList that can be
     * reassigned or changed in place.
     */
    data class DesignDataEntity(
        val arrange: String?,
        val design_id: String?,
        val design_house_type: String?,
        val component_power: String?,
        val design_is_capping: String?,
        val design_base_type: String?,
        val eaves: String?,
        val bracket_a: String?,
        val bracket_b: String?,
        val remarks: String?,
        var canvas_data:ArrayList<String>?
    )
}
