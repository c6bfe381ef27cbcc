/*
 * Wraps a server reply made of a code, a message and a payload, and decides in checkData whether
 * the payload is returned or an exception is thrown. A 402 code clears the account, closes every
 * activity and opens the login screen on the main thread. A 405 code refreshes the token and
 * stores it before calling executeRequest().
 */
package com.valdazo.longhuangf.api

import androidx.core.app.ActivityOptionsCompat
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.ACTIVITY_TASK
import com.zenrevia.ext.APPLICATION
import com.zenrevia.ext.launchNewTask
import com.zenrevia.ext.showToast
import com.zenrevia.ext.withMain
import com.zenrevia.http.ResponseData
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.exception.HttpNoneException
import com.zenrevia.http.ext.request
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.account.LoginActivity
import com.valdazo.longhuangf.utils.AccountUtils

data class APIResponse<DATA>(
    private val code: Int?,
    private val msg: String?,
    private val data: DATA
) : ResponseData<DATA>() {

    /**
     * Returns null when the code field is absent, otherwise its decimal text, so 200 becomes
     * "200".
     */
    override fun getCode(): String? {
        return code?.toString()
    }

    override fun getMessage(): String? {
        return msg
    }

    override suspend fun checkData(): DATA {
        when (code) {
            // A missing code means the body did not match this shape, so it is reported as a parse
            // error rather than a server error.
            null -> throw HttpException(HttpException.Type.PARSE)
            200 -> return data
            // The account state is cleared first and the UI work is then switched to the main
            // thread, and an exception is still thrown so the caller never receives data.
            402 -> {
                AccountUtils.logout()
                withMain {
                    "用户信息失效，请重新登录".showToast()
                    // Every activity in ACTIVITY_TASK is finished before the login screen starts,
                    // so nothing from the old session stays on the back stack.
                    ACTIVITY_TASK.forEach { it.finish() }
                    APPLICATION.startActivity(
                        LoginActivity::class, ActivityOptionsCompat.makeCustomAnimation(
                            APPLICATION, R.anim.fade_in, R.anim.fade_out
                        ).toBundle()
                    ) {
                        // The activity is started from the application context rather than an
                        // activity, so it needs to run in a new task.
                        launchNewTask()
                    }
                }
                throw HttpException("用户信息失效，请重新登录")
            }
            405 -> {
                //刷新token
                request {
                    api {
                        IndexAPI.service.refreshToken()
                    }
                    onSuccess {
                        // A null reply or an empty token counts as a failure, so an empty token is
                        // never stored.
                        if (it == null || it.token.isNullOrEmpty()) {
                            throw HttpException(HttpException.Type.UN_KNOWN)
                        }
                        MMKVAccount.Token.set(it.token)
                        executeRequest()
                    }
                    onFailed {
                        throw it
                    }
                }
                // Whatever the refresh result, this call itself throws HttpNoneException, so a 405
                // never yields data here.
                throw HttpNoneException()
            }
            else -> {
                // For a code of 500 with the message "busy", the exception carries "500" and that
                // text, and with no message only the code is passed.
                if (msg.isNullOrEmpty()) throw HttpException(code)
                else throw HttpException(code.toString(), msg)
            }
        }
    }
}
