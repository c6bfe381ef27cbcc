/*
 * Home screen fragment that shows an operations summary. It reloads the summary each time it
 * resumes. It then fills the inspection and maintenance counters, a four-cell statistics grid and
 * the titles of four tabs. Each tab title can carry a count of items waiting for action. The tabs
 * page through four list fragments in a ViewPager2. The buttons open other activities or post an
 * event. When the request fails or a section of the response is null, text fields fall back to
 * "---" and tab titles lose their counts.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingFragment
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.adapter.BoxFragmentAdapter
import com.zenrevia.core.annotation.Title
import com.zenrevia.core.channel.sendEvent
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.style
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.utils.SpanUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.ManageAPI
import com.valdazo.longhuangf.databinding.FragmentHomeListBinding
import com.valdazo.longhuangf.databinding.FragmentMainHomeOperationFormalBinding
import com.valdazo.longhuangf.databinding.ItemMainHomeModelBinding
import com.valdazo.longhuangf.model.JumpOrderGroupCountEvent
import com.valdazo.longhuangf.modules.inspection.InspectionActivity
import com.valdazo.longhuangf.modules.inspectionTask.InspectionTaskActivity
import com.valdazo.longhuangf.modules.main.HomeOperationDataActivity
import com.valdazo.longhuangf.modules.maintain.MaintainListActivity
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

@Title("首页")
class MainHomeOperationFormalFragment :
    BindingFragment<FragmentMainHomeOperationFormalBinding>() {

    /**
     * Always holds exactly these four items, and operationHome writes their counts by index 0..3,
     * so reordering this list changes which value lands in which cell.
     */
    private val modelAdapter = ModelAdapter().apply {
        setNewInstance(
            arrayListOf(
                ModelItem("当前总功率", R.drawable.ic_home_operation_all_power),
                ModelItem("正常电站", R.drawable.ic_home_operation_order),
                ModelItem("故障电站", R.drawable.ic_home_operation_order_error),
                ModelItem("离线电站", R.drawable.ic_home_operation_order_offline)
            )
        )
    }

    /**
     * Order must match the tab indices 0..3 that operationHome uses for titles, because the
     * TabLayoutMediator pairs tab N with page N.
     */
    private val fragments = arrayListOf<BindingFragment<FragmentHomeListBinding>>(
        HomeAcceptListFragment(),
        HomeInspectionListFragment(),
        HomeInspectionTaskListFragment(),
        HomeMaintainListFragment()
    )
    /**
     * Built lazily so it is first created when initConfig assigns it to the pager, with this
     * fragment as host.
     */
    private val adapter by lazy { BoxFragmentAdapter(this, fragments) }

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMainHomeOperationFormalBinding {
        return FragmentMainHomeOperationFormalBinding.inflate(inflater, container, false)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.recyclerModelView.adapter = modelAdapter
        // The limit is far above the four pages, so every list fragment stays created once the
        // pager is laid out.
        binding.viewPager.offscreenPageLimit = 666
        binding.viewPager.adapter = adapter
        // The configure callback is empty, so tabs start without text, and their titles only
        // appear after operationHome sets them.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.btnOrder.doOnClick {
            // Posts an event with a null argument instead of starting an activity here.
            sendEvent(JumpOrderGroupCountEvent(null))
        }
        binding.btnInspection.doOnClick {
            startActivity(InspectionActivity::class)
        }
        binding.btnInspectionTask.doOnClick {
            startActivity(InspectionTaskActivity::class)
        }
        binding.btnMaintain.doOnClick {
            startActivity(MaintainListActivity::class)
        }
        binding.btnData.doOnClick {
            startActivity(HomeOperationDataActivity::class)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from any activity opened above reloads all counts.
        onRefresh()
    }

    override fun initContentByLazy() {
    }

    override fun onReselected() {
        // Expands the app bar with animation when this screen's tab is selected again.
        binding.appbarLayout.setExpanded(true, true)
    }

    /**
     * The argument is ignored, and every refresh performs the same homepage request.
     */
    override fun onRefresh(any: Any?) = operationHome()

    /** 首页 */
    private fun operationHome() {
        // The api block runs the call, then onSuccess or onFailed updates the views, and the
        // success body may be null.
        lifecycleScope.launchRequest {
            api {
                ManageAPI.service.maintainHomepage()
            }
            onSuccess {
                if (it?.inspection != null) {
                    // The total sums all five states, for example wait 2, ing 1, fail 0, end 3,
                    // success 4 gives 10.
                    val number =
                        it.inspection.wait + it.inspection.ing +
                                it.inspection.fail + it.inspection.end + it.inspection.success
                    binding.tvInspectionAll.text = number.toString()
                    binding.tvInspectionIng.text = it.inspection.ing.toString()
                } else {
                    binding.tvInspectionAll.text = "---"
                    binding.tvInspectionIng.text = "---"
                }
                if (it?.status != null) {
                    // The maintenance total sums three states, and the second field shows only the
                    // dispatch count.
                    val number = it.status.unsettled + it.status.dispatch + it.status.complete
                    binding.tvMaintainAll.text = number.toString()
                    binding.tvMaintainDispatch.text = it.status.dispatch.toString()
                } else {
                    binding.tvMaintainAll.text = "---"
                    binding.tvMaintainDispatch.text = "---"
                }
                // The value arrives as a string. Text that does not parse gives a null count,
                // which the adapter shows as "---".
                if (it?.freeze?.component_all != null) {
                    val format = DecimalFormat("#.#")
                    val bigDecimal = it.freeze.component_all.toBigDecimalOrNull()
                    // The unit is picked from the integer part. "2500000" gives 2.5, shown as
                    // "2.5MWp". "12345" gives 12.345, formatted as "12.3kWp". "1000" is not above
                    // 1000, so it prints "1000Wp". The "#.#" pattern keeps at most one decimal.
                    modelAdapter.data[0].count = when {
                        bigDecimal == null -> null

                        bigDecimal.toInt() > 1000000 ->
                            format.format(bigDecimal.divide(BigDecimal.valueOf(1000000))) + "MWp"

                        // The explicit scale of the input's scale plus 3 keeps division by 1000
                        // exact before DecimalFormat rounds it.
                        bigDecimal.toInt() > 1000 ->
                            format.format(
                                bigDecimal.divide(
                                    BigDecimal.valueOf(1000),
                                    bigDecimal.scale() + 3,
                                    RoundingMode.HALF_EVEN
                                )
                            ) + "kWp"

                        else -> format.format(bigDecimal) + "Wp"
                    }
                } else {
                    modelAdapter.data[0].count = null
                }
                if (it?.detail != null) {
                    // Counts go into grid positions 1..3 in the order of the items defined at the
                    // top.
                    modelAdapter.data[1].count = it.detail.line_count.toString()
                    modelAdapter.data[2].count = it.detail.warning_count.toString()
                    modelAdapter.data[3].count = it.detail.wait_count.toString()
                } else {
                    modelAdapter.data[1].count = null
                    modelAdapter.data[2].count = null
                    modelAdapter.data[3].count = null
                }
                // One range notification after all four counts are written redraws the whole grid
                // together.
                modelAdapter.notifyItemRangeChanged(0, modelAdapter.itemCount)
                if (it?.handle != null) {
                    // A count is appended only when it is non-zero, in half-size text. For
                    // example, accept_count 3 gives "电站验收(3)" with "(3)" smaller, and 0 leaves the
                    // plain label.
                    binding.tabLayout.getTabAt(0)?.let { tab ->
                        val span = SpanUtils("电站验收")
                        if (it.handle.accept_count != 0) {
                            span.append("(${it.handle.accept_count})".style {
                                setTextSizeRelative(0.5f)
                            })
                        }
                        // The SpanUtils builder is turned into a styled CharSequence by
                        // spanToString before being set as the tab text.
                        tab.text = spanToString(span)
                    }
                    binding.tabLayout.getTabAt(1)?.let { tab ->
                        val span = SpanUtils("电站巡检")
                        if (it.handle.inspection_count != 0) {
                            span.append("(${it.handle.inspection_count})".style {
                                setTextSizeRelative(0.5f)
                            })
                        }
                        tab.text = spanToString(span)
                    }
                    binding.tabLayout.getTabAt(2)?.let { tab ->
                        val span = SpanUtils("电站抽检")
                        if (it.handle.task_count != 0) {
                            span.append("(${it.handle.task_count})".style {
                                setTextSizeRelative(0.5f)
                            })
                        }
                        tab.text = spanToString(span)
                    }
                    binding.tabLayout.getTabAt(3)?.let { tab ->
                        val span = SpanUtils("电站运维")
                        if (it.handle.maintain_count != 0) {
                            span.append("(${it.handle.maintain_count})".style {
                                setTextSizeRelative(0.5f)
                            })
                        }
                        tab.text = spanToString(span)
                    }
                } else {
                    binding.tabLayout.getTabAt(0)?.text = "电站验收"
                    binding.tabLayout.getTabAt(1)?.text = "电站巡检"
                    binding.tabLayout.getTabAt(2)?.text = "电站抽检"
                    binding.tabLayout.getTabAt(3)?.text = "电站运维"
                }
            }
            // Only text fields and tab titles are reset here, and the statistics grid keeps
            // whatever counts it showed before.
            onFailed {
                binding.tvInspectionAll.text = "---"
                binding.tvInspectionIng.text = "---"
                binding.tvMaintainAll.text = "---"
                binding.tvMaintainDispatch.text = "---"
                binding.tabLayout.getTabAt(0)?.text = "电站验收"
                binding.tabLayout.getTabAt(1)?.text = "电站巡检"
                binding.tabLayout.getTabAt(2)?.text = "电站抽检"
                binding.tabLayout.getTabAt(3)?.text = "电站运维"
            }
        }
    }

    /**
     * Concatenates the builder's text pieces and then applies each piece's styles to its own
     * character range. For "电站验收" (4 chars) plus "(3)" (3 chars), styles cover 0..4 and 4..7.
     * Reading styles[index] requires one style list per text piece.
     */
    private fun spanToString(span: SpanUtils): CharSequence {
        val str = StringBuilder().apply {
            span.textConstructor.forEach {
                append(it)
            }
        }.toString()
        var startIndex = 0
        return SpannableString(str).apply {
            span.textConstructor.forEachIndexed { index, sequence ->
                val endIndex = startIndex + sequence.length
                span.styles[index].forEach { characterStyle ->
                    setSpan(characterStyle, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                // Advancing by each piece's length keeps ranges contiguous and aligned with the
                // concatenated string.
                startIndex += sequence.length
            }
        }
    }

    /**
     * count is mutable so operationHome can update items in place, and null means no value, shown
     * as "---".
     */
    data class ModelItem(val name: String, @DrawableRes val icon: Int, var count: String? = null)

    private class ModelAdapter : BindingAdapter<ModelItem, ItemMainHomeModelBinding>() {
        override fun convert(
            holder: BaseViewHolder,
            binding: ItemMainHomeModelBinding,
            item: ModelItem
        ) {
            binding.tvName.text = item.name
            // A null count displays "---", matching the placeholder used for the other fields.
            binding.tvCount.text = item.count ?: "---"
            binding.ivIcon.setImageResource(item.icon)
        }

        /**
         * Payloads are ignored, and a partial update rebinds the whole item just like a full bind.
         */
        override fun convert(
            holder: BaseViewHolder,
            binding: ItemMainHomeModelBinding,
            item: ModelItem,
            payloads: List<Any>
        ) {
            convert(holder, binding, item)
        }
    }

}
