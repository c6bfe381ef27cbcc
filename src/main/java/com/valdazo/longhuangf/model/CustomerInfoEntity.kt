/*
 * Lets a customer record, with its optional list of orders, be flattened into an Android Parcel
 * and rebuilt from one, so it can pass between components. The entity and its nested OrderItem
 * each implement Parcelable and expose a CREATOR for reading. writeToParcel and createFromParcel
 * have no field tags: values are matched only by position. Every field, and the order list's
 * encoding, must be written and read in the same order, or later fields will be read wrongly.
 */
package com.valdazo.longhuangf.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is nullable, so a partly filled record is valid. The secondary constructor builds
 * exactly that: only id, username, agent_id and cus_type are set.
 */
data class CustomerInfoEntity(
    val address: String?,
    val address_no_desensitized: String?,
    val admin_id: String?,
    val age: String?,
    val agent_id: String?,
    val area_id: String?,
    val area_text: String?,
    val create_time: String?,
    val create_time_text: String?,
    val cus_type: String?,
    val cus_type_text: String?,
    val id: String?,
    val id_card: String?,
    val id_card_term: String?,
    val id_card_term_text: String?,
    val init_password: String?,
    val is_site_survey: String?,
    val last_login_ip: String?,
    val last_login_time: String?,
    val last_login_time_text: String?,
    val login_num: String?,
    val order_list: List<OrderItem>?,
    val phone: String?,
    val sex: String?,
    val status: String?,
    val user_type: String?,
    val username: String?
) : Parcelable {
    // 次构造函数，只设置 id, username, agent_id, cus_type，其余字段为 null
    constructor(
        id: String?,
        username: String?,
        agent_id: String?,
        cus_type: String?
    ) : this(
        id = id,
        username = username,
        agent_id = agent_id,
        cus_type = cus_type,
        address = null,
        address_no_desensitized = null,
        admin_id = null,
        age = null,
        area_id = null,
        area_text = null,
        create_time = null,
        create_time_text = null,
        cus_type_text = null,
        id_card = null,
        id_card_term = null,
        id_card_term_text = null,
        init_password = null,
        is_site_survey = null,
        last_login_ip = null,
        last_login_time = null,
        last_login_time_text = null,
        login_num = null,
        order_list = null,
        phone = null,
        sex = null,
        status = null,
        user_type = null
    )

    /**
     * Fields are written in the primary constructor's parameter order, because createFromParcel
     * passes its reads to that constructor by position. A field added, removed or reordered here
     * must change there in the same way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(address_no_desensitized)
        parcel.writeString(admin_id)
        parcel.writeString(age)
        parcel.writeString(agent_id)
        parcel.writeString(area_id)
        parcel.writeString(area_text)
        parcel.writeString(create_time)
        parcel.writeString(create_time_text)
        parcel.writeString(cus_type)
        parcel.writeString(cus_type_text)
        parcel.writeString(id)
        parcel.writeString(id_card)
        parcel.writeString(id_card_term)
        parcel.writeString(id_card_term_text)
        parcel.writeString(init_password)
        parcel.writeString(is_site_survey)
        parcel.writeString(last_login_ip)
        parcel.writeString(last_login_time)
        parcel.writeString(last_login_time_text)
        parcel.writeString(login_num)
        // 列表格式：0 表示 null；否则 1、长度，再依次写入每一项
        val list = order_list
        // A null list and an empty list stay distinct. Null writes only 0. An empty list writes 1
        // and then size 0, and is read back as an empty ArrayList rather than null.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                // Each order is written inline, with no length or marker of its own. The reader
                // can split them only because OrderItem always writes exactly six strings.
                item.writeToParcel(parcel, flags)
            }
        }
        // These five strings follow the list data. Any change to the list encoding moves the
        // position where they are read.
        parcel.writeString(phone)
        parcel.writeString(sex)
        parcel.writeString(status)
        parcel.writeString(user_type)
        parcel.writeString(username)
    }

    /**
     * Returns 0 because nothing written here needs special handling such as a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, the name Parcelable uses to find a class's reader.
     */
    companion object CREATOR : Parcelable.Creator<CustomerInfoEntity> {
        override fun createFromParcel(parcel: Parcel): CustomerInfoEntity {
            // Each readString consumes the next value in write order. The twenty-two arguments
            // fill the primary constructor positionally, and the list expression sits at position
            // 22, where order_list is declared.
            return CustomerInfoEntity(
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
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The size is read only when the presence flag was not 0. For example, reading
                    // 1 then 2 builds a list of capacity 2 holding two OrderItems, each read in
                    // turn.
                    val size = parcel.readInt()
                    val list = ArrayList<OrderItem>(size)
                    for (i in 0 until size) {
                        list.add(OrderItem.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls of the requested length, which the caller then fills.
         */
        override fun newArray(size: Int): Array<CustomerInfoEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * An order row stored inside a customer record. Its six strings are written and read in the
     * same fixed order.
     */
    data class OrderItem(
        val c_t: String?,
        val create_time: String?,
        val customer_id: String?,
        val id: String?,
        val name: String?,
        val order_no: String?
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(c_t)
            parcel.writeString(create_time)
            parcel.writeString(customer_id)
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeString(order_no)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OrderItem> {
            /**
             * Reads the six strings in the order writeToParcel wrote them, matched to the
             * constructor by position.
             */
            override fun createFromParcel(parcel: Parcel): OrderItem {
                return OrderItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<OrderItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
