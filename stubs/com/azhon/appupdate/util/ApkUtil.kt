// Stand-in for AppUpdate's ApkUtil (io.github.azhon:appupdate), which no registry here serves:
// removes an update apk left from an earlier download once it is no newer than the installed app.
package com.azhon.appupdate.util

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import java.io.File

object ApkUtil {

    /** Deletes the apk at oldApkPath unless it is a newer version than the app; true if deleted. */
    @JvmStatic
    fun deleteOldApk(context: Context, oldApkPath: String): Boolean {
        val file = File(oldApkPath)
        if (!file.isFile) return false
        val apk = context.packageManager.getPackageArchiveInfo(oldApkPath, 0)
        val installed = context.packageManager.getPackageInfo(context.packageName, 0)
        if (apk != null && PackageInfoCompat.getLongVersionCode(apk) > PackageInfoCompat.getLongVersionCode(installed)) {
            return false
        }
        return file.delete()
    }
}
