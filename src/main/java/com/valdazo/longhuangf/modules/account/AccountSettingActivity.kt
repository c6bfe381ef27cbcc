/*
 * Shows the stored account's phone, user name, real name and sex, and wires buttons for picking a
 * portrait, changing the password and logging out. initConfig fills the text fields once from the
 * MMKVAccount values, and initContent attaches the click handlers, so the shown text is not
 * refreshed after the screen opens.
 */
package com.valdazo.longhuangf.modules.account

import android.os.Bundle
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.media.MediaPickerManager
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.gone
import com.zenrevia.ext.showToast
import com.valdazo.longhuangf.databinding.ActivityAccountSettingBinding
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.utils.AccountUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class AccountSettingActivity : BindingActivity<ActivityAccountSettingBinding>() {
    override fun initBinding() = ActivityAccountSettingBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.tvPhone.text = MMKVAccount.Phone.get()
        binding.tvName.text = MMKVAccount.UserName.get()
        binding.tvRealName.text = MMKVAccount.RealName.get()
        // Sex is kept as a string code: "1" shows 男 and "2" shows 女, while any other value shows
        // 未设置 and hides the sex button.
        binding.tvSex.text = when (MMKVAccount.Sex.get()) {
            "1" -> "男"
            "2" -> "女"
            else -> {
                binding.btnSex.gone()
                "未设置"
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.btnPortrait.doOnClick {
            MediaPickerManager.portrait(this, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(list: ArrayList<LocalMedia>?) {
                    // A null or empty selection shows a toast and returns before list[0] is read.
                    if (list.isNullOrEmpty()) {
                        "没有选择图片".showToast()
                        return
                    }
                    // Only the first picked item is used, and its watermark path is what gets
                    // taken.
                    val path = list[0].run {
                        watermarkPath
                    }

                }

                override fun onCancel() {
                }
            })
        }

        binding.btnChangePassword.doOnClick {
            startActivity(PasswordChangeActivity::class)
        }
        binding.btnLogout.doOnClick {
            AccountUtils.logout()
        }
    }
}
