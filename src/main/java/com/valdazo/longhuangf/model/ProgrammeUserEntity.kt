/*
 * Holds a user list and an agent list, either of which may be null. Each nested entry extends
 * BaseSelectItem, using its id as the key and a readable label as the value, so both lists can
 * supply the same kind of select item.
 */
package com.valdazo.longhuangf.model

import com.valdazo.longhuangf.form.bean.BaseSelectItem

//方案接口返回的用户列表
data class ProgrammeUserEntity(
    val user: ArrayList<User>?,
    val agent:ArrayList<Agent>?
) {
    data class User(
        val id: String?,//会员id
        val username: String?,//会员姓名
        val phone: String?//会员联系方式
    ) :BaseSelectItem(){
        override fun getKey(): String? {
            return id
        }
        override fun getValue(): String {
            // The label joins name and phone, so "Li" with "138" gives "Li(138)". A null field
            // appears as the text "null".
            return "$username($phone)"
        }
    }
    data class Agent(
        val id: String?,
        val full_name: String?
    ):BaseSelectItem(){
        override fun getKey(): String? {
            return id
        }
        /**
         * Unlike User, this label is full_name unchanged, so it can be null.
         */
        override fun getValue(): String? {
            return full_name
        }
    }
}
