/*
 * A login screen that hosts a navigation graph of credential input pages and asks the page
 * currently shown for the account, code, password and login type. It checks those values, sends
 * them to the login endpoint, saves the response into the MMKV caches and opens the main screen.
 * The agreement checkbox must be ticked before any login. On every resume it fetches system
 * settings and broadcasts whether registration is enabled. The agreement text carries links that
 * fetch a protocol document and show it in a web text screen, and the back key needs two presses
 * within two seconds to leave.
 */
package com.valdazo.longhuangf.modules.account

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.ContentFrameLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.annotation.TopAppBar
import com.zenrevia.core.channel.sendEvent
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.hideIME
import com.zenrevia.ext.setText
import com.zenrevia.ext.showToast
import com.zenrevia.ext.style
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.google.android.material.snackbar.Snackbar
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.databinding.ActivityLoginBinding
import com.valdazo.longhuangf.databinding.ItemLoginModeBinding
import com.valdazo.longhuangf.model.EnableLogonEvent
import com.valdazo.longhuangf.model.LoginEntity
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.model.MMKVCache
import com.valdazo.longhuangf.modules.account.fragment.LoginBaseFragment
import com.valdazo.longhuangf.utils.AccountUtils
import com.valdazo.longhuangf.web.startWebTextActivity

@TopAppBar(isShow = false)
class LoginActivity : BindingActivity<ActivityLoginBinding>() {

    /**
     * Read once when the activity is constructed; saveLoginData writes MMKVCache.LoginAccount but
     * does not update this field.
     */
    var account = MMKVCache.LoginAccount.get()

    /**
     * Assigned in initContent; saveLoginData reads it, so any read before initContent throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
        private set

    override fun initBinding() = ActivityLoginBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.recyclerOtherView.adapter = loginModeAdapter
        initAgreement()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        navController = findNavController(R.id.input_fragment)
        // The password input page is the first page shown; later navigation changes the
        // destination that saveLoginData records as LoginType.
        navController.navigate(R.id.login4PasswordFragment)
        binding.btnLogin.doOnClick { login() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each return to the foreground, so the registration flag is refreshed every time,
        // not only on first launch.
        getSystemSetting()
    }

    /**
     * 获取登录身份
     */
    internal fun getIdentity(): String? {
        // Only tab position 0 maps to an identity; every other position, including -1 when no tab
        // is selected, yields null.
        return when (binding.tabIdentityLayout.selectedTabPosition) {
            0 -> "operation"
            else -> null
        }
    }

    /**
     * 子页面登陆
     */
    internal fun login() {
        hideIME()
        if (!binding.btnAgreement.isChecked) {
            showToast("登录前请先阅读并同意相关协议")
            return
        }
        // The NavHostFragment's primary navigation fragment is the input page currently shown, so
        // credentials come from whichever page the user navigated to.
        val fragment =
            binding.inputFragment.getFragment<NavHostFragment>().childFragmentManager.primaryNavigationFragment
        if (fragment is LoginBaseFragment<*>) {
            val bean = fragment.doLogin()
            // The checks run in a fixed order. An empty account is reported first, even when the
            // type is unsupported. Type "sms" then needs a code, and type "user" needs a password.
            if (bean.account.isNullOrEmpty()) {
                showToast("你需要输入账号")
                return
            }
            if (bean.type == "sms" && bean.code.isNullOrEmpty()) {
                showToast("你需要输入验证码")
                return
            }
            if (bean.type == "user" && bean.password.isNullOrEmpty()) {
                showToast("你需要输入密码")
                return
            }
            // Any other type, for example null or "wechat", passes the checks above and ends at
            // the unsupported-type toast below.
            if (bean.type == "sms" || bean.type == "user") {
                lifecycleScope.launchRequest {
                    api {
                        IndexAPI.service.login(
                            bean.account,
                            bean.code,
                            bean.password,
                            bean.type
                        )
                    }
                    // Disabling the page, tabs and checkbox while the request runs keeps the user
                    // from changing input or submitting again; onEnd restores them whether the
                    // request succeeded or failed.
                    onStart {
                        showLoading(this@LoginActivity, R.string.loggingIn)
                        fragment.setEnable(false)
                        binding.tabIdentityLayout.isEnabled = false
                        binding.btnAgreement.isEnabled = false
                        binding.btnLogin.setText("正在登录")
                    }
                    // A null body is turned into an EMPTY HttpException, so nothing is saved and
                    // no navigation happens.
                    onSuccess { data ->
                        if (data == null) throw HttpException(HttpException.Type.EMPTY)
                        // Saving comes before the new screen starts, so the token and profile are
                        // already stored when it opens.
                        saveLoginData(data)
                        // When no main screen class is returned, the user stays here with a toast,
                        // although the login data has already been saved.
                        AccountUtils.getMainActivityClass()?.let {
                            startActivity(
                                it,
                                ActivityOptionsCompat.makeCustomAnimation(
                                    this@LoginActivity,
                                    R.anim.fade_in,
                                    R.anim.fade_out
                                ).toBundle()
                            )
                            // Finishing removes this screen from the back stack, so Back on the
                            // main screen does not return to login.
                            finish()
                        } ?: run {
                            showToast(R.string.loginIdentityWonTSupport)
                        }
                    }
                    onFailed { exception ->
                        exception.printStackTrace()
                        showToast(exception.message)
                    }
                    onEnd {
                        hideLoading(this@LoginActivity)
                        fragment.setEnable(true)
                        binding.tabIdentityLayout.isEnabled = true
                        binding.btnAgreement.isEnabled = true
                        binding.btnLogin.setText(R.string.login)
                    }
                }
            } else {
                showToast("不支持的登陆类型")
            }
        } else {
            showToast("找不到登录模块")
        }
    }

