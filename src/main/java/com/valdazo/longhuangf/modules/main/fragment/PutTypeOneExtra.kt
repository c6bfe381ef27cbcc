/*
 * Intent setup that sets the type extra to the integer 1, not to a string.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.content.Intent

internal object PutTypeOneExtra : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("type", 1)
    }
}
