/*
 * Holds nullable tip text with a nullable list of image strings whose entries may be null.
 */
package com.valdazo.longhuangf.model

data class TipsEntity(
        val img: MutableList<String?>?, //图片
        val text: String?
)
