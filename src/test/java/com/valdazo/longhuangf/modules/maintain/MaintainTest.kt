/*
 * Drives an operation account through one repair order under Robolectric. It starts on the home
 * screen's maintenance tab and goes to the order list, the order's detail form and the material
 * picker. It ends on the main operation screen, which shows the order counts. The private refuse
 * helper takes the location-permission path to a denial, so the refusal toast is checked before
 * the permission is granted and the row is opened for real. The steps share the signed-in account,
 * the shadow application's started-activity queue and its granted permissions. So each tap's
 * started intent is consumed before the next step looks.
 */
package com.valdazo.longhuangf.modules.maintain

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.modules.account.AccountSteps.find
import com.valdazo.longhuangf.modules.account.AccountSteps.open
import com.valdazo.longhuangf.modules.account.AccountSteps.row
import com.valdazo.longhuangf.modules.account.AccountSteps.see
import com.valdazo.longhuangf.modules.account.AccountSteps.settled
import com.valdazo.longhuangf.modules.account.AccountSteps.signIn
import com.valdazo.longhuangf.modules.account.AccountSteps.started
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AccountSteps.toast
import com.valdazo.longhuangf.modules.account.AppRun
import com.valdazo.longhuangf.modules.main.MainOperationActivity
import com.valdazo.longhuangf.modules.main.fragment.HomeMaintainListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import com.valdazo.longhuangf.modules.account.AccountSteps.photo

