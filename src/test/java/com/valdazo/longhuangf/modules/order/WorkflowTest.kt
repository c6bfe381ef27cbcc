/*
 * Runs one order through its workflow under Robolectric. The agent submits the order's current
 * step from the order tab, and the system account then audits it through a dialog. The test reads
 * the approval history, checks that a built order redirects, and deletes the audited order. The
 * private orderTab helper opens the order page of a main screen and selects a step tab, and it
 * serves both the agent's and the system's main screens. The steps depend on each other: the audit
 * finds the order under review only because the submit ran first.
 */
package com.valdazo.longhuangf.modules.order

import android.view.View
import android.widget.EditText
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.modules.account.AccountSteps.find
import com.valdazo.longhuangf.modules.account.AccountSteps.open
import com.valdazo.longhuangf.modules.account.AccountSteps.page
import com.valdazo.longhuangf.modules.account.AccountSteps.row
import com.valdazo.longhuangf.modules.account.AccountSteps.see
import com.valdazo.longhuangf.modules.account.AccountSteps.settled
import com.valdazo.longhuangf.modules.account.AccountSteps.signIn
import com.valdazo.longhuangf.modules.account.AccountSteps.started
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AccountSteps.texts
import com.valdazo.longhuangf.modules.account.AccountSteps.toast
import com.valdazo.longhuangf.modules.account.AppRun
import com.valdazo.longhuangf.modules.main.MainAgentActivity
import com.valdazo.longhuangf.modules.main.MainSystemActivity
import com.valdazo.longhuangf.modules.main.fragment.MainOrderFragment
import com.valdazo.longhuangf.modules.node.Node2Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** An order submitted by its agent, audited by the system account, its history, then deleted. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WorkflowTest {
    /** The order tab of the main screen, on the step group [tab]. */
    private fun orderTab(main: androidx.fragment.app.FragmentActivity, tab: Int): View {
        // Setting selectedItemId switches the bottom navigation to the order page, which page then
        // finds as a MainOrderFragment; the tabs are read from that fragment.
        main.findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.order
        val orders = page(main, MainOrderFragment::class.java)
        val tabs = orders.findViewById<TabLayout>(R.id.tab_layout)
        // The tabs load asynchronously, so the helper waits for all five before getTabAt, which
        // would return null for a tab not yet added.
        AppRun.waitFor("the step tabs") { tabs.tabCount == 5 }
        settled(main, orders)
        // Tab indexes are zero-based, so 1 selects the second step group.
        tabs.getTabAt(tab)!!.select()
        return orders
    }

    @Test
    fun submitAuditAndDelete() {
        signIn("13800000002", "123456")
        val agentMain = open(MainAgentActivity::class.java, "agent-main")
        orderTab(agentMain, 1)
        tap(row(agentMain, "孙浩"))
        val order = AppRun.next(OrderInfoEditActivity::class.java, "OrderInfoEditActivity")
        see(order, "现场勘察")
        // The node list must hold exactly these three names in this order, and the next assertion
        // makes only the last one writable.
        assertEquals(listOf("审批记录", "客户信息", "现场勘察"), (0 until order.nodeAdapter.data.size).map { order.nodeAdapter.data[it].name })
        assertEquals(listOf(false, false, true), order.nodeAdapter.data.map { it.isWrite })
        AppRun.show(order, "workflow-submit")
        // toast taps the button and checks the toast text; after a successful submit the step
        // title gains the under-review suffix and the submit button is hidden.
        toast(order.findViewById(R.id.btn_submit), "提交成功")
        see(order, "现场勘察（审核中）")
        assertEquals(View.GONE, order.findViewById<View>(R.id.btn_submit).visibility)

        // The system account audits it: 通过 moves it to the next step.
        signIn("13800000001", "123456", afresh = false)
        // The order is opened directly by id; the under-review title it shows ties it to the order
        // just submitted.
        val audit = open(OrderInfoEditActivity::class.java, "workflow-audit") { putExtra("order_id", "2") }
        see(audit, "现场勘察（审核中）")
        tap(audit.findViewById(R.id.btn_auditing))
        // Idling lets the dialog the tap opened appear before getLatestDialog reads it.
        AppRun.idle()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog checks its inputs in order: with no status chosen it asks for one, with a
        // status but no opinion it asks for text, and only with both filled does it report 已审核.
        toast(dialog.findViewById(R.id.btn_auditing), "请选择审核状态")
        tap(dialog.findViewById(R.id.radio_yes))
        toast(dialog.findViewById(R.id.btn_auditing), "请输入审核意见")
        dialog.findViewById<EditText>(R.id.edit_opinion).setText("勘察资料齐全")
        toast(dialog.findViewById(R.id.btn_auditing), "已审核")
        // Approving moves the order to its next step, so the title changes to that step.
        see(audit, "方案设计")
        AppRun.show(audit, "workflow-audited")

        // The history holds the submission and the approval.
        tap(row(audit, "审批记录"))
        val history = AppRun.next(Node2Activity::class.java, "Node2Activity")
        see(history, "勘察资料齐全")
        AppRun.show(history, "workflow-history")
        val shown = texts(history.window.decorView)
        // The list of shown texts is the failure message, so a failing run prints everything the
        // history page held.
        assertTrue(shown.toString(), shown.containsAll(listOf("张伟", "系统管理员", "提交", "通过")))

        // A built station opens its detail instead.
        val built = open(OrderInfoEditActivity::class.java, "workflow-built") { putExtra("order_id", "1") }
        // Opening a built order's edit screen starts OrderInfoActivity with the same order_id and
        // finishes the edit screen.
        assertEquals("1", started(OrderInfoActivity::class.java).getStringExtra("order_id"))
        assertTrue(built.isFinishing)

        // 删除: gone from the system's order list.
        assertTrue(audit.deleteMenuItem!!.isVisible)
        // The delete action is invoked through onOptionsItemSelected with the menu item, not by a
        // tap on the toolbar.
        audit.onOptionsItemSelected(audit.deleteMenuItem!!)
        // The activity finishing marks the end of the delete, so the toast is read only after the
        // wait.
        AppRun.waitFor("删除成功") { audit.isFinishing }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        val systemMain = open(MainSystemActivity::class.java, "system-main")
        val orders = orderTab(systemMain, 1)
        // Seeing another row first confirms that the list has loaded, so the null from find means
        // the deleted order is gone, not that the list is still empty.
        see(systemMain, "何静")
        assertEquals(null, find(orders, "孙浩"))
    }
}
