/*
 * A data holder for eighteen nullable lists of strings plus a nullable list of SNCodeEntity, which
 * can be passed through an Android Parcel by hand-written code. writeToParcel puts the fields into
 * the parcel in a fixed order, and CREATOR.createFromParcel reads them back in that same order.
 * The two methods share no state other than the parcel's read position. Adding, removing or
 * reordering a field means changing both methods in the same way, or every later read will be
 * misaligned.
 */
package com.valdazo.longhuangf.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Node68Entity(
    val construction_plan: List<String>?,
    val disclosure_record: List<String>?,
    val security_measures_pic: List<String>?,
    val bill_materials: List<String>?,
    val certificate_pic: List<String>?,
    val information_pic: List<String>?,
    val basic_positioning_pic: List<String>?,
    val overall_support_pic:List<String>?,
    val matrix_pic:List<String>?,
    val square_bevel_pic:List<String>?,
    val distributor_pic:List<String>?,
    val electrical_equipment_pic:List<String>?,
    val inverter_nameplate_pic:List<String>?,
    val dc_voltage_pic:List<String>?,
    val grounding_pic:List<String>?,
    val reinforce_pic: List<String>?,
    val waterproof_pic: List<String>?,
    val completion_report: List<String>?,
    val sncode: List<SNCodeEntity>?
):Parcelable{
    /**
     * Returns 0 because no field holds a file descriptor or another special object that Parcelable
     * flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the contract with createFromParcel, which reads positionally with no
     * field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList records a null list as a length of -1, so each of these lists keeps its
        // null-versus-empty difference without an extra flag.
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
        // A leading 0 or 1 marks whether the SN code list is absent, so a null list and an empty
        // one read back differently.
        if(sncode==null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // For example, two entries are written as 1, then 2, then each entry's own bytes.
            parcel.writeInt(sncode.size)
            for(i in sncode){
                // Only each entry's fields are written, with no class name, so the reader has to
                // know the element type.
                i.writeToParcel(parcel,flags)
            }
        }
    }
    /**
     * The companion is named CREATOR so Android's Parcelable machinery can find it.
     */
    companion object CREATOR : Parcelable.Creator<Node68Entity> {
        override fun createFromParcel(parcel: Parcel): Node68Entity {
            // Each createStringArrayList call consumes one list written above, returning null
            // where the length was -1.
            val construction_plan = parcel.createStringArrayList()
            val disclosure_record = parcel.createStringArrayList()
            val security_measures_pic = parcel.createStringArrayList()
            val bill_materials = parcel.createStringArrayList()
            val certificate_pic = parcel.createStringArrayList()
            val information_pic = parcel.createStringArrayList()
            val basic_positioning_pic = parcel.createStringArrayList()
            val overall_support_pic = parcel.createStringArrayList()
            val matrix_pic = parcel.createStringArrayList()
            val square_bevel_pic = parcel.createStringArrayList()
            val distributor_pic = parcel.createStringArrayList()
            val electrical_equipment_pic = parcel.createStringArrayList()
            val inverter_nameplate_pic = parcel.createStringArrayList()
            val dc_voltage_pic = parcel.createStringArrayList()
            val grounding_pic = parcel.createStringArrayList()
            val reinforce_pic = parcel.createStringArrayList()
            val waterproof_pic = parcel.createStringArrayList()
            val completion_report = parcel.createStringArrayList()
            // This mirrors the presence flag: 0 gives null, and 1 with a size of 0 gives an empty
            // list.
            val sncode = if(parcel.readInt()==0)
                null
            else{
                // The stored count sizes the ArrayList and sets how many entries the loop reads.
                val i = parcel.readInt()
                ArrayList<SNCodeEntity>(i).also {
                    for(j in 0 until i)
                        // SNCodeEntity's creator has to consume exactly the bytes its
                        // writeToParcel produced, or reading drifts.
                        it.add(parcelableCreator<SNCodeEntity>().createFromParcel(parcel))
                }
            }

            return Node68Entity(
                construction_plan,
                disclosure_record,
                security_measures_pic,
                bill_materials,
                certificate_pic,
                information_pic,
                basic_positioning_pic,
                overall_support_pic,
                matrix_pic,
                square_bevel_pic,
                distributor_pic,
                electrical_equipment_pic,
                inverter_nameplate_pic,
                dc_voltage_pic,
                grounding_pic,
                reinforce_pic,
                waterproof_pic,
                completion_report,
                sncode
            )
        }

        /**
         * Android uses this to build typed arrays when it unparcels arrays of this class.
         */
        override fun newArray(size: Int): Array<Node68Entity?> {
            return arrayOfNulls(size)
        }
    }
}
