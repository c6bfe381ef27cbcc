package com.valdazo.longhuangf.modules.wash

import com.zenrevia.ext.showToast

class StartDtuSuccess : suspend (String?) -> Unit {
    override suspend fun invoke(data: String?) {
        // The server message is shown directly as the toast text.
        showToast(data)
    }
}
