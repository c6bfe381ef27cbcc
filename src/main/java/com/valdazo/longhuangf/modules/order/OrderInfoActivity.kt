/*
 * Shows one order's detail screen. It loads the order and its power statistics through two request
 * objects keyed by the "order_id" extra, and it hands them this activity. The results fill a
 * header card, a node list, six statistic rows and four chart fragments. Inverter tabs switch the
 * charts and the fault count between station-wide data and one inverter's data. Tapping a node
 * opens a per-node activity with shared order extras. When launched with "isAccept", a floating
 * button opens a dialog that submits the acceptance and closes the screen.
 */
package com.valdazo.longhuangf.modules.order

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.utils.OpenMapUtils
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.adapter.BoxFragmentAdapter
import com.zenrevia.core.annotation.TopAppBar
import com.zenrevia.core.ext.doOnItemClick
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.dp2px
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.gone
import com.zenrevia.ext.setText
import com.zenrevia.ext.showToast
import com.zenrevia.ext.style
import com.zenrevia.ext.visible
import com.zenrevia.http.ext.launchRequest
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.ActivityOrderInfoBinding
import com.valdazo.longhuangf.databinding.ItemOrderInfoNodeBinding
import com.valdazo.longhuangf.databinding.ItemOrderPowerBinding
import com.valdazo.longhuangf.model.OrderInfoEntity
import com.valdazo.longhuangf.model.PowerInfoEntity
import com.valdazo.longhuangf.model.PowerItem
import com.valdazo.longhuangf.modules.charts.fragment.BaseChartsPowerFragment
import com.valdazo.longhuangf.modules.main.fragment.ChartsFragmentsFactory
import com.valdazo.longhuangf.modules.node.Node10Activity
import com.valdazo.longhuangf.modules.node.Node11Activity
import com.valdazo.longhuangf.modules.node.Node12Activity
import com.valdazo.longhuangf.modules.node.Node13Activity
import com.valdazo.longhuangf.modules.node.Node20Activity
import com.valdazo.longhuangf.modules.node.Node21Activity
import com.valdazo.longhuangf.modules.node.Node22Activity
import com.valdazo.longhuangf.modules.node.Node23Activity
import com.valdazo.longhuangf.modules.node.Node24Activity
import com.valdazo.longhuangf.modules.node.Node25Activity
import com.valdazo.longhuangf.modules.node.Node26Activity
import com.valdazo.longhuangf.modules.node.Node27Activity
import com.valdazo.longhuangf.modules.node.Node2Activity
import com.valdazo.longhuangf.modules.node.Node3Activity
import com.valdazo.longhuangf.modules.node.Node4Activity
import com.valdazo.longhuangf.modules.node.Node50Activity
import com.valdazo.longhuangf.modules.node.Node51Activity
import com.valdazo.longhuangf.modules.node.Node52Activity
import com.valdazo.longhuangf.modules.node.Node53Activity
import com.valdazo.longhuangf.modules.node.Node54Activity
import com.valdazo.longhuangf.modules.node.Node55Activity
import com.valdazo.longhuangf.modules.node.Node5Activity
import com.valdazo.longhuangf.modules.node.Node60Activity
import com.valdazo.longhuangf.modules.node.Node61Activity
import com.valdazo.longhuangf.modules.node.Node62Activity
import com.valdazo.longhuangf.modules.node.Node63Activity
import com.valdazo.longhuangf.modules.node.Node64Activity
import com.valdazo.longhuangf.modules.node.Node65Activity
import com.valdazo.longhuangf.modules.node.Node66Activity
import com.valdazo.longhuangf.modules.node.Node67Activity
import com.valdazo.longhuangf.modules.node.Node68Activity
import com.valdazo.longhuangf.modules.node.Node69Activity
import com.valdazo.longhuangf.modules.node.Node6Activity
import com.valdazo.longhuangf.modules.node.Node70Activity
import com.valdazo.longhuangf.modules.node.Node71Activity
import com.valdazo.longhuangf.modules.node.Node72Activity
import com.valdazo.longhuangf.modules.node.Node73Activity
import com.valdazo.longhuangf.modules.node.Node74Activity
import com.valdazo.longhuangf.modules.node.Node75Activity
import com.valdazo.longhuangf.modules.node.Node76Activity
import com.valdazo.longhuangf.modules.node.Node77Activity
import com.valdazo.longhuangf.modules.node.Node7Activity
import com.valdazo.longhuangf.modules.node.Node8Activity
import com.valdazo.longhuangf.modules.node.Node9Activity
import com.valdazo.longhuangf.modules.order.dialog.AuditingDialog
import java.text.DecimalFormat

