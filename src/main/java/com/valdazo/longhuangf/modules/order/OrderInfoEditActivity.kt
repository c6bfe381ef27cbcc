/*
 * Shows one order's station workflow and lets the user act on it. dataInfo is the shared state:
 * the address button, the delete menu and the extras given to node screens all read it, so they
 * act on nothing while it is null. Tapping a node looks its id up in nodeActivities and opens that
 * screen with putExtra's extras. 提交 and 审核 both go through auth, which reads the nodes' JSON under
 * a loading state and only then hands the result to handleAuthResult. 删除 launches
 * DeleteOrderRequestBlock, and StepAdapter colours the timeline by the workflow it is given.
 */
package com.valdazo.longhuangf.modules.order

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.utils.OpenMapUtils
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.annotation.TopAppBar
import com.zenrevia.core.ext.doOnItemClick
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.gone
import com.zenrevia.ext.showToast
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.ActivityOrderInfoEditBinding
import com.valdazo.longhuangf.databinding.ItemOrderStepBinding
import com.valdazo.longhuangf.model.OrderInfoEntity
import com.valdazo.longhuangf.model.TimeLineEntity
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
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.io.IOException
import kotlin.reflect.KClass

/**
 * 电站流程 of one order (extra order_id): the header card, the workflow steps, the nodes shown to
 * this user (writable ones open editable), and 提交 / 审核 / 删除 as the order and role allow. The
 * loading is done by getInfo, getTimeline and handleAuthResult.
 */
@TopAppBar(isShow = false)
class OrderInfoEditActivity : BindingActivity<ActivityOrderInfoEditBinding>() {

    /**
     * Null until getInfo succeeds.
     */
    internal var dataInfo: OrderInfoEntity? = null

    /**
     * Hidden until the order is loaded.
     */
    internal var deleteMenuItem: MenuItem? = null

    /**
     * Node rows reuse OrderInfoActivity's NodeAdapter; the click handler in initConfig reads
     * node.id from its data to pick a screen.
     */
    internal val nodeAdapter = OrderInfoActivity.NodeAdapter()

    /**
     * Internal like the fields above, so module code outside this class can fill it and call
     * setWorkflow.
     */
    internal val stepAdapter = StepAdapter()

    /**
     * Maps a node id, as the string the node carries, to the screen that handles it. For example,
     * id "68" opens Node68Activity, while an id with no entry, such as "1", only gets the 无法查看此信息
     * toast, so a new node type must be added here to be reachable.
     */
    private val nodeActivities: Map<String, KClass<out Activity>> = mapOf(
        "2" to Node2Activity::class, "3" to Node3Activity::class, "4" to Node4Activity::class,
        "5" to Node5Activity::class, "6" to Node6Activity::class, "7" to Node7Activity::class,
        "8" to Node8Activity::class, "9" to Node9Activity::class, "10" to Node10Activity::class,
        "11" to Node11Activity::class, "12" to Node12Activity::class, "13" to Node13Activity::class,
        "20" to Node20Activity::class, "21" to Node21Activity::class, "22" to Node22Activity::class,
        "23" to Node23Activity::class, "24" to Node24Activity::class, "25" to Node25Activity::class,
        "26" to Node26Activity::class, "27" to Node27Activity::class, "50" to Node50Activity::class,
        "51" to Node51Activity::class, "52" to Node52Activity::class, "53" to Node53Activity::class,
        "54" to Node54Activity::class, "55" to Node55Activity::class, "60" to Node60Activity::class,
        "61" to Node61Activity::class, "62" to Node62Activity::class, "63" to Node63Activity::class,
        "64" to Node64Activity::class, "65" to Node65Activity::class, "66" to Node66Activity::class,
        "67" to Node67Activity::class, "68" to Node68Activity::class, "69" to Node69Activity::class,
        "70" to Node70Activity::class, "71" to Node71Activity::class, "72" to Node72Activity::class,
        "73" to Node73Activity::class, "74" to Node74Activity::class, "75" to Node75Activity::class,
        "76" to Node76Activity::class, "77" to Node77Activity::class,
    )

