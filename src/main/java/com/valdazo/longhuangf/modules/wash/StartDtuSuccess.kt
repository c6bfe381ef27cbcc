package com.valdazo.longhuangf.modules.wash

import com.zenrevia.ext.showToast

class StartDtuSuccess : suspend (data: String) -> Unit {
    override suspend fun invoke(data: String) {
        // The response data string is shown directly as the toast text.
        showToast(data)
    }
}
