/*
 * Suspend failure callback that only shows the HttpException message as a toast.
 */
package com.valdazo.longhuangf.modules.account

import com.zenrevia.ext.showToast
import com.zenrevia.http.exception.HttpException

class LogonRegisterFailure : suspend (HttpException) -> Unit {

    /**
     * 失败方法执行
     */
    override suspend fun invoke(exception: HttpException) {
        exception.message.showToast()
    }
}
