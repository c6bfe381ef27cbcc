/*
 * Describes one maintenance material row in which every field is nullable text except the mutable
 * count num.
 */
package com.valdazo.longhuangf.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties, so num, which defaults to 0,
 * is carried across too.
 */
@Parcelize
data class MaintainMaterialItemEntity(
    val all_price: String?,
    val brand_name: String?,
    val create_time_text: String?,
    val materiel_group: String?,
    val materiel_group_text: String?,
    val materiel_id: String?,
    val materiel_name: String?,
    val materiel_no: String?,
    var num: Int = 0,
    val power: String?,
    val price: String?,
    val unit: String?
) : Parcelable
