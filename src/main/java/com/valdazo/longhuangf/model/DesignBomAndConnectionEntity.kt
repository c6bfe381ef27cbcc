/*
 * Wraps a nullable list of design records as Parcelable so the whole structure can be put into a
 * Bundle or Intent.
 */
package com.valdazo.longhuangf.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DesignBomAndConnectionEntity(
    val design_data: List<DesignDataEntity>?,
) : Parcelable {

    /**
     * Only canvas_data is declared var, so it alone can be reassigned after construction.
     */
    @Parcelize
    data class DesignDataEntity(
        val design_house_type: String?,
        val component_power: String?,
        val design_is_capping: String?,
        val design_base_type: String?,
        val eaves: String?,
        val bracket_a: String?,
        val bracket_b: String?,
        var canvas_data: String?,
    ) : Parcelable
}
