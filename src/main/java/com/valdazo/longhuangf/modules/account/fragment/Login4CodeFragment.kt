/*
 * Provides SMS-code login inside LoginActivity. The typed phone number is mirrored into the
 * activity's shared account. The code button requests an SMS through IndexAPI, then runs a
 * 60-second resend countdown whose job setEnable checks. doLogin hands the account and code to the
 * base class as an "sms" login bean. The register button's visibility follows the cached
 * EnableLogon flag and later EnableLogonEvent updates.
 */
package com.valdazo.longhuangf.modules.account.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import com.zenrevia.core.channel.receiveEvent
import com.zenrevia.core.ext.EmojiExcludeFilter
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.resourcesString
import com.zenrevia.ext.showToast
import com.zenrevia.ext.withMain
import com.zenrevia.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.FragmentLoginCodeBinding
import com.valdazo.longhuangf.model.EnableLogonEvent
import com.valdazo.longhuangf.model.LoginInputBaseBean
import com.valdazo.longhuangf.model.MMKVCache
import com.valdazo.longhuangf.modules.account.LoginActivity
import com.valdazo.longhuangf.modules.account.LogonActivity
import com.valdazo.longhuangf.api.IndexAPI
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Login4CodeFragment : LoginBaseFragment<FragmentLoginCodeBinding>() {
    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentLoginCodeBinding.inflate(inflater, container, false)

    /**
     * Prefills the account from LoginActivity, and the TextWatcher below writes each edit back to
     * it, so the activity holds the current text after every change.
     */
    override fun initConfig(savedInstanceState: Bundle?) {
        (requireActivity() as? LoginActivity)?.let { activity ->
            binding.editAccount.setText(activity.account)
        }
        binding.editAccount.setRawInputType(InputType.TYPE_CLASS_PHONE)
        // Assigning a new array replaces any filters already on the field, leaving only the emoji
        // filter.
        binding.editAccount.filters = arrayOf<InputFilter>(EmojiExcludeFilter())
        binding.editAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                (requireActivity() as? LoginActivity)?.let {
                    it.account = binding.editAccount.text?.toString()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // The Done key on the code field calls the activity's login directly. Returning true
        // consumes that action, and false leaves other actions to the default handling.
        binding.editCode.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    (activity as? LoginActivity)?.login()
                    return@setOnEditorActionListener true
                }
                else -> return@setOnEditorActionListener false
            }
        }
        binding.btnLogon.doOnClick {
            startActivity(LogonActivity::class)
        }
        // The cached flag sets the initial state, and each EnableLogonEvent overrides it.
        // INVISIBLE keeps the button's layout space.
        binding.btnLogon.visibility =
            if (MMKVCache.EnableLogon.get()) View.VISIBLE else View.INVISIBLE
        receiveEvent<EnableLogonEvent> { event ->
            binding.btnLogon.visibility =
                if (event.isEnable) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.btnCode.doOnClick {
            getSmsCode(binding.editAccount.text)
        }
    }

    override fun setEnable(isEnable: Boolean) {
        binding.inputAccount.isEnabled = isEnable
        binding.inputCode.isEnabled = isEnable
        binding.btnCode.isEnabled = isEnable
        binding.btnLogon.isEnabled = isEnable
        // The code button stays disabled while the resend countdown is running
        codeCountDownJob?.let {
            if (it.isActive) {
                binding.btnCode.isEnabled = false
            }
        }
    }

    override fun initContentByLazy() {

    }

    /**
     * Null or a finished job lets the code button follow isEnable in setEnable. An active job
     * keeps the button disabled.
     */
    private var codeCountDownJob: Job? = null

    /**
     * The role is checked before the account, and each failed check only shows a toast. The button
     * is disabled in onStart to block repeat requests. On success the countdown re-enables it when
     * it ends, and on failure it is re-enabled at once with the original label.
     */
    private fun getSmsCode(account: CharSequence?) {
        val type = (activity as? LoginActivity)?.getIdentity()
        if (type.isNullOrEmpty()) showToast("你需要选择角色")
        else if (account.isNullOrEmpty()) showToast("你需要输入账号")
        else {
            lifecycleScope.launchRequest {
                api { IndexAPI.service.sms(account, true) }
                onStart {
                    binding.btnCode.isEnabled = false
                    binding.btnCode.setText("发送请求")
                }
                onSuccessMessage {
                    showToast(it ?: "已发送验证码")
                    codeCountDown()
                }
                onFailed {
                    showToast(it.message)
                    binding.btnCode.isEnabled = true
                    binding.btnCode.setText(R.string.verification_code_obtain)
                }
            }
        }
    }

    /**
     * Sixty iterations from 60 down to 1, each followed by a 1000 ms delay, keep the button
     * disabled for about 60 seconds. The button is then re-enabled with the resend label. UI
     * writes go through withMain.
     */
    private fun codeCountDown() {
        codeCountDownJob = lifecycleScope.launch {
            for (second in 60 downTo 1) {
                withMain {
                    binding.btnCode.text =
                        resourcesString(R.string.verification_code_resend_count_down, second)
                }
                delay(1000)
            }
            withMain {
                binding.btnCode.isEnabled = true
                binding.btnCode.setText(R.string.verification_code_resend)
            }
        }
    }

    /**
     * Exposes the live Editable of the account field to the base class rather than a copied
     * string.
     */
    override val account: Editable?
        get() = binding.editAccount.text

    /**
     * Builds the login input from the type "sms", the account text and the code as the named code
     * argument, passing both Editables without validating them here.
     */
    override fun doLogin() = LoginInputBaseBean(
        "sms",
        binding.editAccount.text,
        code = binding.editCode.text
    )
}
