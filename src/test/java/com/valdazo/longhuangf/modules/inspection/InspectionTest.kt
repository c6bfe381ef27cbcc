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

/** I1 to I6: inspections and spot checks, from the operation account's home page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InspectionTest {
    /** I1 and I4: the 巡检 hub's status tabs, and its search by customer name or order id. */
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
        search.findViewById<EditText>(R.id.edit_search).setText("刘")
        see(search, "刘洋")
        assertNull(find(search.window.decorView, "何静"))
        AppRun.show(search, "inspection-search")
        tap(row(search, "刘洋"))
        val detail = started(InspectionDetailActivity::class.java)
        assertEquals("1", detail.getStringExtra("id"))
        assertEquals(true, detail.getBooleanExtra("isEditable", false))
    }
}
