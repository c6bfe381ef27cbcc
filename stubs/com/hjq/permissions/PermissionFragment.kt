// Part of the XXPermissions stand-in (com.github.getActivity:XXPermissions), which no registry here
// serves: a headless fragment that asks for permissions and calls back when Android has answered.
package com.hjq.permissions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class PermissionFragment : Fragment() {

    private var runtime: List<String> = emptyList()
    private var allFilesAccess = false
    private var onDone: (() -> Unit)? = null

    private val runtimeLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { finish() }

    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { askRuntime() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system: the callback is gone, so there is nobody to answer.
        if (onDone == null) {
            remove()
        } else if (allFilesAccess) {
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                .setData(Uri.parse("package:" + requireContext().packageName))
            try {
                settingsLauncher.launch(intent)
            } catch (e: ActivityNotFoundException) {
                askRuntime()
            }
        } else {
            askRuntime()
        }
    }

    private fun askRuntime() {
        if (runtime.isEmpty()) finish() else runtimeLauncher.launch(runtime.toTypedArray())
    }

    private fun finish() {
        val done = onDone
        onDone = null
        remove()
        done?.invoke()
    }

    private fun remove() {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        fun start(activity: FragmentActivity, runtime: List<String>, allFilesAccess: Boolean, onDone: () -> Unit) {
            val fragment = PermissionFragment()
            fragment.runtime = runtime
            fragment.allFilesAccess = allFilesAccess
            fragment.onDone = onDone
            activity.supportFragmentManager.beginTransaction().add(fragment, null).commitAllowingStateLoss()
        }
    }
}
