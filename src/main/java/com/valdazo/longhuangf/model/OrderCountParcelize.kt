/*
 * Wraps a nullable list of order count items as a Parcelable.
 */
package com.valdazo.longhuangf.model

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class OrderCountParcelize(
    val data: List<OrderCountItem>?
) : Parcelable
