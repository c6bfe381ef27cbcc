/*
 * Drives industrial order 3 through its stages as the system account, node screen by node screen.
 * Most nodes follow the same cycle. A first save without the required content must show a specific
 * message. The fields, files, photos and materials are then filled and saved, which closes the
 * screen, and the node is reopened to read the values back. The order screen, kept in the order
 * field, opens every node and carries each stage's submit-and-approve step, so the field must be
 * set before node or pass is called. The steps must run in this order, since later nodes show data
 * from earlier ones: node 52's coordinates and node 71's totals.
 */
package com.valdazo.longhuangf.modules.node

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.view.ViewGroup
import com.valdazo.longhuangf.modules.account.AccountSteps.pass
import com.valdazo.longhuangf.modules.account.AccountSteps.pickDate
import com.valdazo.longhuangf.modules.account.AccountSteps.choose
import com.valdazo.longhuangf.modules.maintain.MaintainSelectMaterialActivity
import com.valdazo.longhuangf.modules.order.SetIndustryManagementActivity
import org.robolectric.Robolectric
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.modules.account.AccountSteps.address
import com.valdazo.longhuangf.modules.account.AccountSteps.enter
import com.valdazo.longhuangf.modules.account.AccountSteps.find
import com.valdazo.longhuangf.modules.account.AccountSteps.open
import com.valdazo.longhuangf.modules.account.AccountSteps.page
import com.valdazo.longhuangf.modules.account.AccountSteps.row
import com.valdazo.longhuangf.modules.account.AccountSteps.see
import com.valdazo.longhuangf.modules.account.AccountSteps.select
import com.valdazo.longhuangf.modules.account.AccountSteps.signIn
import com.valdazo.longhuangf.modules.account.AccountSteps.started
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AccountSteps.toast
import com.valdazo.longhuangf.modules.account.AppRun
import com.valdazo.longhuangf.modules.main.MainSystemActivity
import com.valdazo.longhuangf.modules.main.fragment.MainHomeIndustryFragment
import com.valdazo.longhuangf.modules.order.OrderIndustryListActivity
import com.valdazo.longhuangf.modules.order.OrderInfoEditActivity
import com.zenrevia.common.media.MediaBean
import com.zenrevia.common.media.MediaPickerAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import com.valdazo.longhuangf.modules.account.AccountSteps.scrollTo
import com.valdazo.longhuangf.modules.account.AccountSteps.photos
import com.valdazo.longhuangf.modules.account.AccountSteps.pickFile
import com.valdazo.longhuangf.modules.account.AccountSteps.file

