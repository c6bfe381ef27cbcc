/*
 * Shows the message passed on restart success as a toast, and that message may be null.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.ext.showToast

@Suppress("ClassName")
class RestartSuccess : suspend (String?) -> Unit {
    override suspend fun invoke(msg: String?) {
        showToast(msg)
    }
}
