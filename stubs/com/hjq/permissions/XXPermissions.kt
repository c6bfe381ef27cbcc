// Stand-in for XXPermissions (com.github.getActivity:XXPermissions), which no registry here serves:
// asks Android for runtime permissions and reports the outcome to an OnPermissionCallback.
// Permissions already granted are reported at once. Otherwise, when a FragmentActivity can be found,
// a headless PermissionFragment asks for them (the all-files settings screen for
// MANAGE_EXTERNAL_STORAGE on Android 11+, the system prompt for the others); without one, the
// current state is reported. onGranted is always called once, with allGranted false on refusal.
package com.hjq.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class XXPermissions private constructor(private val context: Context?, private val fragment: Fragment?) {

    private val permissions = ArrayList<String>()

    fun permission(vararg permissions: String): XXPermissions = permission(permissions.asList())

    fun permission(permissions: List<String>): XXPermissions {
        permissions.filterTo(this.permissions) { it !in this.permissions }
        return this
    }

    fun request(callback: OnPermissionCallback) {
        val requested = permissions.toList()
        val context = context ?: fragment?.context
        if (context == null) {
            callback.onGranted(emptyList(), false)
            callback.onDenied(requested, false)
            return
        }
        if (isGranted(context, requested)) {
            callback.onGranted(requested, true)
            return
        }
        val activity = fragment?.activity ?: findActivity(context)
        if (activity == null || activity.isFinishing || activity.supportFragmentManager.isStateSaved) {
            report(context, null, requested, callback)
        } else {
            PermissionFragment.start(activity, runtimePermissions(context, requested), needsAllFilesAccess(context, requested)) {
                report(activity, activity, requested, callback)
            }
        }
    }

    private fun report(context: Context, activity: Activity?, requested: List<String>, callback: OnPermissionCallback) {
        val granted = requested.filter { isGranted(context, listOf(it)) }
        val denied = requested - granted.toSet()
        callback.onGranted(granted, denied.isEmpty())
        if (denied.isNotEmpty()) {
            val doNotAskAgain = activity != null && runtimePermissions(context, denied).any {
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
            }
            callback.onDenied(denied, doNotAskAgain)
        }
    }

    private fun findActivity(context: Context): FragmentActivity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is FragmentActivity) return c
            c = c.baseContext
        }
        return null
    }

    companion object {
        @JvmStatic
        fun with(context: Context): XXPermissions = XXPermissions(context, null)

        @JvmStatic
        fun with(fragment: Fragment?): XXPermissions = XXPermissions(null, fragment)

        @JvmStatic
        fun isGranted(context: Context, vararg permissions: String): Boolean = isGranted(context, permissions.asList())

        private fun isGranted(context: Context, permissions: List<String>): Boolean = permissions.all {
            if (it == Permission.MANAGE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                runtimePermissions(context, listOf(it)).isEmpty()
            }
        }

        /**
         * The ones among permissions still to ask the system prompt for. Below Android 11,
         * all-files access means the two storage permissions.
         */
        private fun runtimePermissions(context: Context, permissions: List<String>): List<String> =
            permissions.flatMap {
                when {
                    it != Permission.MANAGE_EXTERNAL_STORAGE -> listOf(it)
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> emptyList()
                    else -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }.distinct().filter {
                ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
            }

        private fun needsAllFilesAccess(context: Context, permissions: List<String>): Boolean =
            Permission.MANAGE_EXTERNAL_STORAGE in permissions && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                !isGranted(context, listOf(Permission.MANAGE_EXTERNAL_STORAGE))
    }
}
