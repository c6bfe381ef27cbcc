/*
 * Parcelable holder of three nullable strings, so instances can travel through Android Intents or
 * Bundles.
 */
package com.valdazo.longhuangf.model

import android.os.Parcel
import android.os.Parcelable

data class OrderCountItem(
    val count: String?,
    val text: String?,
    val `val`: String?
) : Parcelable {
    /**
     * Reads count, text and `val` in the order writeToParcel writes them. Changing the order on
     * either side swaps fields when the object is rebuilt.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(count)
        parcel.writeString(text)
        parcel.writeString(`val`)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to unparcel this type.
     */
    companion object CREATOR : Parcelable.Creator<OrderCountItem> {
        override fun createFromParcel(parcel: Parcel): OrderCountItem {
            return OrderCountItem(parcel)
        }

        override fun newArray(size: Int): Array<OrderCountItem?> {
            return arrayOfNulls(size)
        }
    }
}
