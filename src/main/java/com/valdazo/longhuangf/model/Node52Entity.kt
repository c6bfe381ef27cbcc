/*
 * Bundles a set of nullable strings and nullable string lists so the record can travel between
 * Android components as a Parcelable. writeToParcel writes each field in declaration order, and
 * CREATOR.createFromParcel reads them back in exactly that order. Single strings go through
 * writeString/readString, and lists go through writeStringList/createStringArrayList. The
 * no-argument constructor produces an instance whose fields are all null.
 */
package com.valdazo.longhuangf.model

import android.os.Parcel
import android.os.Parcelable

data class Node52Entity(
        val azimuth: String?,
        val buildings_pic: List<String>?,
        val construction_period: String?,
        val house_height: String?,
        val house_shelter: String?,
        val inside_eaves_pic: List<String>?,
        val latitude: String?,
        val location_pic: List<String>?,
        val longitude: String?,
        val order_id: String?,
        val remove_house_shelter: String?,
        val roof_area: String?,
        val roof_pic: List<String>?,
        val roof_south_pic: List<String>?,
        val roof_southeast_pic: List<String>?,
        val roof_southwest_pic: List<String>?,
        val roof_structure: String?,
        val roof_structure_text: String?,
        val screen_pic: List<String>?,
        val survey_pic: List<String>?,
        val transformer_capacity: String?,
        val transformer_num: String?
) : Parcelable {
    /**
     * A null list is written with a length of -1, and createStringArrayList turns that back into
     * null, so an all-null instance survives a parcel round trip unchanged.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)

    /**
     * A Parcel holds no field names, so this order is the format. Moving, adding or removing a
     * write without making the same change in createFromParcel shifts every later value into the
     * wrong field or the wrong read call.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(azimuth)
        parcel.writeStringList(buildings_pic)
        parcel.writeString(construction_period)
        parcel.writeString(house_height)
        parcel.writeString(house_shelter)
        parcel.writeStringList(inside_eaves_pic)
        parcel.writeString(latitude)
        parcel.writeStringList(location_pic)
        parcel.writeString(longitude)
        parcel.writeString(order_id)
        parcel.writeString(remove_house_shelter)
        parcel.writeString(roof_area)
        parcel.writeStringList(roof_pic)
        parcel.writeStringList(roof_south_pic)
        parcel.writeStringList(roof_southeast_pic)
        parcel.writeStringList(roof_southwest_pic)
        parcel.writeString(roof_structure)
        parcel.writeString(roof_structure_text)
        parcel.writeStringList(screen_pic)
        parcel.writeStringList(survey_pic)
        parcel.writeString(transformer_capacity)
        parcel.writeString(transformer_num)
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, and naming the companion
     * object CREATOR produces that field.
     */
    companion object CREATOR : Parcelable.Creator<Node52Entity> {
        // Reads the fields in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): Node52Entity {
            // The values are passed by position; for example, the second read is a list because
            // buildings_pic was the second value written.
            return Node52Entity(
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        /**
         * The framework calls this to build typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<Node52Entity?> {
            return arrayOfNulls(size)
        }
    }
}
