/*
 * Puts "status" as the String "1", so receivers need getStringExtra.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.content.Intent

internal val StatusStringExtra1: (Intent) -> Unit = { it: Intent ->
    it.putExtra("status", "1")
}
