/*
 * Base screen for the app's main pages. It sets up the map SDK and analytics, runs an update check
 * once the content loads lazily, and refreshes the signed-in user's account data each time it
 * resumes. That refresh writes each returned field into MMKVAccount before broadcasting the user
 * object with sendEvent, so a receiver of the event already sees the updated stored values.
 */
package com.valdazo.longhuangf.modules.main

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.baidu.mapapi.SDKInitializer
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.core.annotation.TopAppBar
import com.zenrevia.core.annotation.TopAppBarDefaultNavigation
import com.zenrevia.core.channel.sendEvent
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.request
import com.valdazo.longhuangf.api.CommonAPI
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.utils.UpdateUtils
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.launch

@TopAppBar(isShow = false)
@TopAppBarDefaultNavigation(false)
abstract class BaseMainActivity<BINDING: ViewBinding> : BindingActivity<BINDING>() {

    override fun initConfig(savedInstanceState: Bundle?) {
        //百度地图Key注册
        SDKInitializer.setAgreePrivacy(applicationContext, true)
        SDKInitializer.initialize(applicationContext)
        //友盟数据统计
        if (!UMConfigure.isInit) {
            UMConfigure.init(applicationContext, UMConfigure.DEVICE_TYPE_PHONE, "")
        }
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
        // The phone number comes from MMKVAccount, which holds whatever an earlier getUserInfo
        // stored, because this runs before the resume-time fetch.
        MobclickAgent.onProfileSignIn(MMKVAccount.Phone.get())
    }

    override fun initContentByLazy() {
        UpdateUtils.checkUpdate(this)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only on create, so account data is refreshed after the
        // user returns from other screens.
        getUserInfo()
    }

    private fun getUserInfo() {
        lifecycleScope.launch {
            request {
                api { CommonAPI.service.getUserInfo() }
                onSuccess {
                    // A null body is thrown as an EMPTY error, so the request fails and no stored
                    // account field is overwritten.
                    if (it == null) throw HttpException(HttpException.Type.EMPTY)
                    MMKVAccount.Id.set(it.id)
                    MMKVAccount.Phone.set(it.phone)
                    MMKVAccount.AgentId.set(it.agent_id)
                    MMKVAccount.UserName.set(it.username)
                    MMKVAccount.RealName.set(it.full_name)
                    MMKVAccount.Identity.set(it.identity)
                    // If customers_info is absent, null is stored for this status.
                    MMKVAccount.FaDaDaStatus.set(it.customers_info?.fadada_status)
                    MMKVAccount.ContractNum.set(it.contract_num)
                    MMKVAccount.SignContract.set(it.sign_contract)
                    // The event is sent only after every field is stored.
                    sendEvent(it)
                }
            }
        }
    }
}
