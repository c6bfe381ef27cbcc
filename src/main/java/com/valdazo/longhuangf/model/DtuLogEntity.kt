/*
 * Holds one log record of five nullable strings and implements Parcelable by hand, writing each
 * field as a string and rebuilding the object from the same sequence.
 */
package com.valdazo.longhuangf.model

import android.os.Parcel
import android.os.Parcelable

data class DtuLogEntity(
    val create_time: String?,
    val create_time_text: String?,
    val id: String?,
    val imei: String?,
    val type: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(create_time)
        parcel.writeString(create_time_text)
        parcel.writeString(id)
        parcel.writeString(imei)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DtuLogEntity> {
        override fun createFromParcel(parcel: Parcel): DtuLogEntity {
            // Arguments are read by position, so they must follow the writeToParcel order;
            // swapping either side silently moves values into the wrong fields.
            return DtuLogEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DtuLogEntity?> {
            return arrayOfNulls(size)
        }
    }
}