/**
 * isShow = false is passed to the TopAppBar annotation, and the transition callbacks below handle
 * the toolbar in this layout. The class is its own MotionLayout and TabLayout listener, and both
 * listeners are registered in initConfig.
 */
@TopAppBar(isShow = false)
class OrderInfoActivity : BindingActivity<ActivityOrderInfoBinding>(), MotionLayout.TransitionListener,
    TabLayout.OnTabSelectedListener {

    /**
     * Null until the order data is loaded. The address button and the node extras read it with
     * null-safe access. Before loading, the map button shows the coordinate error toast and node
     * intents carry null order fields.
     */
    internal var dataInfo: OrderInfoEntity? = null
    /**
     * It must be assigned before any tab in tabSnLayout is selected. onTabSelected reads it in
     * both branches, and reading an unassigned lateinit property throws.
     */
    internal lateinit var powerInfoEntity: PowerInfoEntity
    /**
     * Backs recyclerNodeView. Each item's id chooses both its icon in NodeAdapter and the activity
     * opened by the click handler in initConfig.
     */
    internal val nodeAdapter = NodeAdapter()
    /**
     * Built once, on first use. onTabSelected gives index 0 to 3 the hour, day, month and year
     * series. Any fragment past index 3 gets no data.
     */
    internal val chartsFragments: ArrayList<BaseChartsPowerFragment> by lazy { ChartsFragmentsFactory() }
    /**
     * Uses the same list as onTabSelected, so pager pages and chart updates refer to the same
     * fragment instances by index.
     */
    private val chartsFragmentAdapter by lazy { BoxFragmentAdapter(this, chartsFragments) }
    /**
     * Rows appear in recyclerPowerStatisticsView in this order. PowerAdapter picks scaled or
     * approximate formatting for each row based on its unit suffix.
     */
    internal val powerAdapter = PowerAdapter().apply {
        setNewInstance(
            arrayListOf(
                PowerItem("当日电量", "Wh"),
                PowerItem("7日电量平均值", "Wh"),
                PowerItem("当月电量", "Wh"),
                PowerItem("当日收益(元)", null),
                PowerItem("当月收益(元)", null),
                PowerItem("累计收益(元)", null),
            )
        )
    }

    override fun initBinding(): ActivityOrderInfoBinding {
        return ActivityOrderInfoBinding.inflate(layoutInflater)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        // Registered before any data arrives. From then on, onTransitionChange and
        // onTransitionCompleted write to arcView, cardBaseData and toolbar.
        binding.motionLayout.setTransitionListener(this)
        // Retry repeats both initial requests with the same order_id extra, the same calls
        // initContent makes.
        binding.statusLayout.setOnRetryListener {
            getInfo(intent.getStringExtra("order_id"))
            getData(intent.getStringExtra("order_id"))
        }
        binding.recyclerNodeView.adapter = nodeAdapter
        binding.recyclerPowerStatisticsView.adapter = powerAdapter
        binding.viewStatisticsPager.adapter = chartsFragmentAdapter
        // Tab titles come from the fragment adapter by position, so tab i always labels page i.
        // attach needs the pager adapter to be set first, which the line above does.
        TabLayoutMediator(binding.tabStatisticsLayout, binding.viewStatisticsPager) { tab, position ->
            tab.text = chartsFragmentAdapter.getTitle(position)
        }.attach()
        // Selecting a tab in tabSnLayout calls onTabSelected. The tab's tag decides whether
        // station-wide or per-inverter data is shown.
        binding.tabSnLayout.addOnTabSelectedListener(this)
        // Dispatches on the tapped node's id string. Each listed id opens its own activity, with
        // extras added by the putExtra extension below. Any other id only shows a toast. Ids 6,
        // 12, 50, 66 and 72 to 77 open activities here but get the default icon in NodeAdapter.
        // Adding a node therefore means editing both when blocks.
        nodeAdapter.doOnItemClick { _, _, position ->
            when (nodeAdapter.data[position].id) {
                "2" -> startActivity(Node2Activity::class) { putExtra(nodeAdapter.data[position]) }
                "3" -> startActivity(Node3Activity::class) { putExtra(nodeAdapter.data[position]) }
                "4" -> startActivity(Node4Activity::class) { putExtra(nodeAdapter.data[position]) }
                "5" -> startActivity(Node5Activity::class) { putExtra(nodeAdapter.data[position]) }
                "6" -> startActivity(Node6Activity::class) { putExtra(nodeAdapter.data[position]) }
                "7" -> startActivity(Node7Activity::class) { putExtra(nodeAdapter.data[position]) }
                "8" -> startActivity(Node8Activity::class) { putExtra(nodeAdapter.data[position]) }
                "9" -> startActivity(Node9Activity::class) { putExtra(nodeAdapter.data[position]) }
                "10" -> startActivity(Node10Activity::class) { putExtra(nodeAdapter.data[position]) }
                "11" -> startActivity(Node11Activity::class) { putExtra(nodeAdapter.data[position]) }
                "12" -> startActivity(Node12Activity::class) { putExtra(nodeAdapter.data[position]) }
                "13" -> startActivity(Node13Activity::class) { putExtra(nodeAdapter.data[position]) }
                "20" -> startActivity(Node20Activity::class) { putExtra(nodeAdapter.data[position]) }
                "21" -> startActivity(Node21Activity::class) { putExtra(nodeAdapter.data[position]) }
                "22" -> startActivity(Node22Activity::class) { putExtra(nodeAdapter.data[position]) }
                "23" -> startActivity(Node23Activity::class) { putExtra(nodeAdapter.data[position]) }
                "24" -> startActivity(Node24Activity::class) { putExtra(nodeAdapter.data[position]) }
                "25" -> startActivity(Node25Activity::class) { putExtra(nodeAdapter.data[position]) }
                "26" -> startActivity(Node26Activity::class) { putExtra(nodeAdapter.data[position]) }
                "27" -> startActivity(Node27Activity::class) { putExtra(nodeAdapter.data[position]) }
                "50" -> startActivity(Node50Activity::class) { putExtra(nodeAdapter.data[position]) }
                "51" -> startActivity(Node51Activity::class) { putExtra(nodeAdapter.data[position]) }
                "52" -> startActivity(Node52Activity::class) { putExtra(nodeAdapter.data[position]) }
                "53" -> startActivity(Node53Activity::class) { putExtra(nodeAdapter.data[position]) }
                "54" -> startActivity(Node54Activity::class) { putExtra(nodeAdapter.data[position]) }
                "55" -> startActivity(Node55Activity::class) { putExtra(nodeAdapter.data[position]) }
                "60" -> startActivity(Node60Activity::class) { putExtra(nodeAdapter.data[position]) }
                "61" -> startActivity(Node61Activity::class) { putExtra(nodeAdapter.data[position]) }
                "62" -> startActivity(Node62Activity::class) { putExtra(nodeAdapter.data[position]) }
                "63" -> startActivity(Node63Activity::class) { putExtra(nodeAdapter.data[position]) }
                "64" -> startActivity(Node64Activity::class) { putExtra(nodeAdapter.data[position]) }
                "65" -> startActivity(Node65Activity::class) { putExtra(nodeAdapter.data[position]) }
                "66" -> startActivity(Node66Activity::class) { putExtra(nodeAdapter.data[position]) }
                "67" -> startActivity(Node67Activity::class) { putExtra(nodeAdapter.data[position]) }
                "68" -> startActivity(Node68Activity::class) { putExtra(nodeAdapter.data[position]) }
                "69" -> startActivity(Node69Activity::class) { putExtra(nodeAdapter.data[position]) }
                "70" -> startActivity(Node70Activity::class) { putExtra(nodeAdapter.data[position]) }
                "71" -> startActivity(Node71Activity::class) { putExtra(nodeAdapter.data[position]) }
                "72" -> startActivity(Node72Activity::class) { putExtra(nodeAdapter.data[position]) }
                "73" -> startActivity(Node73Activity::class) { putExtra(nodeAdapter.data[position]) }
                "74" -> startActivity(Node74Activity::class) { putExtra(nodeAdapter.data[position]) }
                "75" -> startActivity(Node75Activity::class) { putExtra(nodeAdapter.data[position]) }
                "76" -> startActivity(Node76Activity::class) { putExtra(nodeAdapter.data[position]) }
                "77" -> startActivity(Node77Activity::class) { putExtra(nodeAdapter.data[position]) }
                else -> "无法查看此信息".showToast()
            }
        }
        // Acceptance mode is on only when the launching intent sets isAccept to true. Otherwise
        // the title and the floating button keep their layout defaults.
        if (intent.getBooleanExtra("isAccept", false)) {
            setTitle("电站验收")
            binding.fabAccept.visible()
            binding.fabAccept.doOnClick {
                // A new dialog is created on each click. It is passed to doAuth so that a
                // successful submission can dismiss it.
                val dialog = AuditingDialog(true)
                dialog.setOnAuditingListener { isAgree, opinion, media ->
                    doAuth(dialog, isAgree, opinion, media)
                }
                dialog.show(supportFragmentManager, "auditing_dialog")
            }
        }
        binding.ivAddress.doOnClick {
            val latitude = dataInfo?.pw_latitude?.toDoubleOrNull()
            val longitude = dataInfo?.pw_longitude?.toDoubleOrNull()
            if (latitude != null && longitude != null) {
                // the place name is only passed when both area and address are known
                val placeName = if (dataInfo!!.area_text != null && dataInfo!!.address != null) {
                    // dataInfo is non-null here because both coordinates were read through it. The
                    // strings are joined with no separator: area "AreaX" and address "Road 1" give
                    // "AreaXRoad 1".
                    dataInfo!!.area_text + dataInfo!!.address
                } else null
                // Only the last three arguments come from this order: the parsed latitude, the
                // parsed longitude and the optional place name.
                OpenMapUtils.OpenMapBottomSheet(0.0, 0.0, null, latitude, longitude, placeName)
                    .show(supportFragmentManager, "openMap")
            } else {
                "该电站经纬度信息异常".showToast()
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Both requests receive the raw extra. It is null if the launcher left out order_id, and
        // the request objects decide how to handle that.
        getInfo(intent.getStringExtra("order_id"))
        getData(intent.getStringExtra("order_id"))
    }

    /**
     * A member extension on Intent, so inside the startActivity blocks a NodeInfo argument selects
     * this overload instead of Intent's own putExtra methods. Title, write flag and node id come
     * from the tapped item. Order id, coordinates, user name and phone come from dataInfo and are
     * null if it has not loaded. user_phone is stored under the key "phone".
     */
    internal fun Intent.putExtra(nodeInfo: OrderInfoEntity.NodeInfo) {
        putExtra("title", nodeInfo.name)
        putExtra("is_write", nodeInfo.isWrite)
        putExtra("order_id", dataInfo?.id)
        putExtra("node_id", nodeInfo.id)
        putExtra("pw_latitude", dataInfo?.pw_latitude)
        putExtra("pw_longitude", dataInfo?.pw_longitude)
        putExtra("user_name", dataInfo?.user_name)
        putExtra("phone", dataInfo?.user_phone)
    }

    /**
     * Fills the header card and the node list; a failure shows its status page.
     */
    private fun getInfo(orderId: String?) {
        // The request object receives this activity along with the id. That is how it can reach
        // the internal fields and adapters above.
        lifecycleScope.launchRequest(OrderInfoGetInfoRequest(orderId, this))
    }

    private fun getData(id: String?) {
        // Same pattern as getInfo, for the statistics request. The status layout's retry also
        // reruns it.
        lifecycleScope.launchRequest(GetDataBlock(id, this))
    }

    /**
     * Nothing happens at the start of a transition, because every visual change is driven by
     * progress in onTransitionChange.
     */
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {

    }

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
        // MotionLayout progress goes from 0 at the start state to 1 at the end state, so the arc
        // grows from 0 to 24 dp. For example, progress 0.5 gives a 12 dp arc and a card offset of
        // 24.
        binding.arcView.setArcHeightDp(24 * progress)
        // translationY is in pixels, and this 48 is not converted from dp. The card slides from 48
        // px to 0 as progress rises.
        binding.cardBaseData.translationY = 48 - (48 * progress)
        // Elevation is cleared as soon as the transition moves and is only restored when it
        // settles at R.id.start. The check skips the write on frames where it is already 0.
        if (binding.toolbar.elevation != 0f) binding.toolbar.elevation = 0f
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        // Sets exact end values, because the last progress seen in onTransitionChange need not be
        // exactly 0 or 1. Any state other than R.id.start is treated as the end state.
        if (currentId == R.id.start) {
            binding.arcView.setArcHeightDp(0f)
            binding.cardBaseData.translationY = 48f
            // 4 dp converted to pixels. This is the only place the toolbar gets a non-zero
            // elevation.
            binding.toolbar.elevation = 4f.dp2px().toFloat()
        } else {
            binding.arcView.setArcHeightDp(24f)
            binding.cardBaseData.translationY = 0f
            binding.toolbar.elevation = 0f
        }
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {

    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // A tag that is not an SnInfoEntity, including a null tag, shows station-wide data from
        // powerInfoEntity. An SnInfoEntity tag shows that inverter's charts, fault count and
        // serial number.
        when (val tag = tab.tag) {
            !is PowerInfoEntity.SnInfoEntity -> {
                binding.tvSnCode.text = null
                // post queues the chart update on the pager's message queue, so it runs after this
                // callback returns, not during tab selection.
                binding.viewStatisticsPager.post {
                    chartsFragments.forEachIndexed { index, chartsPowerFragment ->
                        when (index) {
                            0 -> chartsPowerFragment.setData(powerInfoEntity.hour_chart, false)
                            1 -> chartsPowerFragment.setData(powerInfoEntity.day_chart, false)
                            2 -> chartsPowerFragment.setData(powerInfoEntity.month_chart, false)
                            3 -> chartsPowerFragment.setData(powerInfoEntity.year_chart, false)
                        }
                    }
                }
                // Builds the fault line from a prefix, the count and a suffix. A warn_count that
                // is null, non-numeric, zero or negative shows "0" in the surface text colour. A
                // positive count shows in the error colour. Both are drawn 1.2 times larger; for
                // example "3" appears as an enlarged 3 in the error colour.
                val builder = "未恢复故障共".style { }
                val warnCount = powerInfoEntity.warn_count?.toIntOrNull()
                if (warnCount != null && warnCount > 0) {
                    builder.plus(warnCount.toString().style {
                        setForegroundColor(attrColor(R.attr.colorError))
                        setTextSizeRelative(1.2f)
                    })
                } else {
                    builder.plus("0".style {
                        setForegroundColor(attrColor(R.attr.colorOnSurface))
                        setTextSizeRelative(1.2f)
                    })
                }
                builder.plus("条".style { })
                binding.tvErrorCount.setText(builder)
                // Tree and CO2 figures come from powerInfoEntity in both branches, so they stay
                // station-wide even when an inverter tab is selected.
                binding.tvLvZhi.text = "${powerInfoEntity.tree}棵"
                binding.tvCo2.text = "${powerInfoEntity.co2}吨"
            }
            is PowerInfoEntity.SnInfoEntity -> {
                // Only this branch fills the serial line. The other branch clears it, so switching
                // back to station data removes the inverter number.
                binding.tvSnCode.text = "逆变器号：${tag.sn_code}"
                binding.viewStatisticsPager.post {
                    chartsFragments.forEachIndexed { index, chartsPowerFragment ->
                        when (index) {
                            0 -> chartsPowerFragment.setData(tag.hour_chart, false)
                            1 -> chartsPowerFragment.setData(tag.day_chart, false)
                            2 -> chartsPowerFragment.setData(tag.month_chart, false)
                            3 -> chartsPowerFragment.setData(tag.year_chart, false)
                        }
                    }
                }
                val builder = "未恢复故障共".style { }
                // The per-inverter count is the tag's warnCount, parsed and styled by the same
                // rules as the station count above.
                val warnCount = tag.warnCount?.toIntOrNull()
                if (warnCount != null && warnCount > 0) {
                    builder.plus(warnCount.toString().style {
                        setForegroundColor(attrColor(R.attr.colorError))
                        setTextSizeRelative(1.2f)
                    })
                } else {
                    builder.plus("0".style {
                        setForegroundColor(attrColor(R.attr.colorOnSurface))
                        setTextSizeRelative(1.2f)
                    })
                }
                builder.plus("条".style { })
                binding.tvErrorCount.setText(builder)
                binding.tvLvZhi.text = "${powerInfoEntity.tree}棵"
                binding.tvCo2.text = "${powerInfoEntity.co2}吨"
            }
        }
    }

    /**
     * Leaving a tab needs no cleanup, because the newly selected tab rewrites every view that
     * either branch touches.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    /**
     * Tapping the current tab again leaves the shown data unchanged. Only a change of tab reloads
     * charts and counts.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    /**
     * Maps node id strings to icons. Several ids share one drawable; for example 3, 20 and 62 all
     * use ic_node_3. Ids not listed get ic_node_default.
     */
    internal class NodeAdapter : BindingAdapter<OrderInfoEntity.NodeInfo, ItemOrderInfoNodeBinding>() {
        override fun convert(
            holder: BaseViewHolder,
            binding: ItemOrderInfoNodeBinding,
            item: OrderInfoEntity.NodeInfo
        ) {
            binding.tvName.text = item.name
            binding.ivIcon.setImageResource(
                when (item.id) {
                    "2" -> R.drawable.ic_node_2
                    "3" -> R.drawable.ic_node_3
                    "4" -> R.drawable.ic_node_4
                    "5", "54" -> R.drawable.ic_node_5_12
                    "7" -> R.drawable.ic_node_7
                    "8" -> R.drawable.ic_node_8
                    "9" -> R.drawable.ic_node_9
                    "10" -> R.drawable.ic_node_10
                    "11" -> R.drawable.ic_node_11
                    "13" -> R.drawable.ic_node_13
                    "22" -> R.drawable.ic_node_22
                    "23" -> R.drawable.ic_node_23
                    "20" -> R.drawable.ic_node_3
                    "21" -> R.drawable.ic_node_4
                    "26" -> R.drawable.ic_node_13
                    "24" -> R.drawable.ic_node_8
                    "25" -> R.drawable.ic_node_10
                    "27" -> R.drawable.ic_node_7
                    "53" -> R.drawable.ic_node_22
                    "51" -> R.drawable.ic_node_51
                    "70" -> R.drawable.ic_node_13
                    "52" -> R.drawable.ic_node_52
                    "55" -> R.drawable.ic_node_23
                    "61" -> R.drawable.ic_node_4
                    "62" -> R.drawable.ic_node_3
                    "64" -> R.drawable.ic_node_64
                    "63" -> R.drawable.ic_node_63
                    "67" -> R.drawable.ic_node_11
                    "69" -> R.drawable.ic_node_69
                    "60" -> R.drawable.ic_node_60
                    "68" -> R.drawable.ic_node_8
                    "65" -> R.drawable.ic_node_65
                    "71" -> R.drawable.ic_node_71
                    else -> R.drawable.ic_node_default
                }
            )
        }
    }

    /**
     * Submits the acceptance result from the dialog. On success it dismisses the dialog, shows a
     * toast and finishes this activity. The failure handler is empty, so the dialog is not
     * dismissed and the activity stays open.
     */
    internal fun doAuth(dialog: AuditingDialog, isAgree: String, opinion: String, media: List<String>) {
        lifecycleScope.launchRequest {
            api { doAuthExamine(isAgree, opinion, media) }
            onStart {
                "正在进行验收".showToast()
            }
            onSuccessMessage {
                dialog.dismiss()
                "验收完成".showToast()
                finish()
            }
            onFailed {
            }
        }
    }

    /**
     * Rows without a unit suffix show the raw number with an approximate sign. Rows with a suffix
     * are scaled into a k, M or G prefix with two decimals. A null number shows "---" either way.
     */
    internal class PowerAdapter : BindingAdapter<PowerItem, ItemOrderPowerBinding>() {
        /**
         * Created lazily, once per adapter. The pattern always prints two decimal places, so 1.5
         * becomes "1.50".
         */
        val format by lazy { DecimalFormat("0.00") }

        override fun convert(holder: BaseViewHolder, binding: ItemOrderPowerBinding, item: PowerItem) {
            binding.tvName.text = item.name
            if (item.unitSuffix.isNullOrEmpty()) {
                binding.tvNum.text = if (item.num != null) "≈${item.num}" else "---"
            } else {
                if (item.num == null) {
                    binding.tvNum.text = "---"
                } else {
                    // The thresholds are strict. Exactly 1000 stays in the last branch and prints
                    // "1000.00k" plus the suffix. With suffix Wh, 2500 takes the middle branch and
                    // prints 2500/1000 with two decimals followed by "MWh". The lowest branch
                    // already writes "k", so the raw number is shown as kilo units and each
                    // threshold moves one prefix up.
                    binding.tvNum.text = when {
                        item.num!! > 1000000 -> "${format.format(item.num!! / 1000000)}G${item.unitSuffix}"
                        item.num!! > 1000 -> "${format.format(item.num!! / 1000)}M${item.unitSuffix}"
                        else -> "${format.format(item.num!!)}k${item.unitSuffix}"
                    }
                }
            }
        }
    }
}