/** Maintenance orders of the operation account, handled and counted. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MaintainTest {
    /**
     * Spread into grantPermissions so that both fine and coarse location are held when the row is
     * tapped a second time.
     */
    private val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** Taps the row; the dialog "申请定位权限" asks, 确定, and Android's permission request is refused. */
    private fun refuse(list: MaintainListActivity, row: String) {
        tap(row(list, row))
        AppRun.idle()
        // The latest dialog is cast to AlertDialog, and the wait below confirms it is showing and
        // holds the 申请定位权限 text before its positive button is pressed.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        AppRun.waitFor("the dialog") { dialog.isShowing && find(dialog.window!!.decorView, "申请定位权限") != null }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppRun.idle()
        // Robolectric records the permission request instead of showing a system prompt, and its
        // request code and permission array are reused so the activity's callback sees the same
        // request it made.
        val request = shadowOf(list).lastRequestedPermission
        // Cleared so that a later started() or nextStartedActivity lookup does not pick up that
        // intent instead of the one the test expects.
        shadowOf(AppRun.app).clearNextStartedActivities() // the permission request's own intent
        // Every requested permission is answered PERMISSION_DENIED; for the two location
        // permissions the array is [DENIED, DENIED], and the caller then waits for the 请授予定位权限
        // toast.
        list.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        AppRun.idle()
    }

    @Test
    fun repairOrder() {
        // Signs in as the operation account; the returned main activity is where the home tab and
        // its maintenance list are checked.
        val main = signIn("13900000001", "123456")
        main.findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.home
        val home = main.fragments[0]
        // Tab index 3 is the one whose child fragment is a HomeMaintainListFragment, looked up on
        // the next line.
        home.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(3)!!.select()
        val tab = home.childFragmentManager.fragments.first { it is HomeMaintainListFragment }.requireView()
        // Layout is forced on each poll so the list binds its rows; the wait ends once a 待维修 row
        // is on screen.
        AppRun.waitFor("the 电站运维 tab") { AppRun.layout(main); find(tab, "待维修") != null }
        AppRun.show(main, "home-maintain")

        // The 运维 button's list, on its three tabs; opening a row asks for the location.
        tap(main.findViewById(R.id.btn_maintain))
        val list = AppRun.next(MaintainListActivity::class.java, "maintain-list")
        val tabs = list.findViewById<TabLayout>(R.id.tab_layout)
        // The tabs share one page counter: each list's own load-more ends before the tab changes.
        see(list, "逆变器通讯中断")
        settled(list, list.window.decorView)
        tabs.getTabAt(1)!!.select()
        see(list, "组串电流偏低")
        settled(list, list.window.decorView)
        tabs.getTabAt(2)!!.select()
        see(list, "电网电压过高")
        // Confirms that tab 2's rows replaced tab 1's rather than being added below them.
        assertNull(find(list.window.decorView, "组串电流偏低"))
        settled(list, list.window.decorView)
        tabs.getTabAt(0)!!.select()
        see(list, "逆变器通讯中断")
        // Refused before any grant, this tap ends in the refusal toast awaited next rather than in
        // the detail screen.
        refuse(list, "逆变器通讯中断")
        AppRun.waitFor("the refusal") { org.robolectric.shadows.ShadowToast.showedToast("请授予定位权限") }
        // Granted (here before the tap, as Android remembers it), the row opens at once.
        shadowOf(AppRun.app).grantPermissions(*location)
        tap(row(list, "逆变器通讯中断"))
        // The detail activity is built from the intent the tap started, so it gets that row's
        // extras.
        val detail = Robolectric.buildActivity(MaintainDetailActivity::class.java, started(MaintainDetailActivity::class.java)).setup().get()
        see(detail, "检查采集器与路由器连接")
        AppRun.show(detail, "maintain-detail")

        // The order's checks, then materials from two groups handed back.
        toast(detail.findViewById(R.id.btn_submit), "请输入维修备注")
        detail.findViewById<EditText>(R.id.edit_remarks).setText("重新插拔采集器并更换连接器")
        tap(detail.findViewById(R.id.iv_add_material))
        val pickIntent = started(MaintainSelectMaterialActivity::class.java)
        // Built from the same intent that detail later receives a result for, so receiveResult
        // matches the original request.
        val select = Robolectric.buildActivity(MaintainSelectMaterialActivity::class.java, pickIntent).setup().get()
        see(select, "晶科")
        val groups = select.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("组件", "逆变器", "线缆"), (0 until groups.tabCount).map { groups.getTabAt(it)!!.text.toString() })
        // Committing with nothing chosen toasts 请选择组件, named after the first group.
        toast(select.findViewById(R.id.btn_commit), "请选择组件")
        groups.getTabAt(2)!!.select()
        val connector = row(select, "MC4连接器")
        // Three adds and one remove leave a count of 2, which is shown here and later in the
        // detail as 2对.
        repeat(3) { connector.findViewById<android.view.View>(R.id.iv_add).performClick() }
        connector.findViewById<android.view.View>(R.id.iv_remove).performClick()
        see(select, "2")
        AppRun.show(select, "maintain-materials")
        tap(select.findViewById(R.id.btn_commit))
        assertEquals(Activity.RESULT_OK, shadowOf(select).resultCode)
        // Robolectric does not deliver activity results by itself, so the picker's result intent
        // is handed to detail by hand.
        shadowOf(detail).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(select).resultIntent)
        see(detail, "线缆-MC4连接器 2对")
        // With no photos attached, the submit toast names what is missing; only the fault photo's
        // label is asserted.
        val missing = AppRun.tapToast(detail.findViewById(R.id.btn_submit))
        assertTrue(missing, missing.contains("电站故障图片"))
        photo(detail, "电站故障图片", "fault.png")
        photo(detail, "维修完工图片", "repaired.png")
        AppRun.show(detail, "maintain-filled")
        toast(detail.findViewById(R.id.btn_submit), "提交成功")
        assertEquals(true, detail.isFinishing)

        // The operation main screen counts it as 处理中, and opens that tab.
        val operation = open(MainOperationActivity::class.java, "main-operation")
        // Read after the single submit; tapping the 处理中 count opens the list with a status extra.
        see(operation, "待处理(0)")
        see(operation, "已处理(1)")
        tap(see(operation, "处理中(2)"))
        val intent = started(MaintainListActivity::class.java)
        // Status 3 is expected to open the list on its second tab, index 1, as checked below.
        assertEquals(3, intent.getIntExtra("status", 0))
        val working = Robolectric.buildActivity(MaintainListActivity::class.java, intent).setup().get()
        assertEquals(1, working.findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition)
        see(working, "组串电流偏低")
        see(working, "逆变器通讯中断")
        AppRun.show(working, "maintain-working")
        // Order 1 is opened directly by id; being 维修中, its detail hides the submit button.
        val done = open(MaintainDetailActivity::class.java, "maintain-done") { putExtra("id", "1") }
        see(done, "维修中")
        see(done, "线缆-MC4连接器 2对")
        assertEquals(android.view.View.GONE, done.findViewById<android.view.View>(R.id.btn_submit).visibility)
    }
}