    override fun initBinding() = ActivityOrderInfoEditBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        setTitle("电站详情")
        // The error status's retry repeats getInfo, the same call initContent makes when the
        // screen first shows.
        binding.statusLayout.setOnRetryListener { getInfo() }
        binding.recyclerNodeView.adapter = nodeAdapter
        binding.recyclerStepView.adapter = stepAdapter
        nodeAdapter.doOnItemClick { _, _, position ->
            val node = nodeAdapter.data[position]
            val kClass = nodeActivities[node.id]
            // Inside startActivity's block, this is the new Intent, so the call is qualified with
            // the activity to reach putExtra(Intent, NodeInfo) below and not Intent.putExtra.
            if (kClass == null) "无法查看此信息".showToast()
            else startActivity(kClass) { this@OrderInfoEditActivity.putExtra(this, node) }
        }
        // Submitting is auth with isAgree "1" and an empty opinion, with no dialog passed on.
        binding.btnSubmit.doOnClick { auth("1", "", null) }
        binding.btnAuditing.doOnClick {
            val dialog = AuditingDialog()
            // The dialog itself goes to auth along with the answer, so handleAuthResult receives
            // it; the listener's third value is not used.
            dialog.setOnAuditingListener { isAgree, opinion, _ -> auth(isAgree, opinion, dialog) }
            dialog.show(supportFragmentManager, "auditing_dialog")
        }
        binding.ivAddress.doOnClick {
            val latitude = dataInfo?.pw_latitude?.toDoubleOrNull()
            val longitude = dataInfo?.pw_longitude?.toDoubleOrNull()
            if (latitude != null && longitude != null) {
                // The place name is area_text followed directly by address with no separator: area
                // "A" and address "B" give "AB". If either is null, no name is passed.
                val placeName = if (dataInfo?.area_text != null && dataInfo?.address != null) {
                    dataInfo?.area_text + dataInfo?.address
                } else null
                OpenMapUtils.OpenMapBottomSheet(0.0, 0.0, null, latitude, longitude, placeName)
                    .show(supportFragmentManager, "openMap")
            } else {
                "该电站经纬度信息异常".showToast()
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getInfo()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        deleteMenuItem = menu.add("删除").apply {
            setIcon(R.drawable.ic_delete)
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            // isVisible reflects dataInfo at the moment the menu is built, so a menu created
            // before the order arrives starts hidden.
            isVisible = dataInfo != null
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The item was added without an id, so it is recognised by identity with the stored
        // reference.
        if (item == deleteMenuItem) {
            // With no loaded order or no order id nothing is sent; otherwise the delete request
            // runs in lifecycleScope and ends with the activity.
            dataInfo?.id?.let { lifecycleScope.launchRequest(DeleteOrderRequestBlock(it, this)) }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The node screen gets the node's name, id and write flag with the order's contact and location.
     */
    internal fun putExtra(intent: Intent, nodeInfo: OrderInfoEntity.NodeInfo) {
        intent.putExtra("title", nodeInfo.name)
        intent.putExtra("is_write", nodeInfo.isWrite)
        // order_id, the coordinates, user_name and phone come from dataInfo and are sent as null
        // while the order is not loaded.
        intent.putExtra("order_id", dataInfo?.id)
        intent.putExtra("node_id", nodeInfo.id)
        intent.putExtra("pw_latitude", dataInfo?.pw_latitude)
        intent.putExtra("pw_longitude", dataInfo?.pw_longitude)
        intent.putExtra("user_name", dataInfo?.user_name)
        intent.putExtra("phone", dataInfo?.user_phone)
    }

    /**
     * 流程步骤; a failed or empty timeline leaves the step list hidden.
     */
    internal fun getTimeline() {
        lifecycleScope.launchRequest {
            api { getTimelineData() }
            onSuccess { getTimelineSuccess(it) }
            onFailed { binding.recyclerStepView.gone() }
        }
    }

    /**
     * 提交 (isAgree "1", no dialog) or 审核: the nodes' JSON is read first, then handleAuthResult
     * submits it with the choice.
     */
    private fun auth(isAgree: String, opinion: String, dialog: AuditingDialog?) {
        // Runs in lifecycleScope, so leaving the screen cancels both the JSON read and the
        // hand-off that follows it.
        lifecycleScope.launch {
            // The loading state starts before the read, and hideAuthLoading closes it on both
            // paths: true after success, false after failure.
            AuthLoadingStartAction(this@OrderInfoEditActivity).invoke()
            val result = try {
                AuthNodeJsonCall(this@OrderInfoEditActivity).invoke()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine really stops; the Exception branch
                // below would otherwise turn a closed screen into an error message.
                throw e
            } catch (e: Exception) {
                hideAuthLoading(false)
                // Errors become an HttpException. An HttpException passes through, an IOException
                // becomes NETWORK, and anything else becomes UN_KNOWN, so a socket timeout, being
                // an IOException, shows as a network error.
                showAuthError(
                    e as? HttpException ?: HttpException(
                        if (e is IOException) HttpException.Type.NETWORK else HttpException.Type.UN_KNOWN
                    )
                )
                // Returning here keeps handleAuthResult from running without a result.
                return@launch
            }
            hideAuthLoading(true)
            // Reached only after the read succeeded; the result, the choice, the opinion and the
            // dialog are handed on together.
            handleAuthResult(result, isAgree, opinion, dialog)
        }
    }

    /**
     * The order's workflow steps: the step holding the order's current workflow is marked, the
     * ones before it are done.
     */
    internal class StepAdapter : BindingAdapter<TimeLineEntity, ItemOrderStepBinding>() {

        /**
         * Set by setWorkflow; convert matches it against each step's workflow_unique to find the
         * current step.
         */
        private var workflow: String? = null

        fun setWorkflow(workflow: String?) {
            this.workflow = workflow
            // Every row's colour depends on where the current step is, so all rows are rebound,
            // not just one.
            notifyDataSetChanged()
        }

        override fun convert(holder: BaseViewHolder, binding: ItemOrderStepBinding, item: TimeLineEntity) {
            // Both lookups scan the list on every bind. position is this row's index, and current
            // is the first step whose workflow_unique contains workflow, or -1 when none does.
            val position = getItemPosition(item)
            val current = data.indexOfFirst { it.workflow_unique?.contains(workflow) == true }
            binding.tvName.text = item.name
            binding.ivIcon.backgroundTintList = ColorStateList.valueOf(
                binding.root.attrColor(
                    when {
                        // Example with current = 2: rows 0 and 1 take colorPrimary, row 2 takes
                        // colorTertiary, and rows 3 onward take colorOutline; with current = -1,
                        // every row is outlined.
                        current < 0 || position > current -> R.attr.colorOutline
                        position == current -> R.attr.colorTertiary
                        else -> R.attr.colorPrimary
                    }
                )
            )
            // The connectors before the first step and after the last are made invisible rather
            // than gone, so they keep their space in the layout; a one-step list hides both.
            binding.viewStart.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
            binding.viewEnd.visibility = if (position == data.lastIndex) View.INVISIBLE else View.VISIBLE
        }
    }
}
