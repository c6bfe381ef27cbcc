/*
 * Carries a brand with its collector and inverter SN and check codes.
 */
package com.valdazo.longhuangf.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties.
 */
@Parcelize
data class SNCodeEntity(
    val brand: String?,
    val materiel_id: String?,
    val collector_check_code: String?,
    val collector_sn_code: String?,
    val inverter_check_code: String?,
    val inverter_sn_code: String?
):Parcelable
