/*
 * Loads the BOM detail for an order and shows it as one tab per group over a shared list. It posts
 * the "design_data" parcelable list and the "order_id" from the launching intent. The response is
 * a list of groups, and each index becomes a tab. Selecting a tab swaps the adapter's data to that
 * group. A status layout shows progress, empty, network or error states around the request.
 */
package com.valdazo.longhuangf.modules.node

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.ext.divider
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.gson
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.http.ext.toRequestBody
import com.zenrevia.statusLayout.status.ProgressStatus
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.databinding.ActivityNode6BomBinding
import com.valdazo.longhuangf.databinding.ItemDesignBomBinding
import com.valdazo.longhuangf.model.Node6BomItemEntity

class Node6BomActivity : BindingActivity<ActivityNode6BomBinding>(),
    TabLayout.OnTabSelectedListener {
    override fun initBinding() = ActivityNode6BomBinding.inflate(layoutInflater)
    val adapter = Adapter()
    /**
     * Holds the last successful response, indexed by tab position so tab selection can read it
     * later; null until the first success.
     */
    private var entity: List<List<Node6BomItemEntity>?>? = null
    override fun initConfig(savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.divider {
            color(attrColor(android.R.attr.colorBackground)).size(resourcesDimensionPixelSize(R.dimen.divider))
        }

    }

    override fun initContent(savedInstanceState: Bundle?) {
        getBomDetail()
    }

    private fun getBomDetail() {
        lifecycleScope.launchRequest {
            api {
                val bomDetailData =
                    intent.getParcelableArrayListExtra<Node6BomItemEntity>("design_data")
                val jsonObject = JsonObject()
                jsonObject.add("design_data", gson.toJsonTree(bomDetailData))
                jsonObject.addProperty(
                    "order_id",
                    intent.getStringExtra("order_id")
                )
                OrderAPI.service.getBomDetail(jsonObject.toRequestBody())
            }
            onStart { binding.statusLayout.show(ProgressStatus::class) }
            onSuccess {
                // A null or empty response throws here, so no tabs are built and the first group
                // is never read from an empty list.
                if (it.isNullOrEmpty()) throw NullPointerException()
                entity = it
                // The listener is detached while the tabs are rebuilt, because adding the first
                // tab selects it and would otherwise fire onTabSelected in the middle of the
                // rebuild; the selected group is loaded once, after the loop.
                binding.tabLayout.removeOnTabSelectedListener(this@Node6BomActivity)
                binding.tabLayout.removeAllTabs()
                // The first tab is the total BOM, the rest are numbered
                for (i in it.indices) {
                    // For example, three groups give the tabs "总BOM", "BOM1" and "BOM2", in
                    // response order.
                    binding.tabLayout.addTab(binding.tabLayout.newTab().also { tab ->
                        tab.text = if (i == 0) "总BOM" else "BOM$i"
                    })
                }
                binding.tabLayout.addOnTabSelectedListener(this@Node6BomActivity)
                // After the rebuild the selected tab is the first one added, so the total BOM
                // group is shown first; a null group passes null to the adapter.
                adapter.setNewInstance(it[binding.tabLayout.selectedTabPosition]?.toMutableList())
                binding.statusLayout.showSuccess()
            }
            onFailed {
                // EMPTY and NETWORK failures get their own status pages, and every other type
                // shows the exception message.
                when (it.type) {
                    HttpException.Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class)

                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)

                    else -> binding.statusLayout.show(ErrorStatus::class, it.message)

                }
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Reads the layout's selected position rather than the tab argument; positions match
        // entity indices because one tab was added per group, in order.
        adapter.setNewInstance(entity?.get(binding.tabLayout.selectedTabPosition)?.toMutableList())
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }


    /**
     * Binds one BOM row: code, name, num and type text on a surface-coloured background.
     */
    class Adapter : BindingAdapter<Node6BomItemEntity, ItemDesignBomBinding>() {
        override fun convert(
            holder: BaseViewHolder, binding: ItemDesignBomBinding, item: Node6BomItemEntity
        ) {
            binding.root.setBackgroundColor(context.attrColor(R.attr.colorSurface))
            binding.tvCode.text = item.code
            binding.tvName.text = item.name
            binding.tvNum.text = item.num
            binding.tvType.text = item.type
        }
    }
}
