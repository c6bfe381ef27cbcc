/*
 * Password login form for a login host screen. It keeps the account field in sync with the host
 * LoginActivity in both directions, and the keyboard's done action calls the host's login(). It
 * also opens the registration and password-reset screens. The base-class hooks expose the account
 * text, enable or disable the controls, and pack the typed account and password into a
 * LoginInputBaseBean. The registration button starts from the MMKV cache value and then follows
 * EnableLogonEvent.
 */
package com.valdazo.longhuangf.modules.account.fragment

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doOnTextChanged
import com.zenrevia.core.channel.receiveEvent
import com.zenrevia.core.ext.EmojiExcludeFilter
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.doOnClick
import com.valdazo.longhuangf.databinding.FragmentLoginPasswordBinding
import com.valdazo.longhuangf.model.EnableLogonEvent
import com.valdazo.longhuangf.model.LoginInputBaseBean
import com.valdazo.longhuangf.model.MMKVCache
import com.valdazo.longhuangf.modules.account.LoginActivity
import com.valdazo.longhuangf.modules.account.LogonActivity
import com.valdazo.longhuangf.modules.account.PasswordResetActivity

class Login4PasswordFragment : LoginBaseFragment<FragmentLoginPasswordBinding>() {

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLoginPasswordBinding.inflate(inflater, container, false)

    override fun initConfig(savedInstanceState: Bundle?) {
        if (requireActivity() is LoginActivity) {
            // Prefills from the host's shared account, so text typed in another login fragment
            // carries over.
            binding.editAccount.setText((requireActivity() as LoginActivity).account)
        }
        // 3 = phone input class
        binding.editAccount.setRawInputType(3)
        binding.editAccount.filters = arrayOf(EmojiExcludeFilter())
        binding.editAccount.doOnTextChanged { _, _, _, _ ->
            if (requireActivity() is LoginActivity) {
                (requireActivity() as LoginActivity).account = binding.editAccount.text?.toString()
            }
        }
        // Returning true consumes the done action so the keyboard does no default handling; other
        // actions fall through.
        binding.editPassword.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                (activity as? LoginActivity)?.login()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding.btnLogon.doOnClick {
            startActivity(LogonActivity::class)
        }
        // INVISIBLE rather than GONE keeps the button's layout space when registration is off.
        binding.btnLogon.visibility =
            if (MMKVCache.EnableLogon.get()) View.VISIBLE else View.INVISIBLE
        receiveEvent<EnableLogonEvent> {
            binding.btnLogon.visibility = if (it.isEnable) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.btnForgetPassword.doOnClick {
            startActivity(PasswordResetActivity::class) {
                // Identity is null when the host is not a LoginActivity.
                putExtra("identity", (activity as? LoginActivity)?.getIdentity())
                putExtra("account", binding.editAccount.text)
            }
        }
    }

    override fun initContentByLazy() {

    }

    override val account: Editable?
        get() = binding.editAccount.text

    /**
     * The four controls are toggled together, so the form is never partly editable.
     */
    override fun setEnable(isEnable: Boolean) {
        binding.inputAccount.isEnabled = isEnable
        binding.inputPassword.isEnabled = isEnable
        binding.btnLogon.isEnabled = isEnable
        binding.btnForgetPassword.isEnabled = isEnable
    }

    /**
     * The third argument is always null for password login.
     */
    override fun doLogin() =
        LoginInputBaseBean("user", binding.editAccount.text, null, binding.editPassword.text)
}