/** The self-operated industrial nodes 50 to 77, step by step through the industrial flow of order 3, as the system account. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IndustryNodeTest {
    /**
     * Set once, when the test opens the order screen. node and pass read it, and calling either
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var order: OrderInfoEditActivity

    /** The visible views showing [text] under the root, in layout order. */
    private fun all(root: View, text: String): List<View> = when {
        // A hidden view prunes its whole subtree, even children that are visible themselves.
        root.visibility != View.VISIBLE -> emptyList()
        // Only an exact match counts here; the caller asks for the starred label ("拟安装位置*")
        // itself.
        root is TextView -> if (root.text.toString() == text) listOf(root) else emptyList()
        // The search is depth-first in child order, so the list follows layout order; indexing it
        // by i picks the i-th building block.
        root is ViewGroup -> (0 until root.childCount).flatMap { all(root.getChildAt(it), text) }
        else -> emptyList()
    }

    /** The form row labelled [label] inside [box]. */
    private fun rowIn(box: View, label: String): View =
        generateSequence(find(box, label) ?: find(box, "$label*")!!) { it.parent as? View }.first { it.parent is RecyclerView }

    /** Adds a photo to the photo [row] as the gallery returns it, and waits for its upload. */
    private fun photoIn(form: Activity, row: View, name: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700)) // the gallery's double-click guard
        val grid = row.findViewById<RecyclerView>(R.id.recycler_media_view)
        // The tapped cell is the grid's last one, and it has to open the gallery, as the next line
        // checks.
        tap(grid.getChildAt(grid.childCount - 1))
        // The gallery activity is only checked as started, never built; its result goes in
        // straight through the selector config's callback.
        started(PictureSelectorSupporterActivity::class.java)
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(file("$name.png").path, "image/png")))
        val adapter = grid.adapter as MediaPickerAdapter
        // isNotEmpty is needed because all on an empty list is true, which would pass before the
        // photo even arrives.
        AppRun.waitFor("$name uploaded") { AppRun.layout(form); adapter.getRealData().let { l -> l.isNotEmpty() && l.all { it.mediaState == MediaBean.MediaState.NORMAL } } }
    }

    /** 选择物料: takes [count] of the catalogue's first material in the picker, which hands them back to [form]. */
    private fun pickMaterials(form: Activity, count: Int) {
        tap(form.findViewById(R.id.btn_add_material))
        val intent = started(MaintainSelectMaterialActivity::class.java)
        // A real picker is built from the recorded intent, since the form's start call only
        // records it.
        val picker = Robolectric.buildActivity(MaintainSelectMaterialActivity::class.java, intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.recycler_view)
        // The catalogue loads after setup; until then the list has no children to tap.
        AppRun.waitFor("the material catalogue") { AppRun.layout(picker); list.childCount > 0 }
        // Each click adds one unit of the first material. Count 2 reads back later as "组件-单晶组件
        // 2块", and count 1 as "1块".
        repeat(count) { list.getChildAt(0).findViewById<View>(R.id.iv_add).performClick() }
        AppRun.show(picker, "industry-materials")
        tap(picker.findViewById(R.id.btn_commit))
        // The picker's result is handed back to the form by hand, using the result code and intent
        // that btn_commit left on the picker.
        shadowOf(form).receiveResult(intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        AppRun.idle()
    }

    /** How many photos the photo row [label] holds. */
    private fun photoCount(form: Activity, label: String): Int {
        // The row is scrolled into view first, because the list's off-screen rows are recycled and
        // the labelled row may not exist.
        scrollTo(form, label)
        return (row(form, label).findViewById<RecyclerView>(R.id.recycler_media_view).adapter as MediaPickerAdapter).getRealData().size
    }

    /**
     * Each pair is scrolled to and entered in the given order. This is a local helper that always
     * scrolls first.
     */
    private fun fill(form: Activity, vararg entries: Pair<String, String>) = entries.forEach { (label, text) ->
        scrollTo(form, label)
        enter(form, label, text)
    }

    /**
     * This overload scrolls first. The one-argument choose from AccountSteps picks from a list
     * that is already open, as the building rows do.
     */
    private fun choose(form: Activity, label: String, option: String) {
        scrollTo(form, label)
        select(form, label, option)
    }

    /** Opens the node row [name] of the order screen as a [type] screen. */
    private fun <T : Activity> node(name: String, type: Class<T>): T {
        tap(row(order, name))
        // The screen class's simple name doubles as the tag for next.
        return AppRun.next(type, type.simpleName)
    }

    /** 保存 gives [toast]; "保存成功" closes the screen. */
    private fun save(form: Activity, toast: String = "保存成功") {
        scrollTo(form, "保存")
        toast(see(form, "保存"), toast)
        // Only success waits for the screen to close. Any other message leaves the form open for
        // the filling that follows.
        if (toast == "保存成功") AppRun.waitFor("${form.javaClass.simpleName} closed") { form.isFinishing }
    }

    /** Reopens node [name] and sees each of [texts] read back; the form is shown as [type]-saved. */
    private fun <T : Activity> reopen(name: String, type: Class<T>, vararg texts: String): T {
        val form = node(name, type)
        // Each text is scrolled to before it is checked, because the node forms are longer than
        // the screen.
        texts.forEach { scrollTo(form, it); see(form, it) }
        AppRun.show(form, "${type.simpleName}-saved")
        return form
    }

    /** 提交 the step, and 审核 通过 it, which moves the order to the step [next]. */
    private fun pass(next: String) {
        // The submit must give "提交成功" before the approval. pass(order, next) from AccountSteps is
        // a different overload that takes the order screen.
        toast(order.findViewById(R.id.btn_submit), "提交成功")
        pass(order, next)
    }

    @Test
    fun industrialNodes() {
        signIn("13800000001", "123456")
        val main = open(MainSystemActivity::class.java, "system-main")
        // The industrial tab is selected through the bottom navigation, and idle lets its fragment
        // come up.
        main.findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.orderIndustry
        AppRun.idle()
        val industry = page(main, MainHomeIndustryFragment::class.java)
        var count: View? = null
        // Waiting and capturing happen together: also stores the found view in count while the
        // condition checks it.
        AppRun.waitFor("the 立项 count") { AppRun.layout(main); find(industry, "立项").also { count = it } != null }
        // The climb stops at the child of the RecyclerView, which is the item that takes the tap.
        tap(generateSequence(count) { it.parent as? View }.first { it.parent is RecyclerView })
        val list = AppRun.next(OrderIndustryListActivity::class.java, "industry-list")
        tap(row(list, "苏州恒达纺织有限公司"))
        order = AppRun.next(OrderInfoEditActivity::class.java, "industry-order")
        see(order, "项目立项")
        // The 项目立项 stage lists exactly these nodes, in this order.
        assertEquals(listOf("审批记录", "会谈记录", "项目基本信息", "基本资料", "业主资料", "项目初测", "立项资料", "项目结算"), order.nodeAdapter.data.map { it.name })

        // 项目立项: the meeting records, read-only.
        val visits = node("会谈记录", Node50Activity::class.java)
        see(visits, "复谈屋顶面积与电价")
        see(visits, "会谈小时数：1.5")
        visits.finish()

        // Node 60 opens with the project as it was created; its site photos are still missing.
        val project = node("项目基本信息", Node60Activity::class.java)
        see(project, "苏州恒达纺织有限公司")
        // The first save stops at the first missing required photo, the aerial view of the site.
        save(project, "你需要上传”厂区基本情况“中的”航拍俯视图“")
        fill(project, "预安装面积" to "11500")
        photos(project, "航拍俯视图", "安装位置正南图", "安装位置东南图", "安装位置西南图", "内部屋顶结构", "遮挡物照片")
        save(project)
        // The value entered before saving must come back when the node is reopened.
        reopen("项目基本信息", Node60Activity::class.java, "11500").finish()

        // Node 62: the owner's and the project's details.
        val owner = node("业主资料", Node62Activity::class.java)
        // The first save stops at the first empty required field, the owner contact's name.
        save(owner, "你需要补充”基本资料“中的”业主联系人姓名“的内容")
        fill(owner, "业主联系人姓名" to "周建国", "业主联系人职务" to "总经理", "业主联系人电话" to "13611112222",
            "居间人姓名" to "吴磊", "居间人电话" to "13600000001", "项目名称" to "恒达纺织屋顶光伏")
        scrollTo(owner, "项目地址")
        // The address is chosen as province, city and district, then given its street detail.
        address(owner, "项目地址", listOf("江苏省", "苏州市", "吴中区"), "胥口镇工业区5号")
        fill(owner, "项目经度" to "120.47", "项目纬度" to "31.21", "预计装机规模" to "1150")
        choose(owner, "业主企业类型", "民企")
        save(owner)
        reopen("业主资料", Node62Activity::class.java, "恒达纺织屋顶光伏", "总经理").finish()

        // Node 51, after node 62: its address is geocoded on save, and the project takes its coordinates.
        val basic = node("基本资料", Node51Activity::class.java)
        fill(basic, "单位联系人" to "周建国", "单位联系人电话" to "13611112222", "单位名称" to "苏州恒达纺织有限公司", "项目名称" to "恒达纺织屋顶光伏")
        // The power option chosen here must read back as "580" on reopening.
        choose(basic, "拟安装功率", "580")
        scrollTo(basic, "单位地址")
        address(basic, "单位地址", listOf("江苏省", "苏州市", "吴中区"), "胥口镇工业区5号")
        choose(basic, "单位类型", "民企")
        choose(basic, "投资模式", "全额投资")
        save(basic)
        reopen("基本资料", Node51Activity::class.java, "周建国", "苏州恒达纺织有限公司", "恒达纺织屋顶光伏", "580", "民企").finish()

        // Node 72: the first estimate.
        val estimate = node("项目初测", Node72Activity::class.java)
        // Saving with the estimate field empty is refused with this message.
        save(estimate, "你需要补充”初测信息“中的”项目投资收益初测“的内容")
        fill(estimate, "项目投资收益初测" to "8.6")
        save(estimate)
        reopen("项目初测", Node72Activity::class.java, "8.6").finish()

        // Node 73: the people of the project, by role.
        val roles = node("立项资料", Node73Activity::class.java)
        // Each role is filled by picking a person from that row's options.
        choose(roles, "项目经理", "陈刚")
        choose(roles, "专职内勤", "李娜")
        choose(roles, "商务经理", "张伟")
        save(roles)
        reopen("立项资料", Node73Activity::class.java, "陈刚", "李娜", "张伟").finish()

        // Node 64: a settlement row; no partner is a 设计院, so the 小E is paid.
        val settle = node("项目结算", Node64Activity::class.java)
        choose(settle, "结算节点", "设计施工")
        choose(settle, "费用类型", "设计院")
        scrollTo(settle, "合作方")
        // With 设计院 as the fee type, tapping the partner row only shows that no partner is
        // available. Switching to 小E next makes the partner choice possible.
        toast(row(settle, "合作方"), "暂无合伙人可选")
        choose(settle, "费用类型", "小E")
        choose(settle, "合作方", "吴中电力小E工作室")
        // These amounts reappear later: node 71 counts the 30000 fee and the 4200000 budget.
        fill(settle, "结算费用" to "30000", "开票税率" to "6", "开票名目类别" to "1", "开票比例" to "100",
            "结算比例" to "50", "备注" to "分两期支付", "项目预算" to "4200000")
        photos(settle, "钉钉立项流程图")
        save(settle)
        reopen("项目结算", Node64Activity::class.java, "设计施工", "吴中电力小E工作室", "30000", "4200000").finish()
        AppRun.show(order, "industry-approval")
        // After the approval the order screen shows the 踏勘报价 stage's nodes, which the following
        // node calls look up by name.
        pass("踏勘报价")

        // 踏勘报价: node 52 opens at the coordinates node 51's address gave (苏州市, as the area table has it).
        val site = node("现场踏勘", Node52Activity::class.java)
        // The coordinates sit low on the form, so each one is scrolled to before it is checked.
        listOf("31.299", "120.5853").forEach { scrollTo(site, it); see(site, it) }
        site.finish()

        // 踏勘报价: node 53's files, node 61's buildings, node 54's proposal and materials, node 63's quotation.
        val files = node("详细信息", Node53Activity::class.java)
        // The row's label includes the "(pdf)" suffix, so it is passed exactly as shown.
        pickFile(files, "十二个月峰平谷电费清单(pdf)", "bill.pdf")
        save(files)
        reopen("详细信息", Node53Activity::class.java, "bill.pdf").finish()

        val survey = node("工程资料", Node61Activity::class.java)
        // The save is refused because the meter block's 拟安装位置 is still empty.
        save(survey, "你需要补充”电表信息“中的”拟安装位置“的内容")
        scrollTo(survey, "添加")
        // "添加" adds a second meter block, giving the two buildings the loop fills.
        tap(see(survey, "添加"))
        listOf("600" to "6000", "500" to "5000").forEachIndexed { i, (modules, area) ->
            scrollTo(survey, "拟安装位置")
            // After scrolling, a layout pass is needed before the view tree reflects the new
            // position.
            AppRun.layout(survey)
            // The i-th starred label, in layout order, picks the block, and the climb to card_view
            // bounds the rowIn lookups to that building.
            val building = generateSequence(all(survey.window.decorView, "拟安装位置*")[i]) { it.parent as? View }.first { it.id == R.id.card_view }
            listOf("拟安装位置" to "屋顶", "安装基础结构" to "彩钢", "屋顶荷载计算确认" to "符合要求").forEach { (label, option) ->
                tap(rowIn(building, label))
                choose(option)
            }
            rowIn(building, "安装规模").findViewById<EditText>(R.id.et_content).setText(modules)
            rowIn(building, "安装面积").findViewById<EditText>(R.id.et_content).setText(area)
            tap(rowIn(building, "房屋周围遮挡物").findViewById(R.id.radio_no))
            rowIn(building, "方位角").findViewById<EditText>(R.id.et_content).setText("180")
            rowIn(building, "建筑年限及彩钢年限").findViewById<EditText>(R.id.et_content).setText("2012年建，彩钢8年")
            // The photos are named layout0 and layout1, one per building.
            photoIn(survey, rowIn(building, "组件排布图"), "layout$i")
        }
        fill(survey, "自发自用消纳比例" to "80", "业主平均用电电价" to "0.72")
        pickFile(survey, "项目建议书", "proposal.pdf")
        choose(survey, "预安装组件型号", "580")
        scrollTo(survey, "点击刷新预装规模和面积")
        tap(see(survey, "点击刷新预装规模和面积"))
        // After the refresh, the totals equal the two buildings' figures added: 600 + 500 = 1100
        // and 6000 + 5000 = 11000.
        see(survey, "1100.0")
        see(survey, "11000.0")
        AppRun.show(survey, "node61-refreshed")
        save(survey)
        // "电表信息2" is the title of the second meter block, which must survive the save.
        reopen("工程资料", Node61Activity::class.java, "电表信息2", "1100.0", "11000.0").finish()

        val proposal = node("项目建议书", Node54Activity::class.java)
        // With no materials chosen, save is refused before anything else is checked.
        toast(proposal.findViewById(R.id.btn_save), "请选择物料")
        pickFile(proposal, "建议书", "proposal.docx")
        pickMaterials(proposal, 2)
        toast(proposal.findViewById(R.id.btn_save), "保存成功")
        // "2块" comes from the two taps in pickMaterials.
        reopen("项目建议书", Node54Activity::class.java, "组件-单晶组件 2块", "proposal.docx").finish()

        val quote = node("项目报价", Node63Activity::class.java)
        // The quotation file is the first requirement reported.
        save(quote, "你需要补充”项目报价“中的”报价单“的内容")
        pickFile(quote, "报价单", "quote.pdf")
        choose(quote, "合作模式", "自发自用余电上网")
        fill(quote, "项目名称" to "恒达纺织屋顶光伏", "加固情况" to "无需加固")
        choose(quote, "预安装组件型号", "580")
        fill(quote, "预装机规模" to "1100", "预总面积" to "11000")
        save(quote)
        reopen("项目报价", Node63Activity::class.java, "quote.pdf", "无需加固").finish()
        // The stage passes only once every 踏勘报价 node has been saved.
        pass("商务签约")

        // 商务签约: node 55's papers and materials, node 65's templates, node 74's company, node 75's contract.
        val business = node("商务资料", Node55Activity::class.java)
        // The first missing paper named is the intermediary contract.
        toast(business.findViewById(R.id.btn_save), "你需要补充”商务资料“中的”居间合同“的内容")
        listOf("居间合同", "发改委备案证明(pdf)", "电网公司接入批复(pdf)", "荷载报告", "加固方案", "设计方案", "设计合同(pdf)")
            .forEach { pickFile(business, it, "$it.pdf") }
        photos(business, "签约现场图片", "其他商务资料", "施工图", "设备清单", "其他技术类相关资料")
        fill(business, "项目概算" to "4150000")
        pickMaterials(business, 1)
        toast(business.findViewById(R.id.btn_save), "保存成功")
        reopen("商务资料", Node55Activity::class.java, "组件-单晶组件 1块", "4150000").finish()

        val templates = node("合同模板", Node65Activity::class.java)
        save(templates, "你需要补充”项目合同“中的”小E合同模板“的内容")
        // The four templates get the files template0.docx to template3.docx in list order.
        listOf("小E合同模板", "居间合同模板", "租金合同模板", "EMC合同模板").forEachIndexed { i, it -> pickFile(templates, it, "template$i.docx") }
        save(templates)
        // template3.docx is the last template, the EMC one.
        reopen("合同模板", Node65Activity::class.java, "template3.docx").finish()

        val company = node("公司资料", Node74Activity::class.java)
        save(company, "你需要补充”公司资料“中的”项目公司名称“的内容")
        fill(company, "项目公司名称" to "苏州恒达光伏发电有限公司", "对公账户名" to "苏州恒达光伏发电有限公司",
            "对公账户" to "6222020402018888", "开户行名称" to "工商银行吴中支行")
        // The EMC contract row is labelled with the required mark, so the starred text is passed.
        photos(company, "营业执照", "EMC合同*")
        save(company)
        reopen("公司资料", Node74Activity::class.java, "6222020402018888", "工商银行吴中支行").finish()

        val emc = node("EMC合同", Node75Activity::class.java)
        // The EMC node has a single required photo, and the save reports it.
        save(emc, "你需要上传”合同“中的”EMC合同“")
        photos(emc, "EMC合同*")
        save(emc)
        // The node is reopened, shown, and expected to hold exactly one photo.
        assertEquals(1, photoCount(node("EMC合同", Node75Activity::class.java).also { AppRun.show(it, "Node75Activity-saved") }, "EMC合同*"))
        pass("设计施工")

        // 设计施工: node 66's design papers (materials optional), node 76's tender, node 77's preparation, node 67's start.
        val design = node("设计资料", Node66Activity::class.java)
        // The design node saves through btn_save directly and first asks for the load report.
        toast(design.findViewById(R.id.btn_save), "你需要补充”荷载报告“的内容")
        listOf("荷载报告", "加固方案", "设计方案", "设计合同(pdf)").forEachIndexed { i, it -> pickFile(design, it, "design$i.pdf") }
        photos(design, "施工图", "设备清单")
        fill(design, "项目概算" to "4180000")
        toast(design.findViewById(R.id.btn_save), "保存成功")
        // design2.pdf belongs to 设计方案, the third file in the design list.
        reopen("设计资料", Node66Activity::class.java, "4180000", "design2.pdf").finish()

        val tender = node("招标资料", Node76Activity::class.java)
        // The tender node first asks for the 小E contract photo.
        save(tender, "你需要上传”招标资料“中的”小E合同“")
        photos(tender, "小E合同")
        // The 小E picked here is the partner chosen in the settlement node.
        choose(tender, "小E确认", "吴中电力小E工作室")
        choose(tender, "安装组件", "580")
        fill(tender, "总费用" to "2600000", "装机规模" to "1100", "总面积" to "11000")
        save(tender)
        reopen("招标资料", Node76Activity::class.java, "吴中电力小E工作室", "2600000").finish()

        val preparation = node("准备资料", Node77Activity::class.java)
        // The preparation node first asks for the construction plan.
        save(preparation, "你需要上传”准备资料“中的”施工计划“")
        photos(preparation, "施工计划", "施工人员情况", "小E物料到场情况")
        save(preparation)
        // Reopened, the last photo row holds exactly one photo.
        assertEquals(1, photoCount(node("准备资料", Node77Activity::class.java), "小E物料到场情况"))

        val start = node("开工确认", Node67Activity::class.java)
        // The start node first asks for the start confirmation letter.
        save(start, "你需要上传”项目合同“中的”开工确认函“")
        photos(start, "开工确认函", "开工现场照片(横幅)")
        save(start)
        // Reopened, the banner photo row holds exactly one photo.
        assertEquals(1, photoCount(node("开工确认", Node67Activity::class.java), "开工现场照片(横幅)"))

        // Node 69 lists the engineering costs recorded from the list's 管理.
        see(node("工程费用", Node69Activity::class.java), "无法获取工程费用")
        // The order list screen opened earlier is still alive, and its management button records a
        // cost.
        tap(list.findViewById(R.id.btn_management))
        val cost = AppRun.next(SetIndustryManagementActivity::class.java, "industry-management")
        select(cost, "工程费用类型", "设备费用")
        enter(cost, "工程费用金额", "35000")
        // The date picker here also asks for a time, so time = true.
        pickDate(cost, "发生时间", time = true)
        enter(cost, "费用情况说明", "逆变器进场")
        pickFile(cost, "日报", "daily.pdf")
        // The cost is submitted, and node 69 should then list it.
        toast(see(cost, "提交"), "提交成功")
        val costs = node("工程费用", Node69Activity::class.java)
        see(costs, "工程费用类型：设备费用")
        see(costs, "工程费用金额：35000")
        // The submitter is shown as the system account's display name.
        see(costs, "提交人：系统管理员")
        AppRun.show(costs, "Node69Activity-saved")
        // The approval moves the order to 验收交接, where the earlier nodes open read-only.
        pass("验收交接")

        // 验收交接: node 70's check, node 71's handover with the costs summed; the design papers are read-only now.
        val designShown = node("设计资料", Node66Activity::class.java)
        see(designShown, "design2.pdf")
        // A GONE save button is how the design node shows that it is read-only in this stage.
        assertEquals(View.GONE, designShown.findViewById<View>(R.id.btn_save).visibility)
        designShown.finish()
        val check = node("验收核对", Node70Activity::class.java)
        // Saving with the inspector empty is refused with this message.
        save(check, "你需要补充”验收核对“中的”电站验收人“的内容")
        fill(check, "电站验收人" to "孙立", "验收人电话" to "13611113333", "备注" to "验收合格")
        photos(check, "验收整体情况图", "验收房屋情况图", "验收周边遮挡图", "验收支架图", "验收电表箱", "验收配电箱", "验收接地照片",
            "验收方阵倾角方位角照片", "验收电站定位", "验收其他图片", "验收表")
        save(check)
        // The inspector and phone entered must read back on reopening.
        reopen("验收核对", Node70Activity::class.java, "孙立", "13611113333").finish()

        val handover = node("交接资料", Node71Activity::class.java)
        // Budget 4200000 less the cost 35000 and the settlement fee 30000.
        listOf("4200000.00", "35000.00", "30000.00", "65000.00", "4135000.00").forEach { scrollTo(handover, it); see(handover, it) }
        // The handover file is the first requirement reported.
        save(handover, "你需要补充”验收核对“中的”交接资料“的内容")
        pickFile(handover, "交接资料*", "handover.pdf") // the title says 交接资料 too
        fill(handover, "备注" to "资料已移交")
        save(handover)
        // This last reopen is left open, and the test ends with it.
        reopen("交接资料", Node71Activity::class.java, "handover.pdf", "资料已移交", "4135000.00")
    }
}
