/*
 * Holds thirteen optional text values and nine optional string lists, and lets Android carry them
 * between components as a Parcelable. writeToParcel writes the strings and then the lists, in
 * constructor order. The CREATOR companion rebuilds the object by reading that same sequence back.
 * Parcel entries carry no names, so the write list and the read list must stay in lock step:
 * adding, removing or reordering a property means changing both, or values land in the wrong
 * fields.
 */
package com.valdazo.longhuangf.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is nullable and defaults to null, so a record can be built with only some values
 * filled, and a null value stays null after a trip through a parcel.
 */
data class Node21Entity( val buildings_num: String? = null,
                                       val roof_area: String? = null,
                                       val roof_structure: String? = null,
                                       val roof_structure_text: String? = null,
                                       val house_height: String? = null,
                                       val house_shelter: String? = null,
                                       val remove_house_shelter: String? = null,
                                       val azimuth: String? = null,
                                       val construction_period: String? = null,
                                       val longitude: String? = null,
                                       val latitude: String? = null,
                                       val transformer_capacity: String? = null,
                                       val transformer_num: String? = null,
                                       val buildings_pic: List<String>? = null,
                                       val roof_pic: List<String>? = null,
                                       val roof_south_pic: List<String>? = null,
                                       val roof_southeast_pic: List<String>? = null,
                                       val roof_southwest_pic: List<String>? = null,
                                       val inside_eaves_pic : List<String>? = null,
                                       val screen_pic : List<String>? = null,
                                       val survey_pic : List<String>? = null,
                                       val location_pic : List<String>? = null):
    Parcelable {
    companion object CREATOR : Parcelable.Creator<Node21Entity> {
        // Reads fields in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): Node21Entity {
            // Arguments are positional, so the first thirteen reads fill the String properties and
            // the last nine fill the lists. A list written as null is read back as null, not as an
            // empty list.
            return Node21Entity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )
        }

        /**
         * The platform calls this when it needs a typed array of these objects, for example when
         * reading an array from a parcel; every slot starts null.
         */
        override fun newArray(size: Int): Array<Node21Entity?> {
            return arrayOfNulls(size)
        }
    }
    // Zero because no property holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // This order is the parcel format that createFromParcel relies on exactly: the thirteen
    // strings come first, then the nine lists. The flags argument is not used.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buildings_num)
        parcel.writeString(roof_area)
        parcel.writeString(roof_structure)
        parcel.writeString(roof_structure_text)
        parcel.writeString(house_height)
        parcel.writeString(house_shelter)
        parcel.writeString(remove_house_shelter)
        parcel.writeString(azimuth)
        parcel.writeString(construction_period)
        parcel.writeString(longitude)
        parcel.writeString(latitude)
        parcel.writeString(transformer_capacity)
        parcel.writeString(transformer_num)
        // writeStringList keeps a null list distinct from an empty one, so createStringArrayList
        // can restore either case correctly.
        parcel.writeStringList(buildings_pic)
        parcel.writeStringList(roof_pic)
        parcel.writeStringList(roof_south_pic)
        parcel.writeStringList(roof_southeast_pic)
        parcel.writeStringList(roof_southwest_pic)
        parcel.writeStringList(inside_eaves_pic)
        parcel.writeStringList(screen_pic)
        parcel.writeStringList(survey_pic)
        parcel.writeStringList(location_pic)
    }
}
