/*
 * On DTU init success, sets dtuStatusLayout to its success state and ignores the response data.
 */
package com.valdazo.longhuangf.modules.wash

@Suppress("ClassName")
class InitDtuSuccess(private val activity: WashInfoActivity) : suspend (Any?) -> Unit {
    override suspend fun invoke(data: Any?) {
        activity.binding.dtuStatusLayout.showSuccess()
    }
}
