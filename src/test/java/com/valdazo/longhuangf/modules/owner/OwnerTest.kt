/*
 * Tests the station owner's screens under Robolectric across three tests: the main screen and its
 * station list, identity verification and contract signing, and the contract uploads and profit
 * card. The helper controlled builds an activity with a controller, so a test can pause and resume
 * it to make it reload after returning from a web page. The helper web takes the WebActivity that
 * the last tap started, checks its title, finishes it, and fetches its URL directly, because
 * Robolectric's WebView loads nothing. The helper button finds one control inside the contract
 * list row that shows a station number. Within each test the order matters, because each step
 * expects the state the step before it left.
 */
package com.valdazo.longhuangf.modules.owner

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valdazo.longhuangf.modules.account.AccountSteps.choose
import com.valdazo.longhuangf.modules.account.AccountSteps.enter
import com.valdazo.longhuangf.modules.account.AccountSteps.find
import com.valdazo.longhuangf.modules.account.AccountSteps.photo
import com.valdazo.longhuangf.modules.account.AccountSteps.select
import com.valdazo.longhuangf.modules.account.AccountSteps.toast
import com.valdazo.longhuangf.modules.account.ConfirmLetterActivity
import com.valdazo.longhuangf.modules.account.ContractActivity
import com.valdazo.longhuangf.modules.account.ProfitBankActivity
import com.valdazo.longhuangf.modules.account.UploadContractActivity
import com.valdazo.longhuangf.modules.customer.CustomerActivity
import com.valdazo.longhuangf.modules.main.MainAgentActivity
import com.valdazo.longhuangf.modules.order.AddOrderActivity
import com.valdazo.longhuangf.web.WebActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.URL
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.modules.account.AccountSteps.open
import com.valdazo.longhuangf.modules.account.AccountSteps.row
import com.valdazo.longhuangf.modules.account.AccountSteps.see
import com.valdazo.longhuangf.modules.account.AccountSteps.signIn
import com.valdazo.longhuangf.modules.account.AccountSteps.started
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AccountSteps.texts
import com.valdazo.longhuangf.modules.account.AppRun
import com.valdazo.longhuangf.modules.account.RealNameSigningActivity
import com.valdazo.longhuangf.modules.main.MainUserActivity
import com.valdazo.longhuangf.modules.order.MyOrderActivity
import com.valdazo.longhuangf.modules.order.OrderInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The station owner's jobs, signed in as the seed's owner 刘洋 (customer 1, station 1). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OwnerTest {
    /** The next activity started, of [type], run by a controller that can pause and resume it. */
    private fun <T : Activity> controlled(type: Class<T>, intent: Intent, name: String): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { AppRun.idle(); AppRun.show(it.get(), name) }

    /**
     * The web page started next, titled [title]: Robolectric's WebView loads nothing, so its page is
     * fetched as the WebView would fetch it. Returns the page.
     */
    private fun web(title: String): String {
        // next returns the activity that the preceding tap started, so web must be called right
        // after the tap that opens the page.
        val page = AppRun.next(WebActivity::class.java, "web")
        assertEquals(title, page.intent.getCharSequenceExtra("webTitle").toString())
        // The shadow records the URL last passed to loadUrl without loading it; a page given
        // through loadData would leave this value null.
        val url = shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        // The page is finished before the fetch, so the test continues on the screen that launched
        // it.
        page.finish()
        // readText makes a blocking GET on the test thread, so the URL must be served while the
        // test runs.
        return URL(url).readText()
    }

    /** The contract list's row of the station numbered [no]. */
    private fun button(contracts: Activity, no: String, id: Int): TextView = row(contracts, no).findViewById(id)

    /** The owner's main screen, its power figures and charts, its cards and the owner's stations. */
    @Test
    fun ownerMainAndStations() {
        signIn("13700000001", "123456")
        val main = open(MainUserActivity::class.java, "owner-main")
        val figures = main.findViewById<RecyclerView>(R.id.recycler_power_view)
        // Station 1, 24 panels of 550 W, has run since March: every figure is in, the total above the year's.
        AppRun.waitFor("the power figures") { AppRun.layout(main); texts(figures).none { it == "---" } }
        AppRun.show(main, "owner-home")
        // Only the unit suffix is checked, because the tree count itself depends on the figures.
        assertTrue(main.findViewById<TextView>(R.id.tv_tree).text.toString().endsWith("棵"))
        val tabs = main.findViewById<TabLayout>(R.id.tab_statistics_layout)
        // The statistics tabs hold four charts.
        assertEquals(4, tabs.tabCount)

        tap(main.findViewById(R.id.card_real_name_signing))
        // The real-name card is only checked to start its activity here; realNameAndContracts
        // covers that flow.
        started(RealNameSigningActivity::class.java)
        tap(main.findViewById(R.id.card_my_order))
        val stations = AppRun.next(MyOrderActivity::class.java, "owner-stations")
        see(stations, "LH202603100001")
        tap(row(stations, "LH202603100001"))
        // Tapping the station row opens its detail by order id "1".
        assertEquals("1", started(OrderInfoActivity::class.java).getStringExtra("order_id"))
    }

    /**
     * Identity check, then the station's contract signed and read: the seed's 全款 station
     * has two documents (the 合同1..n menu).
     */
    @Test
    fun realNameAndContracts() {
        signIn("13700000001", "123456")
        // A controller is used so the hub can be paused and resumed after each web step, which is
        // what makes it show the new status.
        val signing = controlled(RealNameSigningActivity::class.java, Intent(AppRun.app, RealNameSigningActivity::class.java), "real-name")
        val hub = signing.get()
        see(hub, "未认证")
        // The counter reads 0/1 here and 1/1 at the end of the test, after the contract is signed.
        see(hub, "0/1")
        tap(hub.findViewById(R.id.card_real_name_verification))
        // The fetched verification page must contain the completion text before the hub is
        // reloaded.
        assertTrue(web("实名认证").contains("身份认证已完成"))
        // Pausing and resuming stands for the user coming back from the web page; the hub shows
        // 已认证 only after this.
        signing.pause().resume()
        see(hub, "已认证")
        AppRun.show(hub, "real-name-verified")
        // Once the owner is verified, tapping the verification card again shows a toast instead of
        // opening the page.
        toast(hub.findViewById(R.id.card_real_name_verification), "已完成身份认证")

        tap(hub.findViewById(R.id.card_contract))
        // The contract list is built from the intent the card started, again with a controller so
        // it can reload after signing.
        val list = controlled(ContractActivity::class.java, started(ContractActivity::class.java), "contracts")
        val contracts = list.get()
        val built = "LH202603100001"
        see(contracts, built)
        // Nothing signed yet: no contract to read.
        assertEquals(View.GONE, button(contracts, built, R.id.btn_read).visibility)
        assertEquals("未签署", button(contracts, built, R.id.btn_sign).text.toString())

        tap(button(contracts, built, R.id.btn_sign))
        assertTrue(web("签署合同").contains("合同已签署"))
        list.pause().resume()
        // The row updates asynchronously after the resume, so the test lays out the list and polls
        // the sign button's text.
        AppRun.waitFor("the signed contract") { AppRun.layout(contracts); button(contracts, built, R.id.btn_sign).text.toString() == "已签署" }
        AppRun.show(contracts, "contracts-signed")
        // After signing, the sign button only shows a toast.
        toast(button(contracts, built, R.id.btn_sign), "你已签署合同")
        tap(button(contracts, built, R.id.btn_read))
        // The read button offers the 合同1..n menu, and choose picks the second document, whose page
        // is checked for its title text.
        choose("合同2")
        assertTrue(web("查看合同2").contains("电站运维服务协议"))

        // Once signed, the profit card is only shown.
        assertEquals("查看收益卡", button(contracts, built, R.id.btn_bank).text.toString())
        tap(button(contracts, built, R.id.btn_bank))
        val card = AppRun.next(ProfitBankActivity::class.java, "profit-card-view")
        // The card opens read-only: isEditable is false, with a true default so that a missing
        // extra would fail the check.
        assertFalse(card.intent.getBooleanExtra("isEditable", true))
        see(card, "银行卡号")
        // Read-only mode has no 提交 button.
        assertNull(find(card.window.decorView, "提交"))

        // Resuming the hub again makes it count the signed contract, so the counter moves to 1/1.
        signing.pause().resume()
        see(hub, "1/1")
    }

    /** The owner uploads a contract and confirmation letters and binds the profit card. */
    @Test
    fun uploadsAndProfitCard() {
        signIn("13700000001", "123456")
        val contracts = open(ContractActivity::class.java, "contracts")
        val no = "LH202603100001"
        // This test starts from the same seed station with nothing uploaded.
        assertEquals("未上传合同", button(contracts, no, R.id.btn_upload).text.toString())
        tap(button(contracts, no, R.id.btn_upload))
        val upload = AppRun.next(UploadContractActivity::class.java, "upload-contract")
        // see returns the matched view, so toast taps the 上传合同 button itself; with no photo
        // chosen, the screen asks for the required image.
        toast(see(upload, "上传合同"), "你需要上传”手动上传合同“")
        photo(upload, "手动上传合同", "contract.png")
        toast(see(upload, "上传合同"), "合同上传成功")
        // A successful upload finishes the upload screen.
        assertTrue(upload.isFinishing)
        // The list refreshes on "updateContract".
        AppRun.waitFor("the uploaded contract") { AppRun.layout(contracts); button(contracts, no, R.id.btn_upload).text.toString() == "已上传合同" }

        tap(button(contracts, no, R.id.btn_confirm))
        val empty = AppRun.next(ConfirmLetterActivity::class.java, "confirm-letter")
        // A letter submitted with no photo still reports success, and the next assertion shows
        // that the row keeps 未上传确认函.
        toast(see(empty, "上传确认函"), "确认函上传成功")
        assertTrue(empty.isFinishing)
        assertEquals("未上传确认函", button(contracts, no, R.id.btn_confirm).text.toString())
        tap(button(contracts, no, R.id.btn_confirm))
        val letter = AppRun.next(ConfirmLetterActivity::class.java, "confirm-letter-photo")
        photo(letter, "确认函", "letter.png")
        toast(see(letter, "上传确认函"), "确认函上传成功")
        // Only the submit with a photo turns the row to 已上传确认函.
        AppRun.waitFor("the letter") { AppRun.layout(contracts); button(contracts, no, R.id.btn_confirm).text.toString() == "已上传确认函" }

        // With no card bound, the bank button offers 绑定收益卡.
        assertEquals("绑定收益卡", button(contracts, no, R.id.btn_bank).text.toString())
        tap(button(contracts, no, R.id.btn_bank))
        val card = AppRun.next(ProfitBankActivity::class.java, "profit-card")
        // The form validates the card photo first, then fills the fields in order; the second
        // toast names 所属银行 as the first empty required field once the number is entered.
        toast(see(card, "提交"), "你需要上传”银行卡“中的”银行卡“")
        photo(card, "银行卡", "card.png")
        enter(card, "银行卡号", "6222021102003456789")
        toast(see(card, "提交"), "你需要补充”银行卡“中的”所属银行“的内容")
        enter(card, "所属银行", "中国工商银行")
        enter(card, "开户行名称", "中国工商银行苏州吴中支行")
        enter(card, "银行预留手机号", "13700000001")
        AppRun.show(card, "profit-card-filled")
        // With every field filled, the submit succeeds and the form finishes.
        toast(see(card, "提交"), "提交成功")
        assertTrue(card.isFinishing)
        // Pulled down, the list shows the card bound; it opens for a change with what was saved.
        contracts.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        // After the refresh, the button text becomes 修改收益卡 once the card is bound.
        AppRun.waitFor("the bound card") { AppRun.layout(contracts); button(contracts, no, R.id.btn_bank).text.toString() == "修改收益卡" }
        tap(button(contracts, no, R.id.btn_bank))
        val change = AppRun.next(ProfitBankActivity::class.java, "profit-card-change")
        // The change form is prefilled with the card number that was saved.
        assertEquals("6222021102003456789", row(change, "银行卡号").findViewById<TextView>(R.id.et_content).text.toString())
        // Unlike the view-only card, the change form stays open and can be edited.
        assertFalse(change.isFinishing)
    }
}
