/*
 * Puts an integer extra "type" with value 1 into the intent.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.content.Intent

internal val TypeIntExtra1: (Intent) -> Unit = { it: Intent ->
    it.putExtra("type", 1)
}
