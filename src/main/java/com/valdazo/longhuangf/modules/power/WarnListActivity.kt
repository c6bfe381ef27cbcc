/*
 * Shows the warnings of one device as a list, with loading, empty, network and error states. On
 * first display and on each retry, it reads the id and sn_code extras from the launching intent.
 * It then requests the warning list through SnInfoAPI in lifecycleScope, which ties the request to
 * the activity's lifecycle. The status layout shows progress when the request starts, and a
 * successful result replaces the adapter's data and shows the list. The nested adapter binds each
 * entry's code, message and time.
 */
package com.valdazo.longhuangf.modules.power

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.api.SnInfoAPI
import com.valdazo.longhuangf.databinding.ActivityWarnListBinding
import com.valdazo.longhuangf.databinding.ItemWarnBinding
import com.valdazo.longhuangf.model.WarnItemEntity

/**
 * 预警列表
 */
class WarnListActivity : BindingActivity<ActivityWarnListBinding>() {

    private val adapter = Adapter()

    override fun initBinding() = ActivityWarnListBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        // The retry action of any failure state runs the same request again with the intent's
        // extras.
        binding.statusLayout.setOnRetryListener { onRefresh() }
        binding.recyclerView.adapter = adapter
    }

    override fun initContent(savedInstanceState: Bundle?) {
        onRefresh()
    }

    override fun onRefresh(any: Any?) {
        // Either extra may be null and is passed to getWarnList unchanged.
        getData(intent.getStringExtra("id"),intent.getStringExtra("sn_code"))
    }

    private fun getData(id:String?,snCode:String?) {
        lifecycleScope.launchRequest<MutableList<WarnItemEntity>?> {
            api { SnInfoAPI.service.getWarnList(id,snCode) }
            onStart {
                binding.statusLayout.show<ProgressStatus>()
            }
            onSuccess {
                // A null or empty list is raised as an EMPTY HttpException, the type onFailed maps
                // to the empty status.
                if (it.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                // setNewInstance replaces the current rows with this list rather than appending,
                // so a refresh never duplicates entries.
                adapter.setNewInstance(it)
                binding.statusLayout.showSuccess()
            }
            onFailed {
                when (it.type) {
                    HttpException.Type.EMPTY -> binding.statusLayout.show<EmptyStatus>(msg = "暂无故障")
                    HttpException.Type.NETWORK -> binding.statusLayout.show<NetworkStatus>()
                    else -> binding.statusLayout.show<ErrorStatus>(msg = it.message)
                }
            }
        }
    }

    private class Adapter : BindingAdapter<WarnItemEntity, ItemWarnBinding>() {
        override fun convert(
            holder: BaseViewHolder,
            binding: ItemWarnBinding,
            item: WarnItemEntity
        ) {
            binding.tvSnCode.text = item.sn_code
            binding.tvWarningMsg.text = item.warning_msg
            binding.tvCreateTime.text = item.create_time
        }
    }

}
