/*
 * Fetches help content for a field and, while a loading indicator shows, either opens the tips
 * screen with its title, text and images or shows a toast on failure.
 */
package com.valdazo.longhuangf.modules.node.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.showToast
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.valdazo.longhuangf.api.TipsAPI
import com.valdazo.longhuangf.model.TipsEntity
import com.valdazo.longhuangf.modules.node.NodeTipsActivity

object NodeTipsUtils {

    fun getTips(activity: AppCompatActivity, name: String?, field: String?) {
        // A null or empty field returns at once, so no request starts and no loading indicator
        // appears.
        if (field.isNullOrEmpty()) return
        activity.lifecycleScope.launchRequest<TipsEntity> {
            api { TipsAPI.service.getTips(field) }
            onStart { activity.showLoading("获取帮助") }
            onSuccess {
                // A null body is thrown as an EMPTY HttpException rather than opening an empty
                // tips screen.
                if (it == null)
                    throw HttpException(HttpException.Type.EMPTY)
                activity.startActivity(NodeTipsActivity::class) {
                    putExtra("title", name)
                    putExtra("text", it.text)
                    // A null image list gives a null extra, not an empty array.
                    putExtra("img", it.img?.toTypedArray())
                }
            }
            onFailed {
                // EMPTY errors get a fixed message, and every other error shows the exception's
                // own message.
                when (it.type) {
                    HttpException.Type.EMPTY -> "暂无示例图"
                    else -> it.message
                }.showToast()
            }
            onEnd { activity.hideLoading() }
        }
    }
}
