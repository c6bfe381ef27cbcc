/*
 * Handles account navigation: choosing the main screen class and logging out. Logout runs in a
 * fixed order: it unbinds the push account, resets the shared super-filter fields, clears
 * MMKVAccount, then launches LoginActivity from the first tracked activity and finishes the other
 * tracked activities.
 */
package com.valdazo.longhuangf.utils

import androidx.core.app.ActivityOptionsCompat
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.ACTIVITY_TASK
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.account.LoginActivity
import com.valdazo.longhuangf.modules.main.MainOperationFormalActivity
import com.valdazo.longhuangf.superFilterEntity
import kotlin.reflect.KClass

object AccountUtils {

    fun getMainActivityClass(): KClass<MainOperationFormalActivity> {
        val identity = MMKVAccount.Identity.get()
        // Only an else branch exists, so any identity value yields MainOperationFormalActivity.
        return when (identity) {
               else -> MainOperationFormalActivity::class
        }

    }


    fun logout() {
        PushServiceFactory.getCloudPushService().unbindAccount(null)
        superFilterEntity.super_filter_type =0
        superFilterEntity.super_filter_id = null
        superFilterEntity.super_filter_name = null
        MMKVAccount.clear()
        ACTIVITY_TASK.apply {
            // If no activity is tracked, storage is still cleared but no screen is opened.
            if (isNotEmpty()) {
                first.apply {
                    startActivity<LoginActivity>(
                        ActivityOptionsCompat.makeCustomAnimation(
                            first,
                            R.anim.fade_in,
                            R.anim.fade_out
                        ).toBundle()
                    )
                }
                forEach {
                    // LoginActivity instances are skipped so the login screen is not closed.
                    if (it !is LoginActivity) it.finish()
                }
            }
        }
    }
}
