/*
 * Holds three nullable string lists, whose entries may also be null.
 */
package com.valdazo.longhuangf.model

data class Node26Entity(
    val rectification_pic:List<String?>?,
    val completed_pic:List<String?>?,
    val acceptance_report:List<String?>?
)
