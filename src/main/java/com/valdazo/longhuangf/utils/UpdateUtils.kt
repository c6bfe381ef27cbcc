/*
 * Fetches version info from IndexAPI and passes it to the DownloadManager update library, which
 * handles the update dialog and the APK download. checkUpdate runs the request in the caller's
 * lifecycleScope. Only when isToast is true does it show loading and failure messages.
 * getVersionInfo instead hands the result, or null, to a callback.
 */
package com.valdazo.longhuangf.utils

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.azhon.appupdate.manager.DownloadManager
import com.azhon.appupdate.util.ApkUtil
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.isAppDebug
import com.zenrevia.ext.showToast
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.model.VersionEntity

object UpdateUtils {

    fun checkUpdate(activity: ComponentActivity, isToast: Boolean = false) {
        // Debug builds skip the check entirely, so no loading indicator or toast appears.
        if (isAppDebug()) return
        activity.lifecycleScope.launchRequest {
            api { IndexAPI.service.getVersion() }
            onStart { if (isToast) activity.showLoading("获取版本信息") }
            onSuccess { entity ->
                if (entity == null) {
                    // A null body becomes an EMPTY HttpException instead of reaching the download
                    // step.
                    throw HttpException(HttpException.Type.EMPTY)
                }
                checkAndDownloadApk(activity, entity)
            }
            onFailed {
                if (isToast) it.message.showToast()
            }
            onEnd { if (isToast) activity.hideLoading() }
        }
    }

    fun checkUpdate(fragment: Fragment, isToast: Boolean = false) {
        // requireActivity throws if the fragment is not attached to an activity.
        checkUpdate(fragment.requireActivity(), isToast)
    }

    fun getVersionInfo(lifecycle: LifecycleOwner, block: (VersionEntity?) -> Unit) {
        lifecycle.lifecycleScope.launchRequest {
            api { IndexAPI.service.getVersion() }
            onSuccess { entity -> block(entity) }
            // Failures are reported as null, the same value a successful call with no body passes,
            // so the callback cannot tell the two apart.
            onFailed { block(null) }
        }
    }

    internal fun checkAndDownloadApk(
        activity: ComponentActivity,
        entity: VersionEntity
    ) {
        // The file name matches the apkName passed to the builder below.
        val filePath = "${activity.externalCacheDir?.path}/appUpdate.apk"
        ApkUtil.deleteOldApk(activity, filePath)
        val oldManager = DownloadManager.Builder(activity)
            .apkUrl(entity.url ?: "")
            .apkVersionCode(entity.version_code ?: 0)
            .apkVersionName(entity.version ?: "")
            .smallIcon(R.mipmap.ic_launcher)
            .apkName("appUpdate.apk")
            .apkDescription(entity.data ?: "")
            .forcedUpgrade(entity.is_force == "1")
            .dialogButtonColor(activity.attrColor(R.attr.colorPrimary))
            .dialogButtonTextColor(activity.attrColor(R.attr.colorOnPrimary))
            .dialogProgressBarColor(activity.attrColor(R.attr.colorPrimary))
            .enableLog(false)
            .build()
        oldManager.download()
    }
}
