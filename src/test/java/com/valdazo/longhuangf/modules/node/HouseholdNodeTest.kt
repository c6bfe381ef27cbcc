/*
 * Drives one household order through its node screens in order, signed in as the system account.
 * The small helpers wrap the shared step calls: node taps a row in the order screen's node list
 * and returns the screen it starts, save and advance wait for toasts, and shown and count read a
 * form row back. Each node is filled, saved, reopened and checked. advance then submits and passes
 * the step, so the next node can be reached. Order 5 stops at a crew picker with no one in it,
 * order 4 goes on to grid connection, and two more orders check an empty stock-up and a node that
 * cannot load.
 */
package com.valdazo.longhuangf.modules.node

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.file.FilePickerAdapter
import com.valdazo.longhuangf.modules.account.AccountSteps.pass
import com.valdazo.longhuangf.modules.account.AccountSteps.pickDate
import com.valdazo.longhuangf.modules.account.AccountSteps.enter
import com.valdazo.longhuangf.modules.account.AccountSteps.find
import com.valdazo.longhuangf.modules.account.AccountSteps.open
import com.valdazo.longhuangf.modules.account.AccountSteps.row
import com.valdazo.longhuangf.modules.account.AccountSteps.see
import com.valdazo.longhuangf.modules.account.AccountSteps.select
import com.valdazo.longhuangf.modules.account.AccountSteps.signIn
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AccountSteps.texts
import com.valdazo.longhuangf.modules.account.AccountSteps.toast
import com.valdazo.longhuangf.modules.account.AppRun
import com.valdazo.longhuangf.modules.order.OrderInfoActivity
import com.valdazo.longhuangf.modules.order.OrderInfoEditActivity
import com.zenrevia.common.media.MediaPickerAdapter
import com.zenrevia.common.ocrIsAvailable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import com.valdazo.longhuangf.modules.account.AccountSteps.scrollTo
import com.valdazo.longhuangf.modules.account.AccountSteps.photos
import com.valdazo.longhuangf.modules.account.AccountSteps.pickFile

