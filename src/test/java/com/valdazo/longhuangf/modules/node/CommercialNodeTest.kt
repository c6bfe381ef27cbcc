/*
 * Walks a commercial loan order, order_id 6, through its workflow under Robolectric while signed
 * in as one account. Each node form is opened from the order screen's node list. It is saved empty
 * or partly filled to check which validation toast appears, then filled, saved, reopened and read
 * back. submitAndPass submits the order and has an audit screen pass it to the next stage; that
 * screen then serves as the order screen, and earlier nodes reopen without a 保存 view. A second
 * test opens nodes 52 and 68 directly from intent extras instead of from the order screen.
 */
package com.valdazo.longhuangf.modules.node

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.file.FilePickerAdapter
import com.valdazo.longhuangf.modules.account.AccountSteps.enter
import com.valdazo.longhuangf.modules.account.AccountSteps.find
import com.valdazo.longhuangf.modules.account.AccountSteps.open
import com.valdazo.longhuangf.modules.account.AccountSteps.pass
import com.valdazo.longhuangf.modules.account.AccountSteps.row
import com.valdazo.longhuangf.modules.account.AccountSteps.see
import com.valdazo.longhuangf.modules.account.AccountSteps.select
import com.valdazo.longhuangf.modules.account.AccountSteps.signIn
import com.valdazo.longhuangf.modules.account.AccountSteps.started
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AccountSteps.texts
import com.valdazo.longhuangf.modules.account.AccountSteps.toast
import com.valdazo.longhuangf.modules.account.AppRun
import com.valdazo.longhuangf.modules.maintain.MaintainSelectMaterialActivity
import com.valdazo.longhuangf.modules.order.OrderInfoEditActivity
import com.zenrevia.common.media.MediaPickerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import com.valdazo.longhuangf.modules.account.AccountSteps.scrollTo
import com.valdazo.longhuangf.modules.account.AccountSteps.pickPhoto
import com.valdazo.longhuangf.modules.account.AccountSteps.pickFile

