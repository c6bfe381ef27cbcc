/*
 * Top-level constant and one shared filter object for the app.
 */
package com.valdazo.longhuangf

import com.valdazo.longhuangf.model.SuperFilterEntity

const val WX_APP_ID = ""

val superFilterEntity = SuperFilterEntity(0)