/** Household orders walked by the system account, which writes and audits every step; the photo tips, and OCR turned off. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HouseholdNodeTest {
    /** Scrolls to the date row [label] and picks the 15th there (see [pickDate]). */
    private fun date(form: AppCompatActivity, label: String, time: Boolean = false) {
        // Scrolls first, so the row is on screen before pickDate looks for it.
        scrollTo(form, label)
        pickDate(form, label, time = time)
    }

    /** Opens the node row [label] of the order screen (OrderInfoEditActivity or OrderInfoActivity): the node screen of [type]. */
    private fun <T : android.app.Activity> node(order: android.app.Activity, label: String, type: Class<T>): T {
        // The node rows live in this RecyclerView, and its direct children are the row items that
        // take the tap.
        val list = order.findViewById<RecyclerView>(R.id.recycler_node_view)
        var view: View? = null
        // The list may not be filled yet, so waitFor repeats layout and search until find returns
        // a view, which is kept in view for the tap below.
        AppRun.waitFor("the node $label") { AppRun.layout(order); find(list, label).also { view = it } != null }
        // find returns the label's own view. Walking up its parents to the one whose parent is the
        // list yields the row item itself, and first throws if the label is not inside the list.
        tap(generateSequence(view) { it.parent as? View }.first { it.parent == list })
        // Returns the node screen the tap started, typed as [type].
        return AppRun.next(type, type.simpleName)
    }

    /**
     * Answers the yes/no row [label] by tapping its radio_yes button, or its radio_no button when
     * [yes] is false.
     */
    private fun yes(form: android.app.Activity, label: String, yes: Boolean = true) {
        scrollTo(form, label)
        tap(row(form, label).findViewById(if (yes) R.id.radio_yes else R.id.radio_no))
    }

    /** The photos or files the media or file row [label] holds. */
    private fun count(form: android.app.Activity, label: String): Int {
        scrollTo(form, label)
        // Media rows hold recycler_media_view and file rows hold recycler_file_view, so the elvis
        // falls back to the file grid when there is no media grid.
        val grid = row(form, label).let { it.findViewById<RecyclerView>(R.id.recycler_media_view) ?: it.findViewById(R.id.recycler_file_view) }
        // getRealData gives the entries the adapter holds. -1 marks a grid with neither adapter,
        // so an assertEquals against a real count fails.
        return when (val adapter = grid.adapter) {
            is MediaPickerAdapter -> adapter.getRealData().size
            is FilePickerAdapter -> adapter.getRealData().size
            else -> -1
        }
    }

    /** Taps 保存 and waits for [text]. */
    private fun save(form: android.app.Activity, text: String) {
        scrollTo(form, "保存")
        // Validation toasts name the first missing section and field, so each expected text pins
        // which check the form reaches next.
        toast(see(form, "保存"), text)
    }

    /** The texts of the form row [label], scrolled to. */
    private fun shown(form: android.app.Activity, label: String): List<String> {
        scrollTo(form, label)
        return texts(row(form, label))
    }

    /** 提交 at the step [now], then 审核 通过: the order moves on to the step [next]. */
    private fun advance(order: OrderInfoEditActivity, now: String, next: String) {
        // Submitting puts the step under review, shown as the step name followed by （审核中）. pass
        // then approves it, so [next] becomes the current step.
        toast(order.findViewById(R.id.btn_submit), "提交成功")
        see(order, "$now（审核中）")
        pass(order, next)
    }

    @Test
    fun householdNodes() {
        // The same account fills every node below and approves every step.
        signIn("13800000001", "123456")
        // The OCR stand-in's start-up fails, so ID, bank card and SN numbers are typed.
        assertFalse(ocrIsAvailable)
        // Order 5 opens in the edit screen at its first step, 立项审核. advance works on this screen
        // while the node screens open and close.
        var order = open(OrderInfoEditActivity::class.java, "node-order5") { putExtra("order_id", "5") }
        see(order, "立项审核")

        // Customer info, its required fields, then saved and read back.
        var node3 = node(order, "客户信息", Node3Activity::class.java)
        // An empty form stops at the first required field, the gender, before any photo is
        // checked.
        save(node3, "你需要补充”基本资料“中的”性别“的内容")
        yes(node3, "性别", false)
        enter(node3, "年龄", "41")
        // With the basic fields filled, the next gap is the front ID photo, so required photos are
        // checked after the text fields.
        save(node3, "你需要上传”基本资料“中的”身份证正面“")
        photos(node3, "身份证正面", "身份证反面")
        enter(node3, "身份证号", "130102198501011234")
        enter(node3, "身份证有效期", "2035-01-01")
        select(node3, "报装类型", "个人")
        photos(node3, "银行卡*") // the row, not its group
        enter(node3, "银行卡号", "6222020402001234567")
        enter(node3, "所属银行", "中国工商银行")
        enter(node3, "开户行名称", "石家庄长安支行")
        enter(node3, "银行预留手机号", "13700000004")
        photos(node3, "户口主页")
        // The photo tips: a field with tips opens them, one without says so.
        tap(row(node3, "户口主页").findViewById(R.id.iv_other))
        val tips = AppRun.next(NodeTipsActivity::class.java, "node-tips")
        assertEquals("户口主页", tips.title)
        see(tips, "户口本首页，四角完整、字迹清晰")
        assertEquals(1, tips.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).adapter!!.count)
        scrollTo(node3, "房屋证明")
        // A row with no example picture shows a toast instead of opening the tips screen.
        toast(row(node3, "房屋证明").findViewById(R.id.iv_other), "暂无示例图")
        AppRun.show(node3, "node3-filled")
        // A successful save finishes the node screen, so the node must be opened again to read the
        // saved values.
        save(node3, "保存成功")
        assertTrue(node3.isFinishing)
        node3 = node(order, "客户信息", Node3Activity::class.java)
        // Reading through a fresh screen shows the values come from the saved order, not from the
        // closed form.
        assertTrue(shown(node3, "身份证号").contains("130102198501011234"))
        assertTrue(shown(node3, "报装类型").contains("个人"))
        assertTrue(shown(node3, "所属银行").contains("中国工商银行"))
        // One photo was picked for 户口主页, so its grid holds exactly one entry.
        assertEquals(1, count(node3, "户口主页"))
        AppRun.show(node3, "node3-read-back")
        node3.finish()

        // The site survey.
        advance(order, "立项审核", "现场勘察")
        var node4 = node(order, "现场勘察", Node4Activity::class.java)
        tap(row(node4, "房屋整体").findViewById(R.id.iv_other))
        val houseTips = AppRun.next(NodeTipsActivity::class.java, "node4-tips")
        see(houseTips, "站在房屋正前方，拍下整栋房屋，屋顶完整入镜")
        // These tips have two example pages, against one for 户口主页.
        assertEquals(2, houseTips.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).adapter!!.count)
        yes(node4, "是否封房顶")
        yes(node4, "有无女儿墙", false)
        enter(node4, "女儿墙高度", "0")
        enter(node4, "房屋层数", "2")
        enter(node4, "房屋高度", "6.5")
        enter(node4, "房屋面积", "120")
        select(node4, "周围遮挡物", "热水器")
        yes(node4, "遮挡物可去除")
        scrollTo(node4, "建筑年限")
        enter(node4, "建筑年限", "2008")
        enter(node4, "房屋偏向", "南偏东15度")
        select(node4, "底座固定类型", "混凝土墩子")
        select(node4, "屋面类型", "现浇板")
        // The test never types 经度; the screen fills it in, and only its value is checked.
        assertTrue(shown(node4, "经度").contains("114.5394"))
        // With the text fields done, the save now stops at the first missing attachment.
        save(node4, "你需要上传”附件“中的”房屋整体“")
        // All seven attachment rows get a photo, so the next save passes.
        photos(node4, "房屋整体", "房屋屋顶", "屋顶正南", "屋顶东南", "房屋西南", "屋檐及阳台", "踏勘表")
        save(node4, "保存成功")
        node4 = node(order, "现场勘察", Node4Activity::class.java)
        assertTrue(shown(node4, "周围遮挡物").contains("热水器"))
        assertTrue(shown(node4, "房屋偏向").contains("南偏东15度"))
        assertEquals(1, count(node4, "踏勘表"))
        AppRun.show(node4, "node4-read-back")
        node4.finish()

        // The warehouse's stock-up, its materials named from the catalogue.
        advance(order, "现场勘察", "方案设计")
        advance(order, "方案设计", "备货")
        val node7 = node(order, "备货", Node7Activity::class.java)
        see(node7, "石家庄市长安区仓库 中山东路88号")
        val materials = texts(node7.findViewById(R.id.recycler_view))
        // The materials list is read as flat texts, so each item's model, name and quantity appear
        // as separate strings. The whole list is the failure message.
        assertTrue(materials.toString(), materials.containsAll(listOf("ZJ-550", "单晶组件", "12", "NB-20K", "组串式逆变器", "1", "DL-4", "光伏直流电缆", "100")))
        AppRun.show(node7, "node7")
        node7.finish()

        // The order has no team, so no crew.
        advance(order, "备货", "施工")
        // The row is labelled 施工派单, and it opens Node11Activity.
        val noCrew = node(order, "施工派单", Node11Activity::class.java)
        // With no team on order 5, the crew row offers no one and toasts instead.
        toast(row(noCrew, "施工人员"), "暂无施工人员可选")
        noCrew.finish()

        // Order 4 of team 2: its crew, construction, sign-off and grid connection.
        order = open(OrderInfoEditActivity::class.java, "node-order4") { putExtra("order_id", "4") }
        advance(order, "方案设计", "备货")
        advance(order, "备货", "施工")
        var node11 = node(order, "施工派单", Node11Activity::class.java)
        select(node11, "施工人员", "赵敏")
        // Picking the crew member fills the phone row.
        assertTrue(shown(node11, "施工人员电话").contains("13900000002"))
        // Both dates go through date, which picks the 15th with no time of day.
        date(node11, "预计开始时间")
        date(node11, "预计完成时间")
        save(node11, "保存成功")
        node11 = node(order, "施工派单", Node11Activity::class.java)
        // The crew row may show its value only after loading, so it is polled rather than read
        // once.
        AppRun.waitFor("the crew member read back") { shown(node11, "施工人员").contains("赵敏") }
        node11.finish()

        var node8 = node(order, "施工", Node8Activity::class.java)
        select(node8, "品牌名称", "华为")
        enter(node8, "逆变器SN码", "SN20261201A")
        enter(node8, "逆变器效验码", "CK01")
        enter(node8, "采集器SN码", "CJ20261201B")
        enter(node8, "采集器效验码", "CK02")
        photos(node8, "施工交底表", "安保措施", "物料确认单", "施工信息确认图片", "基础定位图", "支架整体图", "方阵整体图",
            "方阵倾角方位角照片", "配电箱照片", "电气设备整体图", "逆变器铭牌", "直流电压照片", "接地照片", "加固照片", "防水照片", "自检表")
        save(node8, "保存成功")
        node8 = node(order, "施工", Node8Activity::class.java)
        assertTrue(shown(node8, "品牌名称").contains("华为"))
        assertTrue(shown(node8, "采集器SN码").contains("CJ20261201B"))
        AppRun.show(node8, "node8-read-back")
        // Saved again as loaded, its brand included.
        save(node8, "保存成功")

        advance(order, "施工", "竣工验收")
        var node9 = node(order, "竣工验收", Node9Activity::class.java)
        enter(node9, "签收人", "何静")
        // time = true goes on to pickDate for a row that takes a time as well as a date.
        date(node9, "签收时间", time = true)
        photos(node9, "交货确认图")
        save(node9, "保存成功")
        node9 = node(order, "竣工验收", Node9Activity::class.java)
        assertTrue(shown(node9, "签收人").contains("何静"))
        assertEquals(1, count(node9, "交货确认图"))
        node9.finish()
        // Construction is shown, no longer written, at this step.
        node8 = node(order, "施工", Node8Activity::class.java)
        // Once 竣工验收 is current, the construction form opens read-only, yet it still shows the
        // saved SN.
        assertFalse(node8.formAdapter.isEditable)
        assertTrue(shown(node8, "逆变器SN码").contains("SN20261201A"))
        node8.finish()

        advance(order, "竣工验收", "并网")
        var node10 = node(order, "并网", Node10Activity::class.java)
        enter(node10, "光伏专用电表号", "DB0001")
        enter(node10, "发电户号", "FD0002")
        enter(node10, "用电户号", "YD0003")
        enter(node10, "汇流箱编号", "HL-1")
        // The label holds a line break, as the row's own text does.
        date(node10, "供电合同\n签订日期")
        select(node10, "所属公司", "河北冀电光伏工程有限公司")
        photos(node10, "光伏电表照片", "电费小票", "光E宝图片", "确认函图片")
        save(node10, "保存成功")
        node10 = node(order, "并网", Node10Activity::class.java)
        assertTrue(shown(node10, "发电户号").contains("FD0002"))
        // The company row is polled, like the crew row, because its value may come after loading.
        AppRun.waitFor("the company read back") { shown(node10, "所属公司").contains("河北冀电光伏工程有限公司") }
        AppRun.show(node10, "node10-read-back")
        node10.finish()

        // Node 13.
        var node13 = node(order, "并网资料", Node13Activity::class.java)
        // The first save stops at the missing photo before the two file rows are checked.
        save(node13, "你需要上传”图片上传“中的”整改照片“")
        photos(node13, "整改照片")
        // pickFile attaches a named file to a file row; count reads these back from the
        // FilePickerAdapter.
        pickFile(node13, "竣工图", "completed.png")
        pickFile(node13, "验收报告", "report.pdf")
        save(node13, "保存成功")
        node13 = node(order, "并网资料", Node13Activity::class.java)
        assertEquals(1, count(node13, "验收报告"))
        node13.finish()

        // The built station's rows: it has no stock-up.
        val station = open(OrderInfoActivity::class.java, "node-station") { putExtra("order_id", "1") }
        see(node(station, "备货", Node7Activity::class.java), "物料为空")

        // A household node of an industrial order can't be loaded.
        val early = open(Node8Activity::class.java, "node-unloaded") {
            putExtra("order_id", "3"); putExtra("node_id", "8"); putExtra("title", "施工")
        }
        see(early, "无法获取施工")
    }
}
