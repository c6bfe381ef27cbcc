package com.valdazo.longhuangf.modules.inspection

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.zenrevia.common.media.MediaBean
import com.zenrevia.common.media.MediaPickerAdapter
import com.valdazo.longhuangf.modules.main.MainOperationFormalActivity
import com.valdazo.longhuangf.modules.main.fragment.HomeInspectionListFragment
import com.valdazo.longhuangf.modules.main.fragment.HomeInspectionTaskListFragment
import com.valdazo.longhuangf.modules.inspectionTask.InspectionTaskActivity
import com.valdazo.longhuangf.modules.inspectionTask.InspectionTaskDetailActivity
import com.valdazo.longhuangf.modules.inspectionTask.InspectionTaskOrderActivity
import com.valdazo.longhuangf.modules.account.AccountSteps.open
import org.junit.Assert.assertTrue
import java.io.File
import java.time.Duration
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.modules.account.AccountSteps.find
import com.valdazo.longhuangf.modules.account.AccountSteps.row
import com.valdazo.longhuangf.modules.account.AccountSteps.see
import com.valdazo.longhuangf.modules.account.AccountSteps.settled
import com.valdazo.longhuangf.modules.account.AccountSteps.signIn
import com.valdazo.longhuangf.modules.account.AccountSteps.started
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Inspections and spot checks, from the operation account's home page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InspectionTest {
    /** The 巡检 hub's status tabs, and its search by customer name or order id. */
    @Test
    fun hubAndSearch() {
        val main = signIn("13900000001", "123456")
        main.findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.home
        AppRun.idle()
        tap(main.findViewById(R.id.btn_inspection))
        val hub = AppRun.next(InspectionActivity::class.java, "inspection-hub")
        see(hub, "刘洋")
        see(hub, "何静")
        AppRun.show(hub, "inspection-hub")
        hub.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        see(hub, "暂无订单")
        hub.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        shadowOf(hub).clickMenuItem(R.id.search)
        val intent = started(InspectionSearchActivity::class.java)
        assertEquals(1, intent.getIntExtra("status", -1))
        val search = Robolectric.buildActivity(InspectionSearchActivity::class.java, intent).setup().get()
        see(search, "请输入搜索内容")
        search.findViewById<EditText>(R.id.edit_search).setText("4")
        see(search, "何静")
        assertNull(find(search.window.decorView, "刘洋"))
        settled(search, search.window.decorView)
        search.findViewById<EditText>(R.id.edit_search).setText("刘")
        see(search, "刘洋")
        assertNull(find(search.window.decorView, "何静"))
        AppRun.show(search, "inspection-search")
        tap(row(search, "刘洋"))
        val detail = started(InspectionDetailActivity::class.java)
        assertEquals("1", detail.getStringExtra("id"))
        assertEquals(true, detail.getBooleanExtra("isEditable", false))

        // The system account finds other accounts' inspections too; theirs open read-only.
        signIn("13800000001", "123456")
        val all = open(InspectionSearchActivity::class.java, "inspection-search-system") { putExtra("status", 1) }
        all.findViewById<EditText>(R.id.edit_search).setText("4")
        tap(row(all, "何静"))
        assertEquals(false, started(InspectionDetailActivity::class.java).getBooleanExtra("isEditable", true))
    }

    /** Every visible view under the root showing [text] (or [text]* for a required row). */
    private fun all(root: View, text: String): List<View> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView && (root.text.toString() == text || root.text.toString() == "$text*") -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { all(root.getChildAt(it), text) }
        else -> emptyList()
    }

    /** The list item holding [view]. */
    private fun item(view: View): View = generateSequence(view) { it.parent as? View }.first { it.parent is RecyclerView }

    /** Scrolls the form until the [index]th row labelled [label] shows, and returns that row. */
    private fun scrollTo(form: Activity, label: String, index: Int = 0, raw: Boolean = false): View {
        val list = form.findViewById<RecyclerView>(R.id.recycler_view)
        list.scrollToPosition(0)
        repeat(40) {
            AppRun.layout(form)
            all(form.window.decorView, label).getOrNull(index)?.let { return if (raw) it else item(it) }
            list.scrollBy(0, 400)
        }
        error("no row $label")
    }

    /** Adds a photo to the photo row as the gallery (or camera) returns it, and waits for its upload. */
    private fun photo(form: Activity, label: String, index: Int = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700)) // the gallery's double-click guard
        val grid = scrollTo(form, label, index).findViewById<RecyclerView>(R.id.recycler_media_view)
        tap(grid.getChildAt(grid.childCount - 1))
        AppRun.waitFor("the picker") { shadowOf(AppRun.app).nextStartedActivity != null }
        val file = File(AppRun.app.cacheDir, "$label$index.png").apply {
            outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(file.path, "image/png")))
        val adapter = grid.adapter as MediaPickerAdapter
        AppRun.waitFor("$label uploaded") { AppRun.layout(form); adapter.getRealData().let { l -> l.isNotEmpty() && l.all { it.mediaState == MediaBean.MediaState.NORMAL } } }
    }

    /**
     * Fills the checklist (the item [failed] 不合格, the others 合格), the description, the photos and the clock-in
     * photo of an inspection or spot check, after its required checks; submits it and waits for the screen to close.
     */
    private fun inspect(form: Activity, opinion: String, failed: String?) {
        scrollTo(form, "组件表面无破损") // the label carries the required mark
        val submit = { scrollTo(form, "提交", raw = true) }
        val missing = AppRun.tapToast(submit())
        assertTrue(missing, missing.contains("组件表面无破损"))
        listOf("组件表面无破损", "组件无遮挡积灰", "运行指示正常", "散热通风良好").forEach {
            tap(scrollTo(form, it).findViewById(if (it == failed) R.id.radio_no else R.id.radio_yes))
        }
        photo(form, "问题描述图片", 0)
        photo(form, "问题描述图片", 1)
        scrollTo(form, opinionLabel(form)).findViewById<EditText>(R.id.et_content).setText(opinion)
        photo(form, problemPhotoLabel(form))
        val clock = AppRun.tapToast(submit())
        assertTrue(clock, clock.contains("打卡照片"))
        photo(form, "打卡照片")
        AppRun.show(form, form.javaClass.simpleName + "-filled")
        tap(submit())
        AppRun.waitFor("the form to close") { form.isFinishing }
    }

    private fun opinionLabel(form: Activity) = if (form is InspectionDetailActivity) "巡检问题描述" else "抽检问题描述"
    private fun problemPhotoLabel(form: Activity) = if (form is InspectionDetailActivity) "巡检问题照片" else "抽检问题照片"

    /** The home page's list tab [tab] and its page. */
    private fun homeTab(main: MainOperationFormalActivity, tab: Int, type: Class<out Fragment>): View {
        main.findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.home
        val home = main.fragments[0]
        // The pager moves to the tab at once (a tap's smooth scroll does not settle here, so its page never resumes).
        home.requireView().findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(tab, false)
        AppRun.idle()
        assertEquals(tab, home.requireView().findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition)
        return home.childFragmentManager.fragments.first { type.isInstance(it) }.requireView()
    }

    /** Waits until the page shows [text] and returns its list item. */
    private fun rowIn(main: Activity, page: View, text: String): View {
        var view: View? = null
        try {
            AppRun.waitFor("$text on the page") { AppRun.layout(main); view = find(page, text); view != null }
        } finally {
            if (view == null) AppRun.show(main, "unseen")
        }
        return item(view!!)
    }

    /** The home page's 电站巡检 tab opens the inspector's own inspection, done and then gone from the tab. */
    @Test
    fun homeTabInspection() {
        val main = signIn("13900000001", "123456")
        val page = homeTab(main, 1, HomeInspectionListFragment::class.java)
        rowIn(main, page, "姓名：何静")
        tap(rowIn(main, page, "姓名：刘洋"))
        AppRun.show(main, "home-inspections")
        val intent = started(InspectionDetailActivity::class.java)
        assertEquals(true, intent.getBooleanExtra("isEditable", false))
        val detail = Robolectric.buildActivity(InspectionDetailActivity::class.java, intent).setup().get()
        inspect(detail, "散热口有积灰，已清理", "散热通风良好")

        // The tab reloads without it; opened again, it shows what was saved.
        rowIn(main, page, "姓名：何静")
        AppRun.waitFor("刘洋 gone") { AppRun.layout(main); find(page, "姓名：刘洋") == null }
        val done = open(InspectionDetailActivity::class.java, "inspection-done") { putExtra("id", intent.getStringExtra("id")) }
        see(done, "不合格")
        scrollTo(done, "巡检问题描述")
        see(done, "散热口有积灰，已清理")
        AppRun.show(done, "inspection-done")
    }

    /** The 抽检 tasks, a task's stations, a spot check done there; the counts and the home tab follow. */
    @Test
    fun spotCheck() {
        val main = signIn("13900000001", "123456")
        val page = homeTab(main, 2, HomeInspectionTaskListFragment::class.java)
        rowIn(main, page, "姓名：何静")
        rowIn(main, page, "姓名：刘洋")
        tap(main.findViewById(R.id.btn_inspection_task))
        val tasks = AppRun.next(InspectionTaskActivity::class.java, "inspection-tasks")
        see(tasks, "应抽检数量：2")
        see(tasks, "已抽检数量：0")
        tap(row(tasks, "2026年第二季度户用电站抽检"))
        val orders = AppRun.next(InspectionTaskOrderActivity::class.java, "inspection-task-orders")
        see(orders, "何静")
        tap(row(orders, "刘洋"))
        val intent = started(InspectionTaskDetailActivity::class.java)
        assertEquals(true, intent.getBooleanExtra("isEditable", false))
        val detail = Robolectric.buildActivity(InspectionTaskDetailActivity::class.java, intent).setup().get()
        inspect(detail, "电站运行良好", null)

        // "inspectionTaskRefresh" reloads the task's stations and the home tab; the task counts it.
        see(orders, "合格")
        AppRun.show(orders, "inspection-task-orders-done")
        AppRun.waitFor("刘洋 gone") { AppRun.layout(main); find(page, "姓名：刘洋") == null }
        val again = open(InspectionTaskActivity::class.java, "inspection-tasks-done")
        see(again, "已抽检数量：1")
        see(again, "成功：1  失败：0")
    }
}
