/*
 * Registration screen: the user picks a role tab, enters an account, requests an SMS code, picks
 * an agent team and then one of that team's salespeople from server lists, fills in name, password
 * and code, and submits. Each request goes through launchRequest, whose onStart disables the
 * triggering button and whose onEnd (where given) re-enables it, so one button cannot fire
 * overlapping calls. agentId is set by the agent dialog and gates the salesperson lookup. adminId
 * is set by the salesperson dialog and gates registration.
 */
package com.valdazo.longhuangf.modules.account

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.resourcesString
import com.zenrevia.ext.showToast
import com.zenrevia.ext.withMain
import com.zenrevia.http.ResponseData
import com.zenrevia.http.ext.launchRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.databinding.ActivityLogonBinding
import com.valdazo.longhuangf.model.AgentUserEntity
import com.valdazo.longhuangf.model.SelfAgentEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LogonActivity : BindingActivity<ActivityLogonBinding>() {

    override fun initBinding() = ActivityLogonBinding.inflate(layoutInflater)

    /**
     * Stays null until an item is tapped in the agent dialog; getAdmin refuses to run while it is
     * null or empty.
     */
    var agentId: String? = null
    /**
     * Set only from the salesperson dialog; register reports a missing salesperson while this is
     * null or empty.
     */
    var adminId: String? = null

    override fun initTopAppBar(toolbar: Toolbar?) {
        toolbar?.elevation = 0F
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.btnCode.doOnClick {
            if (binding.editAccount.text.isNullOrEmpty()) {
                showToast("你需要输入账号")
            } else {
                getSmsCode(binding.editAccount.text)
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.btnSelectAgent.doOnClick { getAgent() }
        binding.btnSelectAdmin.doOnClick { getAdmin() }
        binding.btnConfirm.doOnClick { register() }
    }

    /**
     * 获取所有代理信息
     */
    private fun getAgent() {
        lifecycleScope.launchRequest<ResponseData<List<SelfAgentEntity>>, List<SelfAgentEntity>> {
            api { IndexAPI.service.getSelfAgentList() }
            onStart { binding.btnSelectAgent.isEnabled = false }
            // Dialog rows follow the order of the returned list, so the tapped index `which` picks
            // the matching entity's id and name.
            onSuccess { list ->
                MaterialAlertDialogBuilder(this@LogonActivity)
                    .setItems(list.map { it.name }.toTypedArray()) { _, which ->
                        agentId = list[which].id
                        binding.btnSelectAgent.text = list[which].name
                    }
                    .show()
            }
            onFailed { showToast(it.message) }
            onEnd { binding.btnSelectAgent.isEnabled = true }
        }
    }

    /**
     * 获取代理所有的业务员信息
     */
    private fun getAdmin() {
        // Copying to a local lets the null-or-empty check act on one stable value.
        val id = agentId
        if (id.isNullOrEmpty()) {
            showToast("你需要选择代理商团队")
            return
        }
        lifecycleScope.launchRequest<ResponseData<List<AgentUserEntity>>, List<AgentUserEntity>> {
            api { IndexAPI.service.getAgentUserList(agentId) }
            onStart { binding.btnSelectAdmin.isEnabled = false }
            onSuccess { list ->
                MaterialAlertDialogBuilder(this@LogonActivity)
                    .setItems(list.map { it.full_name }.toTypedArray()) { _, which ->
                        adminId = list[which].id
                        binding.btnSelectAdmin.text = list[which].full_name
                    }
                    .show()
            }
            onFailed { showToast(it.message) }
            onEnd { binding.btnSelectAdmin.isEnabled = true }
        }
    }

    /**
     * Tab 0 maps to "agent" and tab 1 to "system"; any other position, such as -1 when no tab is
     * selected, yields null, which getSmsCode rejects.
     */
    internal fun getIdentity() = when (binding.tabIdentityLayout.selectedTabPosition) {
        0 -> "agent"
        1 -> "system"
        else -> null
    }

    private var codeCountDownJob: Job? = null

    /**
     * 获取短信验证码
     */
    private fun getSmsCode(account: CharSequence?) {
        val identity = getIdentity()
        when {
            identity.isNullOrEmpty() -> showToast("你需要选择角色")
            account.isNullOrEmpty() -> showToast("你需要输入账号")
            else -> lifecycleScope.launchRequest<ResponseData<Any>, Any> {
                api { IndexAPI.service.sms(account, false) }
                // No onEnd is given here, so after success the button stays disabled until
                // codeCountDown re-enables it, while a failure re-enables it right away.
                onStart { binding.btnCode.isEnabled = false }
                onSuccessMessage {
                    showToast(it)
                    codeCountDown()
                }
                onFailed {
                    binding.btnCode.isEnabled = true
                    showToast(it.message)
                }
            }
        }
    }

    /**
     * 短信验证码倒数读秒
     */
    fun codeCountDown() {
        codeCountDownJob = lifecycleScope.launch {
            // The label shows 60, 59, … down to 1, each for about one second, so the button comes
            // back with the resend text roughly 60 seconds after a successful send.
            var downCount = 60
            while (downCount > 0) {
                withMain {
                    binding.btnCode.text = resourcesString(
                        R.string.verification_code_resend_count_down, downCount
                    )
                }
                delay(1000)
                downCount--
            }
            withMain {
                binding.btnCode.isEnabled = true
                binding.btnCode.setText(R.string.verification_code_resend)
            }
        }
    }

    private fun register() {
        // Checks run top to bottom and only the first failing rule's toast is shown, so the
        // request is sent only when every field passes.
        when {
            adminId.isNullOrEmpty() -> showToast("你需要选择业务员")
            binding.editUsername.text.isNullOrEmpty() -> showToast("请输入姓名")
            binding.editAccount.text.isNullOrEmpty() -> showToast("请输入账号")
            binding.editPassword.text.isNullOrEmpty() -> showToast("请输入密码")
            // The `!!` cannot fail because the previous branch already caught a null or empty
            // password; for example, "abc12" has length 5 and is rejected.
            binding.editPassword.text!!.length < 6 -> showToast("密码长度不能小于6位")
            // Both fields are compared as plain strings, so two different Editable objects holding
            // the same characters count as equal.
            binding.editPassword.text.toString() != binding.editPasswordAgain.text.toString() -> showToast("两次密码输入不一致")
            binding.editCode.text.isNullOrEmpty() -> showToast("请输入验证码")
            else -> lifecycleScope.launchRequest<ResponseData<Any>, Any> {
                api(RegisterApiCall(this@LogonActivity))
                onStart { binding.btnConfirm.isEnabled = false }
                onSuccessMessage {
                    showToast(it)
                    // The screen closes only after the server reports success, and failures keep
                    // it open with the entered data.
                    finish()
                }
                onFailed { showToast(it.message) }
                onEnd { binding.btnConfirm.isEnabled = true }
            }
        }
    }
}
