/*
 * Shows a fixed list of text labels and, when one is tapped, either opens another screen or runs a
 * network request whose result opens a web page. initContent fills the adapter with six labels.
 * initConfig sets up the list and a click handler that matches the tapped label by exact string.
 * Both places hold the same label strings. If a label is changed in one but not the other, that
 * row does nothing, because the when has no else branch.
 */
package com.valdazo.longhuangf.modules.other

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.core.ext.divider
import com.zenrevia.core.ext.doOnItemClick
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.ext.showToast
import com.zenrevia.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.MaintainAPI
import com.valdazo.longhuangf.databinding.ActivityDebugBinding
import com.valdazo.longhuangf.modules.order.AddOrderIndustryActivity
import com.valdazo.longhuangf.modules.order.OrderIndustryListActivity
import com.valdazo.longhuangf.modules.order.OrderInfoEditActivity
import com.valdazo.longhuangf.modules.partners.PartnersListActivity
import com.valdazo.longhuangf.web.startWebActivity
import androidx.lifecycle.lifecycleScope

class DebugActivity : BindingActivity<ActivityDebugBinding>() {

    /**
     * One adapter instance is shared by the list setup, the click lookup and the content fill, so
     * they all see the same data.
     */
    private val adapter = Adapter()

    override fun initBinding(): ActivityDebugBinding {
        return ActivityDebugBinding.inflate(layoutInflater)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        // The subtitle is fixed display text and is not read back anywhere in this activity.
        supportActionBar?.subtitle = "https://service-operation.example/api/system/"
        binding.recyclerView.adapter = adapter
        binding.recyclerView.divider {
            color(attrColor(R.attr.colorOutline))
            size(resourcesDimensionPixelSize(R.dimen.divider))
        }
        // The handler reads the label at the tapped position from adapter.data and dispatches on
        // its text. A label with no matching branch is ignored.
        adapter.doOnItemClick { _, _, position ->
            when (adapter.data[position]) {
                "电站详情4475" -> {
                    // Opens the edit screen with a hard-coded order id, passed as a String extra
                    // under the key "order_id".
                    startActivity(OrderInfoEditActivity::class) {
                        putExtra("order_id", "4475");
                    }
                }
                "廊坊银行开户" -> {
                    // The request runs in lifecycleScope, so it is tied to this activity's
                    // lifecycle. onSuccess passes the returned value directly to startWebActivity,
                    // and onEnd closes the loading indicator that onStart opened.
                    lifecycleScope.launchRequest {
                        api { MaintainAPI.service.getLangFang() }
                        onStart { showLoading("处理中") }
                        onSuccess { startWebActivity("开户申请", it) }
                        onFailed { it.message.showToast() }
                        onEnd { hideLoading() }
                    }
                }
                "廊坊银行代授权" -> {
                    // This has the same request shape as the previous branch. Only the endpoint
                    // and the web page title differ.
                    lifecycleScope.launchRequest {
                        api { MaintainAPI.service.getEmpower() }
                        onStart { showLoading("处理中") }
                        onSuccess { startWebActivity("代理授权", it) }
                        onFailed { it.message.showToast() }
                        onEnd { hideLoading() }
                    }
                }
                "合作方列表" -> {
                    startActivity(PartnersListActivity::class)
                }
                "自主工商业电站" -> {
                    startActivity(OrderIndustryListActivity::class)
                }
                "创建自主工商业" -> {
                    startActivity(AddOrderIndustryActivity::class)
                }
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // setNewInstance replaces the adapter's data with this list. The order of the entries sets
        // the row positions that the click handler reads from.
        adapter.setNewInstance(
            arrayListOf(
                "电站详情4475",
                "廊坊银行开户",
                "廊坊银行代授权",
                "合作方列表",
                "自主工商业电站",
                "创建自主工商业",
            )
        )
    }

    /**
     * Shows each label in the platform's simple_list_item_1 layout by setting the text of its
     * text1 view.
     */
    private class Adapter : BaseQuickAdapter<String, BaseViewHolder>(
        android.R.layout.simple_list_item_1
    ) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(android.R.id.text1, item)
        }
    }
}
