/*
 * Builds a settings screen where the user picks the night mode from a popup menu, sees and clears
 * the app's cache, opens the system notification settings, and opens two other screens. initConfig
 * wires every button. updateNightMode and getCacheSize run once at setup and again inside the
 * callbacks, so the labels track each change. Cache deletion runs on the IO dispatcher and
 * switches back to the main thread for toasts and the size label.
 */
package com.valdazo.longhuangf.modules

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.format.Formatter
import android.view.Gravity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.core.ext.startActivity
import com.zenrevia.core.popupMenu.popupMenu
import com.zenrevia.ext.APPLICATION
import com.zenrevia.ext.dp2px
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.launchMain
import com.zenrevia.ext.nightMode
import com.zenrevia.ext.showToast
import com.zenrevia.ext.withIO
import com.zenrevia.ext.withMain
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valdazo.longhuangf.databinding.ActivitySettingBinding
import com.valdazo.longhuangf.modules.account.LogoffActivity
import com.valdazo.longhuangf.modules.customer.MyLinkmanActivity

class SettingActivity : BindingActivity<ActivitySettingBinding>() {
    override fun initBinding(): ActivitySettingBinding = ActivitySettingBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        // Sets the label before any click, so the screen opens showing the stored mode.
        updateNightMode()
        binding.btnNightMode.doOnClick {
            popupMenu {
                overlapAnchor = true
                dropdownGravity = Gravity.END
                // A negative horizontal offset pulls the end-aligned menu inward from the anchor's
                // edge.
                dropDownHorizontalOffset = -dp2px(16f)
                section {
                    item {
                        label = "跟随系统"
                        // Each callback stores the new mode first, then refreshes. updateNightMode
                        // reads nightMode back, so the label always shows the stored value.
                        callback = {
                            nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                            updateNightMode()
                        }
                    }
                    item {
                        label = "日间模式"
                        callback = {
                            nightMode = AppCompatDelegate.MODE_NIGHT_NO
                            updateNightMode()
                        }
                    }
                    item {
                        label = "夜间模式"
                        callback = {
                            nightMode = AppCompatDelegate.MODE_NIGHT_YES
                            updateNightMode()
                        }
                    }
                }
            }.show(this@SettingActivity, it)
        }

        // Computed on the main thread when the screen is set up.
        binding.tvCacheSize.text = getCacheSize()
        binding.btnClearCache.doOnClick {
            MaterialAlertDialogBuilder(this)
                .setTitle("清除缓存")
                .setMessage("点击清除进行清理缓存")
                .setPositiveButton("清除") { dialog, _ ->
                    dialog.dismiss()
                    lifecycleScope.launchMain {
                        showLoading("清理中")
                        withIO {
                            try {
                                // The size is captured before deleting, so the toast reports how
                                // much was freed rather than what remains.
                                val cache = getCacheSize()
                                // deleteRecursively removes the directory itself along with its
                                // contents. It returns false on partial failure instead of
                                // throwing, so the catch below only handles thrown exceptions.
                                cacheDir.deleteRecursively()
                                codeCacheDir.deleteRecursively()
                                // externalCacheDirs holds one cache directory per external storage
                                // volume.
                                for (externalCacheDir in externalCacheDirs) {
                                    externalCacheDir.deleteRecursively()
                                }
                                withMain {
                                    showToast("已清理${cache}缓存")
                                    // Recomputed after deletion, so the label shows whatever could
                                    // not be removed.
                                    binding.tvCacheSize.text = getCacheSize()
                                }
                            } catch (e: Exception) {
                                // UI calls must run on the main thread, so the failure toast is
                                // posted there too.
                                withMain { showToast("清理失败") }
                            }
                        }
                        // This runs after withIO returns. Errors are caught inside that block, so
                        // the loading indicator is hidden on both success and failure.
                        hideLoading()
                    }
                }
                .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                .show()
        }

        binding.btnNotification.doOnClick {
            // Tries the app's notification settings page first, passing both the standard extras
            // and the "app_package"/"app_uid" keys. If starting that activity throws, it falls
            // back to the app details page, which is addressed by a package: URI.
            try {
                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, APPLICATION.packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, APPLICATION.applicationInfo.uid)
                intent.putExtra("app_package", APPLICATION.packageName)
                intent.putExtra("app_uid", APPLICATION.applicationInfo.uid)
                startActivity(intent)
            } catch (e: Exception) {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", APPLICATION.packageName, null)
                startActivity(intent)
            }
        }

        binding.btnLinkman.doOnClick {
            startActivity(MyLinkmanActivity::class)
        }
        binding.btnLogoff.doOnClick {
            startActivity(LogoffActivity::class)
        }
    }

    /**
     * Any nightMode value other than these three leaves the label empty.
     */
    fun updateNightMode() {
        binding.tvNightMode.text = when (nightMode) {
            AppCompatDelegate.MODE_NIGHT_NO -> "日间模式"
            AppCompatDelegate.MODE_NIGHT_YES -> "夜间模式"
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> "跟随系统"
            else -> ""
        }
    }

    // Sums the sizes of everything inside the cache directories
    fun getCacheSize(): String = Formatter.formatFileSize(
        this,
        cacheDir.walk().sumOf { it.length() } + codeCacheDir.walk().sumOf { it.length() } +
            externalCacheDirs.sumOf { dir -> dir.walk().sumOf { it.length() } }
    )

    /**
     * Left empty because all setup happens in initConfig.
     */
    override fun initContent(savedInstanceState: Bundle?) {
    }
}
