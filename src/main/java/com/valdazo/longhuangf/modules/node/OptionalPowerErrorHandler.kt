package com.valdazo.longhuangf.modules.node

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.form.bean.BaseSelectItem

/** On a request failure, passes null to the callback instead of a list. */
internal class OptionalPowerErrorHandler(
    private val block: (ArrayList<out BaseSelectItem>?) -> Unit
) : suspend (HttpException) -> Unit {
    /**
     * The exception is discarded; callers only see null, so they cannot tell failure apart from
     * other null results.
     */
    override suspend fun invoke(e: HttpException) {
        block(null)
    }
}
