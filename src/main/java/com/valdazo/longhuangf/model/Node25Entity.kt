/*
 * Carries six nullable string lists between Android components by flattening them into a Parcel.
 * writeToParcel stores the lists in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two must change together.
 */
package com.valdazo.longhuangf.model

import android.os.Parcel
import android.os.Parcelable

data class Node25Entity(
    val generator_number: List<String?>?,
    val ele_number: List<String?>?,
    val bank_no: List<String?>?,
    val scheduling_protocol: List<String?>?,
    val electricity_sales: List<String?>?,
    val electricity_pic: List<String?>?
   ) : Parcelable {
    /**
     * Reads by position only, so reordering these reads or the writes below would put lists into
     * the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(generator_number)
        parcel.writeStringList(ele_number)
        parcel.writeStringList(bank_no)
        parcel.writeStringList(scheduling_protocol)
        parcel.writeStringList(electricity_sales)
        parcel.writeStringList(electricity_pic)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Node25Entity> {
        override fun createFromParcel(parcel: Parcel): Node25Entity {
            return Node25Entity(parcel)
        }

        /**
         * Returns a null-filled array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Node25Entity?> {
            return arrayOfNulls(size)
        }
    }
}