    /**
     * 微信登录
     */
    private fun login4Wechat() {
        if (!binding.btnAgreement.isChecked) {
            showToast("登录前请先阅读并同意相关协议")
            return
        }
        showToast("微信登录")
    }

    /**
     * Stores where the user logged in from and the account returned by the server. LoginType is
     * the current navigation destination id and LoginIdentity is the tab position.
     * LoginReadAgreement is always true because login() stops earlier when the box is unchecked.
     * FaDaDaStatus receives null when customers_info is null.
     */
    fun saveLoginData(data: LoginEntity) {
        MMKVCache.LoginAccount.set(data.phone)
        MMKVCache.LoginType.set(navController.currentDestination?.id)
        MMKVCache.LoginIdentity.set(binding.tabIdentityLayout.selectedTabPosition)
        MMKVCache.LoginReadAgreement.set(true)
        MMKVAccount.Token.set(data.token)
        MMKVAccount.Id.set(data.id)
        MMKVAccount.Phone.set(data.phone)
        MMKVAccount.AgentId.set(data.agent_id)
        MMKVAccount.UserName.set(data.username)
        MMKVAccount.RealName.set(data.full_name)
        MMKVAccount.Identity.set(data.identity)
        MMKVAccount.Maintain.set(data.maintain)
        MMKVAccount.SuperAccount.set(data.super_account)
        MMKVAccount.IsOperation.set(data.is_operation)
        MMKVAccount.IsOperationFormal.set(data.is_operation_formal)
        MMKVAccount.UserCheckShow.set(data.check_show)
        MMKVAccount.FaDaDaStatus.set(data.customers_info?.fadada_status)
        MMKVAccount.ContractNum.set(data.contract_num)
        MMKVAccount.SignContract.set(data.sign_contract)
    }

    /**
     * 协议
     */
    private fun initAgreement() {
        // Without LinkMovementMethod, the ClickableSpans in the agreement text would not receive
        // clicks.
        binding.tvAgreement.movementMethod = LinkMovementMethod()
        binding.tvAgreement.highlightColor = Color.TRANSPARENT // 点击后的高亮色设为透明
        binding.tvAgreement.setText(getAgreementText())
    }

    /**
     * Joins four styled pieces into one text. Only the two bracketed titles are clickable. Both
     * are drawn in the theme's colorPrimary, falling back to gray, and each opens its own protocol
     * type: 5 for the first link and 4 for the second.
     */
    private fun getAgreementText() =
        style("我已阅读并同意") {}.plus(style("《用户协议》") {
            setClickable(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = attrColor(
                        this@LoginActivity,
                        R.attr.colorPrimary,
                        Color.GRAY
                    )
                }

                override fun onClick(widget: View) {
                    getProtocol(5)
                }
            })
        }).plus(style("和") {
        }).plus(style("《隐私政策》") {
            setClickable(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = attrColor(
                        this@LoginActivity,
                        R.attr.colorPrimary,
                        Color.GRAY
                    )
                }

                override fun onClick(widget: View) {
                    getProtocol(4)
                }
            })
        })

    private data class LoginMode(val name: String, val iconRes: Int)

    /**
     * Binds each LoginMode's icon resource and name into one item row of the other-login-modes
     * list.
     */
    private val loginModeAdapter =
        object : BindingAdapter<LoginMode, ItemLoginModeBinding>() {
            override fun convert(
                holder: BaseViewHolder,
                binding: ItemLoginModeBinding,
                item: LoginMode
            ) {
                binding.ivIcon.setImageResource(item.iconRes)
                binding.tvName.setText(item.name)
            }
        }

    /*
     * 查看协议
     * */
    fun getProtocol(type: Int) {

        // A loading dialog is shown for the length of the request; on success the returned title
        // and content open in the web text screen, and on failure the exception message is shown
        // as a toast.
        lifecycleScope.launchRequest {
            api {
                IndexAPI.service.getProtocol(type)
            }
            onStart {
                showLoading(this@LoginActivity, "获取中")
            }
            onSuccess { data ->
                if (data == null) throw HttpException(HttpException.Type.EMPTY)
                this@LoginActivity.startWebTextActivity(data.title, data.content)

            }
            onFailed {
                showToast(it.message)
            }
            onEnd {
                hideLoading(this@LoginActivity)
            }
        }
    }

    /**
     * 开关参数
     */
    private fun getSystemSetting() {
        // There is no onStart or onFailed handler here, so this request shows no loading dialog
        // and no error toast.
        lifecycleScope.launchRequest {
            api {
                IndexAPI.service.getSystemSetting()
            }
            onSuccess { data ->
                if (data == null) throw HttpException(HttpException.Type.EMPTY)
                // Only the exact string "1" enables registration; "0", null or any other value
                // gives false. The value is cached and also sent as an event so open listeners
                // update at once.
                MMKVCache.EnableLogon.set(data.register == "1")
                sendEvent(EnableLogonEvent(data.register == "1"))
            }
        }
    }

    //点击两次退出程序保存点击时间
    private var firstTime: Long = 0

    //再按一次退出程序
    @SuppressLint("ResourceType")
    override fun onBackPressed() {
        val secondTime = System.currentTimeMillis()
        // Example: a press at t=10000 shows the hint and stores 10000. A press at 11500 is 1500 ms
        // later and exits. A press at 12500 would be 2500 ms later, so it shows the hint again and
        // restarts the window.
        if (secondTime - firstTime > 2000) {
            Snackbar.make(
                findViewById<ContentFrameLayout>(android.R.id.content),
                "再按一次退出程序",
                Snackbar.LENGTH_SHORT
            ).show();
            firstTime = secondTime
        } else {
            super.onBackPressed()
        }
    }
}
