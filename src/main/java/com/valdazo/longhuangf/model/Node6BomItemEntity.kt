/*
 * Holds four nullable strings and implements Parcelable, so instances can be passed through
 * Android Parcels such as Bundle or Intent extras.
 */
package com.valdazo.longhuangf.model

import android.os.Parcel
import android.os.Parcelable

data class Node6BomItemEntity(
    val code: String?,
    val name: String?,
    val num: String?,
    val type: String?
) : Parcelable {
    /**
     * Reads fields in the same code, name, num, type order that writeToParcel writes them;
     * reordering only one side silently swaps values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(num)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR is what Android looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<Node6BomItemEntity> {
        override fun createFromParcel(parcel: Parcel): Node6BomItemEntity {
            return Node6BomItemEntity(parcel)
        }

        override fun newArray(size: Int): Array<Node6BomItemEntity?> {
            return arrayOfNulls(size)
        }
    }

}
