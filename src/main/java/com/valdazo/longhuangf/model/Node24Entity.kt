/*
 * Holds the photo and document lists for one project node, plus its SN code entries, and carries
 * them between Android components as a Parcelable. writeToParcel writes the eighteen string lists
 * in declaration order, then the SN codes behind a presence flag and a count.
 * Creator.createFromParcel reads them back in that same order to rebuild the object. The parcel is
 * the only link between the two sides, so any field added, removed or reordered must change in
 * both methods at once, or every later value is read from the wrong position.
 */
package com.valdazo.longhuangf.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Every list may be null. A null string list comes back as null, because writeStringList writes a
 * -1 length and createStringArrayList turns that back into null.
 */
data class Node24Entity(
    val construction_plan: MutableList<String>?,//建设方案图片
    val disclosure_record: MutableList<String>?,//交底记录图片
    val security_measures_pic: MutableList<String>?,//安全措施图片
    val bill_materials: MutableList<String>?,//物资清单
    val certificate_pic: MutableList<String>?,//证书图片
    val information_pic: MutableList<String>?,//信息图片
    val basic_positioning_pic: MutableList<String>?,//基础定位图片
    val overall_support_pic: MutableList<String>?,//整体支架图片
    val matrix_pic: MutableList<String>?,//组件阵列图片
    val square_bevel_pic: MutableList<String>?,
    val distributor_pic: MutableList<String>?,//配电箱(汇流箱)图片
    val electrical_equipment_pic: MutableList<String>?,//电气设备图片
    val inverter_nameplate_pic: MutableList<String>?,//逆变器铭牌图片
    val dc_voltage_pic: MutableList<String>?,//DC电压图片
    val grounding_pic: MutableList<String>?,//接地图片
    val reinforce_pic: MutableList<String>?,//加固图片
    val waterproof_pic: MutableList<String>?,//防水图片
    val completion_report: MutableList<String>?,//竣工报告
    val sncode: MutableList<SNCodeEntity>?,//SN码
) : Parcelable {
    class Creator : Parcelable.Creator<Node24Entity> {
        /**
         * Arguments are matched by position to the constructor, so each createStringArrayList call
         * takes the list written at the same place in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = Node24Entity(
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            // presence flag, then element count, then the elements
            if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                // Elements are decoded with SNCodeEntity's CREATOR directly, so no class name is
                // read per element; this pairs with writing each item through its own
                // writeToParcel.
                parcelableCreator<SNCodeEntity>().createFromParcel(parcel)
            }
        )

        /**
         * Filled with nulls, as Parcel expects when it builds typed arrays of this class.
         */
        override fun newArray(size: Int): Array<Node24Entity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Node24Entity> = Creator()
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(construction_plan)
        parcel.writeStringList(disclosure_record)
        parcel.writeStringList(security_measures_pic)
        parcel.writeStringList(bill_materials)
        parcel.writeStringList(certificate_pic)
        parcel.writeStringList(information_pic)
        parcel.writeStringList(basic_positioning_pic)
        parcel.writeStringList(overall_support_pic)
        parcel.writeStringList(matrix_pic)
        parcel.writeStringList(square_bevel_pic)
        parcel.writeStringList(distributor_pic)
        parcel.writeStringList(electrical_equipment_pic)
        parcel.writeStringList(inverter_nameplate_pic)
        parcel.writeStringList(dc_voltage_pic)
        parcel.writeStringList(grounding_pic)
        parcel.writeStringList(reinforce_pic)
        parcel.writeStringList(waterproof_pic)
        parcel.writeStringList(completion_report)
        // For two SN codes this writes 1, 2, then each entry. For null it writes just 0. An empty
        // list writes 1, 0 and comes back empty, not null.
        if (sncode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sncode.size)
            sncode.forEach { it.writeToParcel(parcel, flags) }
        }
    }
}
