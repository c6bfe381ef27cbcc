package com.valdazo.longhuangf.modules.node

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.modules.account.AccountSteps.enter
import com.valdazo.longhuangf.modules.account.AccountSteps.open
import com.valdazo.longhuangf.modules.account.AccountSteps.pass
import com.valdazo.longhuangf.modules.account.AccountSteps.row
import com.valdazo.longhuangf.modules.account.AccountSteps.see
import com.valdazo.longhuangf.modules.account.AccountSteps.select
import com.valdazo.longhuangf.modules.account.AccountSteps.signIn
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AccountSteps.texts
import com.valdazo.longhuangf.modules.account.AccountSteps.toast
import com.valdazo.longhuangf.modules.account.AppRun
import com.valdazo.longhuangf.modules.node.view.BomDesignView
import com.valdazo.longhuangf.modules.order.OrderInfoEditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * Order 4 (何静, 方案设计) gets a roof in node 5, its panels marked, strings
 * drawn in node 12, their BOM, wiring and combination; once audited, node 6 lists the BOM.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DesignNodeTest {
    /** Taps the order's node row [name]. */
    private fun node(order: OrderInfoEditActivity, name: String) {
        var position = -1
        // The node list may fill later. indexOfFirst gives -1 until a row of that name is present,
        // and waitFor keeps polling until then.
        AppRun.waitFor("the node $name") { position = order.nodeAdapter.data.indexOfFirst { it.name == name }; position >= 0 }
        // findViewByPosition returns only views that have been laid out, so a layout pass comes
        // first. A row outside the visible area would still fail the !! below.
        AppRun.layout(order)
        tap(order.findViewById<RecyclerView>(R.id.recycler_node_view).layoutManager!!.findViewByPosition(position)!!)
    }

    /** Touches cell [position] of the drawing's grid [id], as a finger does. */
    private fun touch(design: Activity, id: Int, position: Int) {
        AppRun.layout(design)
        val grid = design.findViewById<RecyclerView>(id)
        val cell = grid.layoutManager!!.findViewByPosition(position)!!
        // cell.left and cell.top are relative to the grid, which is the frame its touch events
        // use. A cell at left 100 with width 80 is hit at x 140.
        val x = cell.left + cell.width / 2f
        val y = cell.top + cell.height / 2f
        val time = SystemClock.uptimeMillis()
        // A DOWN and an UP at the same time and spot make a tap, not a drag.
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0))
        // Lets the click handlers run before the drawing is read.
        AppRun.idle()
    }

    /**
     * Throws if the view holds no canvas data yet.
     */
    private fun drawing(design: BomDesignActivity) = design.findViewById<BomDesignView>(R.id.view_bom_design).canvasData!!

    @Test
    fun roofStringsBomAndWiring() {
        signIn("13800000001", "123456")
        val order = open(OrderInfoEditActivity::class.java, "design-order") { putExtra("order_id", "4") }
        see(order, "方案设计")

        // Node 5, one roof 10 m by 7 m of 550 W panels on a weighted base.
        node(order, "方案设计")
        val node5 = AppRun.next(Node5Activity::class.java, "design-node5")
        toast(see(node5, "效果图"), "你需要补充”组件功率“的内容")
        // A base type picked afterwards clears the power.
        select(node5, "底座固定类型", "配重基础")
        select(node5, "组件功率", "550")
        tap(row(node5, "是否封顶").findViewById(R.id.radio_yes))
        enter(node5, "屋檐宽度", "0.5")
        enter(node5, "东西-A边长度", "3")
        enter(node5, "南北-B边长度", "2")
        toast(see(node5, "效果图"), "屋顶尺寸不足以安装组件")
        enter(node5, "东西-A边长度", "10")
        enter(node5, "南北-B边长度", "7")
        enter(node5, "备注", "南坡")

        // 7 panels a row, 2 portrait rows and one landscape row of 3; the first panel is marked 未安装.
        tap(see(node5, "效果图"))
        val marks = AppRun.next(BomDesignActivity::class.java, "design-marks")
        see(marks, "A边：10000mm")
        // 7 panels in each of 2 portrait rows, plus 3 landscape panels, make 17 cells. "0" is an
        // unmarked panel, and the list puts the portrait cells first.
        assertEquals(List(17) { "0" }, drawing(marks))
        touch(marks, R.id.recycler_canvas_view, 0)
        assertEquals(listOf("1") + List(16) { "0" }, drawing(marks))
        AppRun.show(marks, "design-marks-1")
        marks.finish()

        // 16 panels of 550 W, one 20 kW inverter, one string's cable; no strings drawn yet.
        tap(see(node5, "Bom清单"))
        val bom = AppRun.next(DesignBomActivity::class.java, "design-bom")
        see(bom, "ZJ-550")
        // 16 is the 17 panels less the one marked 未安装.
        assertTrue(texts(bom.window.decorView).containsAll(listOf("16", "NB-20K", "44", "LJ-MC4", "2")))
        tap(see(node5, "组串接线图"))
        see(AppRun.next(DesignConnectionActivity::class.java, "design-wiring-none"), "暂无接线图")
        toast(see(node5, "保存"), "保存成功")

        // Read back: metres from the millimetres saved.
        node(order, "方案设计")
        val again = AppRun.next(Node5Activity::class.java, "design-node5-again")
        // 10000 mm is shown as 10.000, with three decimals.
        see(again, "10.000")
        see(again, "7.000")
        see(again, "南坡")
        see(again, "550")

        // Node 12 shows node 5's roof; two strings are drawn on it.
        node(order, "深化设计")
        val node12 = AppRun.next(Node12Activity::class.java, "design-node12")
        see(node12, "10.000")
        tap(see(node12, "效果图"))
        val strings = AppRun.next(BomDesignActivity::class.java, "design-strings")
        // The panel marked 未安装 in node 5 reads back here.
        assertEquals(listOf("1") + List(16) { "0" }, drawing(strings))
        // Cleared so that showedToast below can only match a toast raised by this touch.
        ShadowToast.reset()
        touch(strings, R.id.recycler_canvas_view, 1)
        AppRun.waitFor("请先选择线路") { ShadowToast.showedToast("请先选择线路") }
        // A touch made before any line is chosen only raises the toast and leaves the drawing
        // unchanged.
        assertEquals(listOf("1") + List(16) { "0" }, drawing(strings))
        tap(row(strings, "线路一"))
        (1..6).forEach { touch(strings, R.id.recycler_canvas_view, it) }
        touch(strings, R.id.recycler_canvas_view, 0)
        tap(row(strings, "线路二"))
        (7..13).forEach { touch(strings, R.id.recycler_canvas_view, it) }
        (0..2).forEach { touch(strings, R.id.recycler_canvas_transverse_view, it) }
        // Cell 0 stays "1" after being touched, so a panel marked 未安装 joins no string. Line one
        // holds cells 1 to 6 ("2"). Line two holds portrait cells 7 to 13 and the three landscape
        // cells ("3"). That is 1 + 6 + 10 = 17.
        assertEquals(listOf("1") + List(6) { "2" } + List(10) { "3" }, drawing(strings))
        AppRun.show(strings, "design-strings-drawn")
        strings.finish()
        toast(see(node12, "保存"), "保存成功")

        // On what was drawn: two strings of 6 and 10 panels.
        node(order, "深化设计")
        val drawn = AppRun.next(Node12Activity::class.java, "design-node12-again")
        tap(see(drawn, "组串组合图"))
        val combination = AppRun.next(DesignApplyActivity::class.java, "design-combination")
        see(combination, "信息1")
        tap(see(drawn, "组串接线图"))
        val wiring = AppRun.next(DesignConnectionActivity::class.java, "design-wiring")
        // There is one wiring picture per drawn string.
        AppRun.waitFor("two wiring pictures") { wiring.adapter.data.size == 2 }
        tap(see(drawn, "Bom清单"))
        val bom2 = AppRun.next(DesignBomActivity::class.java, "design-bom-strings")
        see(bom2, "ZJ-550")
        // With two strings drawn, 88 and 4 appear where one string gave 44 and 2. The panel count
        // stays 16.
        assertTrue(texts(bom2.window.decorView).containsAll(listOf("16", "88", "4")))
        // Combination data of the wrong shape shows 内容加载失败.
        see(open(DesignApplyActivity::class.java, "design-combination-bad") { putExtra("data", "[1]") }, "内容加载失败")

        // Submitted and approved, the order's BOM node lists the total and the roof's BOM.
        toast(order.findViewById(R.id.btn_submit), "提交成功")
        pass(order, "备货", "设计合理")
        node(order, "物料清单")
        val node6 = AppRun.next(Node6Activity::class.java, "design-node6")
        tap(see(node6, "查看BOM清单"))
        val lists = AppRun.next(Node6BomActivity::class.java, "design-node6-bom")
        see(lists, "ZJ-550")
        val tabs = lists.findViewById<TabLayout>(R.id.tab_layout)
        // The total comes first, then one tab per roof. This order has a single roof.
        assertEquals(listOf("总BOM", "BOM1"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.select()
        AppRun.show(lists, "design-node6-bom1")
        // With one roof, BOM1 holds the same figures as the total.
        assertTrue(texts(lists.window.decorView).containsAll(listOf("16", "88", "4")))
    }
}