/** The commercial nodes 20 to 27 of a 工商业贷款 order through its workflow, then nodes 52 and 68 on node 21's and 24's forms. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommercialNodeTest {
    /** 选择物料: the picker opens on its first tab (组件); takes [count] of the first material of the tab [tab], which the picker hands back to [form]. */
    private fun pickMaterials(form: Activity, tab: String, count: Int) {
        tap(form.findViewById(R.id.btn_add_material))
        // started yields the intent the form launched, and the picker is built from that same
        // intent so its result can be routed back to the form.
        val intent = started(MaintainSelectMaterialActivity::class.java)
        val picker = Robolectric.buildActivity(MaintainSelectMaterialActivity::class.java, intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.recycler_view)
        // The catalogue list is laid out and polled until it holds at least one row.
        AppRun.waitFor("the material catalogue") { AppRun.layout(picker); list.childCount > 0 }
        // Seeing 单晶组件 first confirms that the picker opens on its first tab before the switch.
        see(picker, "单晶组件")
        val tabs = picker.findViewById<TabLayout>(R.id.tab_layout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == tab }.select()
        see(picker, "组串式逆变器")
        // Each click on the first row's add icon adds one unit; with count 2, node 27 later reads
        // back 2台.
        repeat(count) { list.getChildAt(0).findViewById<View>(R.id.iv_add).performClick() }
        AppRun.show(picker, "commercial-materials")
        tap(picker.findViewById(R.id.btn_commit))
        // The picker's recorded result code and intent are handed to the form as the result of the
        // original intent, which is how the chosen materials reach the form.
        shadowOf(form).receiveResult(intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        AppRun.idle()
    }

    /** The number of uploaded files or photos the row [label] shows. */
    private fun uploads(form: Activity, label: String): Int {
        // The row is scrolled into view before it is looked up.
        scrollTo(form, label)
        val r = row(form, label)
        // The media list is tried first. A row without recycler_media_view, without a
        // MediaPickerAdapter, or with null data falls through to the file list, whose cast throws
        // if it is not a FilePickerAdapter either.
        return (r.findViewById<RecyclerView>(R.id.recycler_media_view)?.adapter as? MediaPickerAdapter)?.getRealData()?.size
            ?: (r.findViewById<RecyclerView>(R.id.recycler_file_view).adapter as FilePickerAdapter).getRealData().size
    }

    private fun input(form: Activity, label: String): String {
        scrollTo(form, label)
        // This throws if the row has no et_content field.
        return row(form, label).findViewById<EditText>(R.id.et_content).text.toString()
    }

    private fun fill(form: Activity, label: String, text: String) {
        scrollTo(form, label)
        enter(form, label, text)
    }

    /** Taps 保存 and waits for [text]. */
    private fun save(form: Activity, text: String, button: View? = null) {
        // When an explicit button is given there is no scrolling; otherwise the view showing 保存 is
        // found, tapped and checked for the toast.
        if (button == null) scrollTo(form, "保存")
        toast(button ?: see(form, "保存"), text)
    }

    /** Opens the node [name] from the order screen. */
    private fun <T : Activity> node(order: Activity, name: String, type: Class<T>): T {
        tap(row(order, name))
        return AppRun.next(type, type.simpleName)
    }

    /**
     * Each call opens a new OrderInfoEditActivity for order 6.
     */
    private fun order(name: String) = open(OrderInfoEditActivity::class.java, name) { putExtra("order_id", "6") }

    /** 提交 the step, then the system account's 审核 通过 moves the order to [next]. */
    private fun submitAndPass(order: OrderInfoEditActivity, next: String): OrderInfoEditActivity {
        // The audit screen is a second order screen on the same order. After pass it is returned,
        // so callers replace their old order screen with it.
        toast(order.findViewById(R.id.btn_submit), "提交成功")
        val audit = order("commercial-audit")
        pass(audit, next)
        return audit
    }

    @Test
    fun commercialNodes() {
        signIn("13800000001", "123456")
        var order = order("commercial-order")
        see(order, "单位资料")
        // Before the first submit, the node list holds exactly these four entries, in this order.
        assertEquals(listOf("审批记录", "单位基本资料", "详细信息", "项目建议书"), order.nodeAdapter.data.map { it.name })

        // Node 20: 单位基本资料, its address geocoded on save.
        var n20 = node(order, "单位基本资料", Node20Activity::class.java)
        // Saving empty shows that validation stops at the first missing field, 单位联系人.
        save(n20, "你需要补充”基本资料“中的”单位联系人“的内容")
        fill(n20, "单位联系人", "赵磊")
        fill(n20, "联系人电话", "13700000005")
        fill(n20, "单位名称", "石家庄瑞丰机械有限公司")
        fill(n20, "单位地址", "红旗大街88号")
        select(n20, "单位类型", "民企")
        select(n20, "投资模式", "合作投资")
        select(n20, "上网模式", "全额上网")
        save(n20, "你需要上传”附件“中的”营业执照“")
        // With the four photos in place, the next save gets past the attachment check and reaches
        // the address step.
        listOf("营业执照", "不动产权证", "建设规划许可证", "土地证").forEach { pickPhoto(n20, it) }
        // An address that names no known place cannot be located.
        save(n20, "地址解析失败")
        // A failed address lookup leaves the form open.
        assertTrue(!n20.isFinishing)
        fill(n20, "单位地址", "石家庄市桥西区红旗大街88号")
        AppRun.show(n20, "node20-filled")
        save(n20, "保存成功")
        // A successful save finishes the form; a fresh one is opened below to read the values
        // back.
        assertTrue(n20.isFinishing)
        n20 = node(order, "单位基本资料", Node20Activity::class.java)
        assertEquals("石家庄瑞丰机械有限公司", input(n20, "单位名称"))
        assertEquals("石家庄市桥西区红旗大街88号", input(n20, "单位地址"))
        // Each picked photo counts as one upload.
        assertEquals(1, uploads(n20, "土地证"))

        // Node 22: 详细信息 files.
        var n22 = node(order, "详细信息", Node22Activity::class.java)
        // Validation names the first missing file before any file is picked.
        save(n22, "你需要补充”详细信息“中的”十二个月峰平谷电费清单“的内容")
        pickFile(n22, "十二个月峰平谷电费清单", "电费清单.pdf")
        listOf("总平面图", "建筑结构图", "建筑图", "电气系统图").forEach { pickFile(n22, it, "$it.dwg") }
        save(n22, "保存成功")
        n22 = node(order, "详细信息", Node22Activity::class.java)
        assertEquals(1, uploads(n22, "电气系统图"))

        // Node 23: 项目建议书 files.
        var n23 = node(order, "项目建议书", Node23Activity::class.java)
        // Seven of the eight files are picked first, so the save reports the one left out, 荷载报告.
        listOf("建议书" to "doc", "项目合同扫描件" to "pdf", "发改委备案证明" to "pdf", "电网公司接入批复" to "pdf",
            "可研报告" to "docx", "设计合同" to "pdf", "所需BOM清单" to "xlsx").forEach { (label, ext) -> pickFile(n23, label, "$label.$ext") }
        save(n23, "你需要补充”项目建议书“中的”荷载报告“的内容")
        pickFile(n23, "荷载报告", "荷载报告.pdf")
        save(n23, "保存成功")
        n23 = node(order, "项目建议书", Node23Activity::class.java)
        assertEquals(1, uploads(n23, "荷载报告"))

        // Node 21: 现场踏勘, one entry per building.
        order = submitAndPass(order, "现场踏勘")
        // Saved nodes of earlier steps are read-only now.
        n20 = node(order, "单位基本资料", Node20Activity::class.java)
        see(n20, "赵磊")
        assertTrue(texts(row(n20, "单位联系人")).contains("赵磊"))
        // find returns null when no view shows 保存, which shows that the form opened read-only.
        assertNull(find(n20.window.decorView, "保存"))
        var n21 = node(order, "踏勘信息", Node21Activity::class.java)
        assertEquals("114.461", input(n21, "经度")) // where node 20's address was geocoded
        save(n21, "你需要补充”踏勘信息“中的”安装规模“的内容")
        fill(n21, "安装规模", "400")
        fill(n21, "安装面积", "2600")
        select(n21, "屋面结构", "坡屋顶")
        fill(n21, "建筑物高度", "12")
        scrollTo(n21, "房屋周围遮挡物")
        // The radio ids are looked up inside each row, so the button tapped belongs to that row's
        // question.
        tap(row(n21, "房屋周围遮挡物").findViewById(R.id.radio_yes))
        scrollTo(n21, "遮挡物可去除")
        tap(row(n21, "遮挡物可去除").findViewById(R.id.radio_no))
        fill(n21, "方位角", "180")
        fill(n21, "建筑年限及彩钢年限", "2012年建，彩钢2018年")
        fill(n21, "变压器容量", "1250")
        fill(n21, "变压器台数", "2")
        listOf("建筑物整体图", "屋顶图", "安装位置正南图", "安装位置东南图", "安装位置西南图", "内部屋顶结构", "遮挡物照片", "踏勘表", "定位图")
            .forEach { pickPhoto(n21, it) }
        save(n21, "保存成功")
        n21 = node(order, "踏勘信息", Node21Activity::class.java)
        assertEquals("400", input(n21, "安装规模"))
        assertEquals("2012年建，彩钢2018年", input(n21, "建筑年限及彩钢年限"))
        assertEquals(1, uploads(n21, "定位图"))
        AppRun.show(n21, "node21-saved")

        // Node 27: 施工合同 and its materials.
        order = submitAndPass(order, "施工")
        var n27 = node(order, "施工合同", Node27Activity::class.java)
        pickFile(n27, "施工合同*", "施工合同.pdf") // the title says 施工合同 too
        // A save with the contract file but no materials is refused with 请选择物料.
        toast(n27.findViewById(R.id.btn_save), "请选择物料")
        pickMaterials(n27, "逆变器", 2)
        toast(n27.findViewById(R.id.btn_save), "保存成功")
        n27 = node(order, "施工合同", Node27Activity::class.java)
        // The two adds of the first 逆变器 material read back as one line with 2台.
        see(n27, "逆变器-组串式逆变器 2台")
        assertEquals(1, uploads(n27, "施工合同*"))
        // The reopened form is closed before the next node is opened from the order screen.
        n27.finish()

        // Node 24: 竣工资料, one entry with its photos, report and one inverter.
        var n24 = node(order, "竣工资料", Node24Activity::class.java)
        save(n24, "你需要上传”竣工资料“中的”建设方案图片“")
        listOf("建设方案图片", "交底记录图片", "安全措施图片", "物资清单", "证书图片", "信息图片", "基础定位图片", "整体支架图片", "组件阵列图片",
            "方阵倾角图片", "配电箱(汇流箱)图片", "电气设备图片", "逆变器铭牌图片", "DC电压图片", "接地图片", "加固图片", "防水图片").forEach { pickPhoto(n24, it) }
        pickFile(n24, "竣工报告", "竣工报告.pdf")
        // With all photos and the report present, validation moves on to the inverter block.
        save(n24, "你需要补充”竣工资料“中的”逆变器信息“的内容")
        // Unlike fill, select is called here without its own scroll, so the inverter block is
        // brought into view first.
        scrollTo(n24, "品牌名称")
        select(n24, "品牌名称", "华为")
        fill(n24, "逆变器SN码", "SN20261203C")
        fill(n24, "逆变器效验码", "CK11")
        fill(n24, "采集器SN码", "CJ20261203D")
        fill(n24, "采集器效验码", "CK12")
        AppRun.show(n24, "node24-filled")
        save(n24, "保存成功")
        n24 = node(order, "竣工资料", Node24Activity::class.java)
        assertEquals("SN20261203C", input(n24, "逆变器SN码"))
        assertEquals(1, uploads(n24, "防水图片"))
        assertEquals(1, uploads(n24, "竣工报告"))
        n24.finish()

        // Node 26: 竣工验收 photos and files; node 25: 并网信息, one entry of uploads.
        order = submitAndPass(order, "验收并网")
        // After the completion stage passes, node 24 reopens with its title but no 保存 view.
        n24 = node(order, "竣工资料", Node24Activity::class.java)
        see(n24, "竣工资料")
        assertNull(find(n24.window.decorView, "保存"))
        n24.finish()
        var n26 = node(order, "竣工验收", Node26Activity::class.java)
        // Node 26's first missing item is a photo, 整改照片, so it is the only photo picked.
        save(n26, "你需要上传”图片上传“中的”整改照片“")
        pickPhoto(n26, "整改照片")
        pickFile(n26, "竣工图", "竣工图.dwg")
        pickFile(n26, "验收报告", "验收报告.pdf")
        save(n26, "保存成功")
        n26 = node(order, "竣工验收", Node26Activity::class.java)
        assertEquals(1, uploads(n26, "验收报告"))
        n26.finish()
        var n25 = node(order, "并网信息", Node25Activity::class.java)
        // Validation reports the first of the four photos before any upload is picked.
        save(n25, "你需要上传”并网资料“中的”发电户号“")
        listOf("发电户号", "光伏专用电表号", "银行卡", "并网电表照片").forEach { pickPhoto(n25, it) }
        pickFile(n25, "调度协议", "调度协议.pdf")
        pickFile(n25, "购售电合同", "购售电合同.pdf")
        save(n25, "保存成功")
        n25 = node(order, "并网信息", Node25Activity::class.java)
        assertEquals(1, uploads(n25, "购售电合同"))
        assertEquals(1, uploads(n25, "银行卡"))
        AppRun.show(n25, "node25-saved")
    }

    /** Nodes 52 and 68 open as the order screens open them: node 21's form without 安装规模, node 24's form. */
    @Test
    fun industrialSurveyAndCompletion() {
        signIn("13800000001", "123456")
        // Builds the Intent receiver given to open. Both nodes get write access, order 3, and the
        // same latitude and longitude strings.
        fun extras(id: String, title: String): Intent.() -> Unit = {
            putExtra("title", title); putExtra("is_write", true); putExtra("order_id", "3"); putExtra("node_id", id)
            putExtra("pw_latitude", "38.0040"); putExtra("pw_longitude", "114.4610")
        }
        val n52 = open(Node52Activity::class.java, "node52", extras("52", "踏勘信息"))
        // 纬度 shows pw_latitude exactly as passed, 38.0040, including its trailing zero.
        assertEquals("38.0040", input(n52, "纬度"))
        scrollTo(n52, "安装面积")
        // No view reads 安装规模*, and the first save below stops at 安装面积 instead.
        assertNull(find(n52.window.decorView, "安装规模*"))
        save(n52, "你需要补充”踏勘信息“中的”安装面积“的内容")
        // Node 68 is opened with the same extras builder and stops first at 建设方案图片, as node 24
        // does.
        val n68 = open(Node68Activity::class.java, "node68", extras("68", "完工"))
        scrollTo(n68, "竣工报告")
        save(n68, "你需要上传”竣工资料“中的”建设方案图片“")
    }
}
