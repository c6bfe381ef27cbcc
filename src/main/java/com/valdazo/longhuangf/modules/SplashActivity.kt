/*
 * Shows a splash screen that loads a start picture from the server, plays a motion transition,
 * then opens the login screen or a main screen depending on the stored token. initConfig starts
 * the picture request, and initContent starts a timed sequence that runs only while the activity
 * is resumed. Both run in lifecycleScope without waiting on each other. Back must be pressed twice
 * within two seconds to leave.
 */
package com.valdazo.longhuangf.modules

import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import coil.load
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.core.annotation.TopAppBar
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.showToast
import com.zenrevia.ext.withMain
import com.zenrevia.http.ext.launchRequest
import com.google.android.material.snackbar.Snackbar
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.databinding.ActivitySplashBinding
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.account.LoginActivity
import com.valdazo.longhuangf.utils.AccountUtils
import kotlinx.coroutines.delay

@TopAppBar(isShow = false)
class SplashActivity : BindingActivity<ActivitySplashBinding>() {

    override fun initBinding() = ActivitySplashBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.tvVersion.text = "2.0.0"
        lifecycleScope.launchRequest {
            api { IndexAPI.service.appStartPic() }
            // Loads the bundled background first so the view is not blank while the request runs.
            onStart { binding.ivPicture.load(R.mipmap.bg_splash) }
            onSuccess {
                // The fallback covers a null result, and the error image covers a failed load.
                binding.ivPicture.load(it) {
                    fallback(R.mipmap.bg_splash)
                    placeholder(R.mipmap.bg_splash)
                    error(R.mipmap.bg_splash)
                }
            }
            onFailed { binding.ivPicture.load(R.mipmap.bg_splash) }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // launchWhenResumed pauses this block while the activity is not resumed, so the 200 + 2800
        // ms (3 s) timeline stretches if the user leaves.
        lifecycleScope.launchWhenResumed {
            delay(200)
            withMain {
                binding.motionLayout.transitionToEnd()
            }
            delay(2800)
            withMain {
                val bundle =
                    ActivityOptionsCompat.makeCustomAnimation(this@SplashActivity, R.anim.fade_in, R.anim.fade_out)
                        .toBundle()
                // A null or empty token goes to login. Otherwise, a null main class logs the user
                // out before going to login.
                if (MMKVAccount.Token.get().isNullOrEmpty()) {
                    startActivity<LoginActivity>(bundle = bundle)
                } else {
                    val clazz = AccountUtils.getMainActivityClass()
                    if (clazz != null) {
                        startActivity(clazz, bundle = bundle)
                    } else {
                        showToast(R.string.loginIdentityWonTSupport)
                        AccountUtils.logout()
                        startActivity<LoginActivity>(bundle = bundle)
                    }
                }
                // Removes the splash so Back from the next screen does not return here.
                finish()
            }
        }
    }

    /**
     * A zero start makes the first press always show the Snackbar, since the current time minus 0
     * exceeds 2000.
     */
    private var firstTime = 0L
    override fun onBackPressed() {
        val secondTime = System.currentTimeMillis()
        // For example, presses at 10000 and 11500 ms differ by 1500, which is not over 2000, so
        // the second press exits.
        if (secondTime - firstTime > 2000) {
            Snackbar.make(binding.motionLayout, "再按一次退出程序", Snackbar.LENGTH_SHORT).show()
            firstTime = secondTime //更新firstTime
        } else {
            super.onBackPressed()
        }
    }
}
