/*
 * Holds two nullable string lists; as a plain class, it gets no generated equals or copy.
 */
package com.valdazo.longhuangf.model

class Node67Entity (
    val start_enter_pic: List<String>?, //开局城建进场证明
    val start_live_pic: List<String>?, //开局现场图片
)
