/*
 * Carries one wash device record decoded from JSON by Gson, with the JSON key "4g_card" mapped to
 * card4G, and lets it travel in an Android Parcel. writeToParcel writes the sixteen nullable
 * strings in constructor order, and Creator reads them back in that same order.
 */
package com.valdazo.longhuangf.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WashDevice(
    @SerializedName("4g_card")
    val card4G: String?,
    val device_id: String?,
    val device_status: String?,
    val device_status_text: String?,
    val id: String?,
    val name: String?,
    val order_id: String?,
    val password: String?,
    val space_id: String?,
    val space_name: String?,
    val stream_status: String?,
    val stream_status_text: String?,
    val streams_id: String?,
    val streams_name: String?,
    val supervise_url: String?,
    val username: String?
) : Parcelable {

    class Creator : Parcelable.Creator<WashDevice> {
        override fun createFromParcel(parcel: Parcel): WashDevice {
            // Arguments are positional: the nth readString fills the nth constructor parameter, so
            // it must match the nth writeString in writeToParcel; adding or reordering a field on
            // one side shifts every later value.
            return WashDevice(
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
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WashDevice?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where the Android framework
         * looks for it when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WashDevice> = Creator()
    }

    /**
     * Zero because only strings are written, no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(card4G)
        out.writeString(device_id)
        out.writeString(device_status)
        out.writeString(device_status_text)
        out.writeString(id)
        out.writeString(name)
        out.writeString(order_id)
        out.writeString(password)
        out.writeString(space_id)
        out.writeString(space_name)
        out.writeString(stream_status)
        out.writeString(stream_status_text)
        out.writeString(streams_id)
        out.writeString(streams_name)
        out.writeString(supervise_url)
        out.writeString(username)
    }
}
