/*
 * Tests the school and message features of the agent's main screen under Robolectric. The school
 * test switches the bottom navigation to the message tab, opens a news list and an article, then
 * opens three courses whose content is a web page, an office document and a PDF. The helper detail
 * takes the SchoolDetailActivity that each tap started, and the helper loaded reports what its
 * WebView was given. The messages test hosts the message fragment in a bare AppCompatActivity and
 * checks the unread markers as messages are read one at a time, then all together.
 */
package com.valdazo.longhuangf.modules.school

import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.rajat.pdfviewer.PdfRendererView
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.modules.account.AccountSteps.find
import com.valdazo.longhuangf.modules.account.AccountSteps.open
import com.valdazo.longhuangf.modules.account.AccountSteps.page
import com.valdazo.longhuangf.modules.account.AccountSteps.row
import com.valdazo.longhuangf.modules.account.AccountSteps.see
import com.valdazo.longhuangf.modules.account.AccountSteps.signIn
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AccountSteps.texts
import com.valdazo.longhuangf.modules.account.AccountSteps.toast
import com.valdazo.longhuangf.modules.account.AppRun
import com.valdazo.longhuangf.modules.main.MainAgentActivity
import com.valdazo.longhuangf.modules.main.MainNewsActivity
import com.valdazo.longhuangf.modules.main.SchoolDetailActivity
import com.valdazo.longhuangf.modules.main.fragment.MainMessageFragment
import com.valdazo.longhuangf.modules.main.fragment.MainSchoolFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The school on the agent main screen's message tab, an article or course, and the messages. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SchoolTest {
    /**
     * Idling after next lets the detail screen start loading its content before a test polls it.
     */
    private fun detail(): SchoolDetailActivity = AppRun.next(SchoolDetailActivity::class.java, "school-detail").also { AppRun.idle() }

    /**
     * A WebView given a URL reports that URL, and one given HTML through loadDataWithBaseURL
     * reports its HTML, so loaded covers both kinds of content.
     */
    private fun loaded(detail: SchoolDetailActivity): String? = shadowOf(detail.findViewById<WebView>(R.id.web_view)).let { it.lastLoadedUrl ?: it.lastLoadDataWithBaseURL?.data }

    @Test
    fun school() {
        signIn("13800000002", "123456")
        val main = open(MainAgentActivity::class.java, "agent-main")
        // Selecting the message item makes the school fragment the current page, and the next line
        // finds it with page.
        main.findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.message
        AppRun.idle()
        val school = page(main, MainSchoolFragment::class.java)
        see(main, "分布式光伏新政解读")
        AppRun.show(main, "school-news")
        // The section header opens its news list.
        tap(row(main, "行业资讯"))
        val news = AppRun.next(MainNewsActivity::class.java, "school-news-list")
        see(news, "组件价格走势")
        news.finish()
        // A news article is HTML text.
        tap(row(main, "分布式光伏新政解读"))
        var detail = detail()
        // The article is HTML text, so loaded returns the HTML, and the test waits until it
        // contains a phrase from the article body.
        AppRun.waitFor("the article") { loaded(detail)?.contains("进一步简化") == true }
        detail.finish()

        // The second school tab lists the courses.
        school.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        AppRun.idle()
        tap(row(main, "户用光伏产品介绍"))
        detail = detail()
        // A web-page course loads its URL into the WebView as it is.
        AppRun.waitFor("the web page") { loaded(detail) == "https://www.example.com/course/product.html" }
        detail.finish()
        tap(row(main, "销售话术手册"))
        detail = detail()
        // A document course loads an office viewer URL with the document's address as its src
        // parameter, not the document itself.
        AppRun.waitFor("the office preview") { loaded(detail) == "https://view.officeapps.live.com/op/view.aspx?src=https://www.example.com/course/sales.docx" }
        detail.finish()
        tap(row(main, "光伏安装规范"))
        detail = detail()
        val pdf = detail.findViewById<PdfRendererView>(R.id.pdf_view)
        // A PDF course shows the PDF viewer and hides the WebView.
        AppRun.waitFor("the pdf") { pdf.visibility == View.VISIBLE && detail.findViewById<WebView>(R.id.web_view).visibility == View.GONE }
        // The check accepts either an adapter on the viewer's list or any text inside the viewer,
        // because either one shows that loading has ended.
        AppRun.waitFor("the pdf loaded") { AppRun.layout(detail); (pdf.getChildAt(0) as RecyclerView).adapter != null || texts(pdf).isNotEmpty() }
        AppRun.show(detail, "school-pdf")
        // The viewer has the stand-in's document; Robolectric's ParcelFileDescriptor cannot open it for PdfRenderer.
        val file = java.io.File(detail.cacheDir, "pdf").listFiles()!!.single()
        // The single cached file must start with the PDF signature bytes %PDF, read as ISO-8859-1
        // so each byte maps to one character.
        assertEquals("%PDF", file.readBytes().copyOf(4).toString(Charsets.ISO_8859_1))
    }

    @Test
    fun messages() {
        signIn("13800000002", "123456")
        // No screen hosts it: hosted as the main screens host their tabs.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The fragment is committed into the host's content view with commitNow so that its view
        // exists before the test idles and reads it.
        val fragment = MainMessageFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        AppRun.idle()
        see(host, "电站审核通过")
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // unread counts only the children the RecyclerView has laid out, so it reflects the rows
        // currently on screen.
        fun unread() = (0 until list.childCount).count { list.getChildAt(it).findViewById<View>(R.id.iv_unread).visibility == View.VISIBLE }
        // The seed has two unread messages among the rows shown.
        assertEquals(2, unread())
        AppRun.show(host, "messages")
        tap(row(host, "电站审核通过"))
        // Reading one message clears its marker after a relayout.
        AppRun.waitFor("a message read") { AppRun.layout(host); unread() == 1 }
        // If the toolbar shows no 全部已读 text, the elvis operator returns from the test through
        // readAllByMenu; otherwise the text is tapped and its toast is checked.
        toast(find(fragment.requireView().findViewById<Toolbar>(R.id.toolbar), "全部已读") ?: return readAllByMenu(fragment, host, ::unread), "已设置全部消息为已读")
        // Marking all as read clears every visible marker.
        AppRun.waitFor("all read") { AppRun.layout(host); unread() == 0 }
    }

    /**
     * This fallback path fires the read_all menu action directly, for when it is not shown as
     * toolbar text.
     */
    private fun readAllByMenu(fragment: MainMessageFragment, host: AppCompatActivity, unread: () -> Int) {
        val toolbar = fragment.requireView().findViewById<Toolbar>(R.id.toolbar)
        // performIdentifierAction runs the menu item's action without the item being visible.
        toolbar.menu.performIdentifierAction(R.id.read_all, 0)
        AppRun.waitFor("all read") { AppRun.layout(host); unread() == 0 }
    }
}
