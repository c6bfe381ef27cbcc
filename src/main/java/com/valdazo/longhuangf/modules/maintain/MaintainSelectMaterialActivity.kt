/*
 * Lets the user pick quantities of maintenance materials grouped by tab and returns the chosen
 * items to the caller. On start it fetches the groups, adds one tab per group, copies quantities
 * from items passed in the intent's "data" extra, and shows the first group. Tab changes swap the
 * adapter's list. The plus and minus buttons change num on the shared entity objects, so counts
 * survive tab switches. Commit collects every item with num above zero across all groups.
 */
package com.valdazo.longhuangf.modules.maintain

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.annotation.TopAppBar
import com.zenrevia.core.ext.divider
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.gone
import com.zenrevia.ext.showToast
import com.zenrevia.ext.visible
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.google.android.material.tabs.TabLayout
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.MaintainAPI
import com.valdazo.longhuangf.databinding.ActivityMaintainSelectMaterialBinding
import com.valdazo.longhuangf.databinding.ItemMaintainSelectMaterialBinding
import com.valdazo.longhuangf.model.MaintainMaterialGroupEntity
import com.valdazo.longhuangf.model.MaintainMaterialItemEntity

@TopAppBar(isShow = false)
class MaintainSelectMaterialActivity : BindingActivity<ActivityMaintainSelectMaterialBinding>() {

    override fun initBinding() = ActivityMaintainSelectMaterialBinding.inflate(layoutInflater)

    /**
     * Each bind reads item.num, so a rebound row always shows the current count.
     */
    val adapter = Adapter()

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.divider { asSpace().size(resources.getDimensionPixelSize(R.dimen.divider)) }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab position indexes data because tabs are added in data's order. TabLayout
                // selects the first added tab before data is assigned, so this call then gets
                // null, which is why the success handler sets the first group's list itself.
                adapter.setNewInstance(data?.get(tab.position)?.info?.toMutableList())
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.btnCommit.doOnClick {
            val array = ArrayList<MaintainMaterialItemEntity>()
            // Scans all groups, not just the visible tab. For example, group A with counts 2 and 0
            // and group B with count 1 yields two items.
            data?.forEach { item -> item.info?.forEach { if (it.num > 0) array.add(it) } }
            if (array.isEmpty()) {
                showToast("请选择组件")
                return@doOnClick
            }
            // The returned entities are the same objects the adapter edited, so each carries its
            // chosen num.
            setResult(Activity.RESULT_OK, Intent().apply { putParcelableArrayListExtra("data", array) })
            finish()
        }
    }

    /**
     * Null until the first successful load. Its order matches the tab order.
     */
    private var data: List<MaintainMaterialGroupEntity>? = null

    override fun initContent(savedInstanceState: Bundle?) {
        getData()
    }

    private fun getData() {
        lifecycleScope.launchRequest {
            api { MaintainAPI.service.maintainMaterialList() }
            onStart { binding.statusLayout.show(ProgressStatus::class) }
            onSuccess {
                // An empty list is raised as an EMPTY HttpException, the type the failure handler
                // maps to the empty status.
                if (it.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                binding.tabLayout.visible()
                // Clears tabs from any earlier load so a reload does not append duplicates.
                binding.tabLayout.removeAllTabs()
                it.forEach { item ->
                    binding.tabLayout.addTab(binding.tabLayout.newTab().setText(item.name).setTag(item.group_id))
                }
                data = it
                // Earlier selections are matched by materiel_id onto the freshly loaded entities.
                // Selected ids missing from the new list are dropped, and all other items keep the
                // num the server sent.
                val list = intent.getParcelableArrayListExtra<MaintainMaterialItemEntity>("data")
                list?.forEach { i ->
                    data!!.forEach { all ->
                        all.info?.forEach { item ->
                            if (i.materiel_id == item.materiel_id) item.num = i.num
                        }
                    }
                }
                // Safe to index 0 because empty results were rejected above.
                adapter.setNewInstance(it[0].info?.toMutableList())
                binding.statusLayout.showSuccess()
            }
            onFailed {
                // Tabs are hidden so only the status view remains.
                binding.tabLayout.gone()
                when (it.type) {
                    HttpException.Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class)
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(EmptyStatus::class, it.message)
                }
            }
        }
    }

    class Adapter : BindingAdapter<MaintainMaterialItemEntity, ItemMaintainSelectMaterialBinding>() {
        override fun convert(
            holder: BaseViewHolder,
            binding: ItemMaintainSelectMaterialBinding,
            item: MaintainMaterialItemEntity
        ) {
            binding.tvName.text = item.materiel_name
            binding.tvGroup.text = item.brand_name
            binding.tvNum.text = item.num.toString()
            // Rows with a positive count are tinted with the primary color, and all others use the
            // on-surface color.
            if (item.num > 0) {
                binding.tvName.setTextColor(context.attrColor(R.attr.colorPrimary))
                binding.tvGroup.setTextColor(context.attrColor(R.attr.colorPrimary))
                binding.tvNum.setTextColor(context.attrColor(R.attr.colorPrimary))
            } else {
                binding.tvName.setTextColor(context.attrColor(R.attr.colorOnSurface))
                binding.tvGroup.setTextColor(context.attrColor(R.attr.colorOnSurface))
                binding.tvNum.setTextColor(context.attrColor(R.attr.colorOnSurface))
            }
            binding.ivAdd.setOnClickListener {
                // No upper limit. The text is updated in place instead of rebinding the row.
                item.num++
                if (item.num > 0) {
                    binding.tvName.setTextColor(context.attrColor(R.attr.colorPrimary))
                    binding.tvGroup.setTextColor(context.attrColor(R.attr.colorPrimary))
                    binding.tvNum.setTextColor(context.attrColor(R.attr.colorPrimary))
                }
                binding.tvNum.text = item.num.toString()
            }
            binding.ivRemove.setOnClickListener {
                // The guard keeps num from going below zero, so the commit filter never sees
                // negatives.
                if (item.num > 0) {
                    item.num--
                    if (item.num <= 0) {
                        binding.tvName.setTextColor(context.attrColor(R.attr.colorOnSurface))
                        binding.tvGroup.setTextColor(context.attrColor(R.attr.colorOnSurface))
                        binding.tvNum.setTextColor(context.attrColor(R.attr.colorOnSurface))
                    }
                }
                // Runs even when num was already zero, which just rewrites the same value.
                binding.tvNum.text = item.num.toString()
            }
        }
    }
}
