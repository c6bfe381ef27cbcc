package com.valdazo.longhuangf.modules.order

import com.zenrevia.ext.showToast
import com.zenrevia.http.exception.HttpException

/** audit 失败的 body 块内 onFailed */
internal fun showAuthError(e: HttpException) {
    // The exception message is shown as-is, without a fallback text.
    showToast(e.message)
}
