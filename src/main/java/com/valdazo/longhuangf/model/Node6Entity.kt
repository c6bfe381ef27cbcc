/*
 * Wraps one nullable list of Node6ItemEntity values under design_data.
 */
package com.valdazo.longhuangf.model

data class Node6Entity(
    val design_data: List<Node6ItemEntity>?
)
