/*
 * Opens the debug menu and checks where its rows lead: an order edit screen, two lists, two bank
 * pages in WebActivity and a commercial-order form. Each web page's HTML is fetched from the URL
 * the WebView last loaded, because the WebView itself renders nothing. A title is then pushed
 * through its WebChromeClient to show that the page title replaces the menu's. On the form, the
 * address row opens the area picker, and its confirm menu item is pressed at each level to see
 * which level it still asks for. The chosen area then reaches the form.
 */
package com.valdazo.longhuangf.modules.my

import android.webkit.WebView
import android.widget.TextView
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.modules.account.AccountSteps.debugMenu
import com.valdazo.longhuangf.modules.account.AccountSteps.row
import com.valdazo.longhuangf.modules.account.AccountSteps.see
import com.valdazo.longhuangf.modules.account.AccountSteps.started
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AppRun
import com.valdazo.longhuangf.modules.order.AddOrderIndustryActivity
import com.valdazo.longhuangf.modules.order.OrderIndustryListActivity
import com.valdazo.longhuangf.modules.order.OrderInfoEditActivity
import com.valdazo.longhuangf.modules.other.PickerAddressActivity
import com.valdazo.longhuangf.modules.partners.PartnersListActivity
import com.valdazo.longhuangf.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** The debug menu's entries, 廊坊银行's pages in WebActivity, and the area picker of a form it opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DebugMenuTest {
    @Test
    fun debugMenuPagesAndAreaPicker() {
        val debug = debugMenu()
        tap(row(debug, "电站详情4475"))
        // The number at the end of the row's label becomes the order_id extra.
        assertEquals("4475", started(OrderInfoEditActivity::class.java).getStringExtra("order_id"))
        tap(row(debug, "合作方列表"))
        started(PartnersListActivity::class.java)
        tap(row(debug, "自主工商业电站"))
        started(OrderIndustryListActivity::class.java)

        // Each bank entry opens the address the stand-in answers, titled, and the page's own title replaces it.
        listOf("廊坊银行开户" to "开户申请", "廊坊银行代授权" to "代理授权").forEach { (entry, title) ->
            tap(row(debug, entry))
            val web = AppRun.next(WebActivity::class.java, "web-$title")
            assertEquals(title, web.title)
            val view = web.findViewById<WebView>(R.id.web_view)
            // The page is read straight from lastLoadedUrl, and its title and content are asserted
            // from the HTML text.
            val html = URL(shadowOf(view).lastLoadedUrl).readText()
            assertTrue(html, html.contains("<title>廊坊银行$title</title>") && html.contains("张伟"))
            // Called by hand, since no page really loads; the activity's title follows the
            // received title.
            shadowOf(view).webChromeClient.onReceivedTitle(view, "廊坊银行$title")
            assertEquals("廊坊银行$title", web.title)
        }

        // The form's area picker asks level by level down to its minimum (区县) and hands the choice back.
        tap(row(debug, "创建自主工商业"))
        val form = AppRun.next(AddOrderIndustryActivity::class.java, "debug-industry")
        // The row's content view, not the row itself, is what opens the picker.
        tap(row(form, "项目地址").findViewById(R.id.tv_content))
        val picker = AppRun.next(PickerAddressActivity::class.java, "picker-none")
        // Resets toasts first, so each confirm is matched only to the message it causes.
        fun confirm(toast: String) {
            ShadowToast.reset()
            shadowOf(picker).clickMenuItem(R.id.picker)
            AppRun.waitFor("toast $toast") { ShadowToast.showedToast(toast) }
        }
        confirm("请选择省份")
        tap(see(picker, "江苏省"))
        see(picker, "苏州市")
        confirm("请选择城市")
        tap(see(picker, "苏州市"))
        see(picker, "虎丘区")
        confirm("请选择区县")
        tap(see(picker, "虎丘区"))
        see(picker, "已选择：江苏省苏州市虎丘区")
        AppRun.show(picker, "picker-chosen")
        // With a district chosen, the same menu item finishes the picker and the full area appears
        // in the form's row.
        shadowOf(picker).clickMenuItem(R.id.picker)
        AppRun.idle()
        assertTrue(picker.isFinishing)
        assertEquals("江苏省苏州市虎丘区", row(form, "项目地址").findViewById<TextView>(R.id.tv_content).text.toString())
    }
}
