/*
 * Tests the partner screens under Robolectric in one test. It opens the partner list from the
 * debug menu, views an existing partner read-only, then creates a new one through the list's add
 * menu. The form checks its required fields one by one, and the test fills them in the order the
 * toasts ask for. Finally the test checks that the list reloads with the new partner and its type.
 */
package com.valdazo.longhuangf.modules.partners

import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.modules.account.AccountSteps.enter
import com.valdazo.longhuangf.modules.account.AccountSteps.debugMenu
import com.valdazo.longhuangf.modules.account.AccountSteps.row
import com.valdazo.longhuangf.modules.account.AccountSteps.see
import com.valdazo.longhuangf.modules.account.AccountSteps.select
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AccountSteps.texts
import com.valdazo.longhuangf.modules.account.AccountSteps.toast
import com.valdazo.longhuangf.modules.account.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The partner list from the debug menu, a partner shown and a new one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PartnersTest {
    @Test
    fun partners() {
        // debugMenu returns the debug screen, which lists 合作方列表 as a row.
        val debug = debugMenu()
        tap(row(debug, "合作方列表"))
        val list = AppRun.next(PartnersListActivity::class.java, "partners")
        tap(row(list, "苏州阳光居间服务部"))
        val shown = AppRun.next(AddPartnersActivity::class.java, "partner-shown")
        // The same AddPartnersActivity serves viewing and creating; its title tells the two modes
        // apart.
        assertEquals("查看合伙人", shown.title)
        // Empty texts in the row are dropped, so the first two non-empty texts are the field's
        // label followed by its value.
        assertEquals(listOf("联系人名称", "吴磊"), texts(row(shown, "联系人名称")).filter { it.isNotEmpty() }.take(2))
        shown.finish()

        // clickMenuItem fires the list's add item as if it were tapped in the toolbar.
        shadowOf(list).clickMenuItem(R.id.add)
        val form = AppRun.next(AddPartnersActivity::class.java, "partner-new")
        assertEquals("创建合伙人", form.title)
        // tapToast returns the toast text; with nothing entered, the first missing field it names
        // is 合作方名称.
        assertTrue(AppRun.tapToast(see(form, "创建")).contains("合作方名称"))
        enter(form, "合作方名称", "吴江设计研究院")
        enter(form, "联系人名称", "顾清")
        enter(form, "联系人电话", "13600000009")
        select(form, "合作类型", "设计院")
        enter(form, "合作方实力", "5")
        // After the first five fields are filled, the next missing field named is 和供电局关系.
        assertTrue(AppRun.tapToast(see(form, "创建")).contains("和供电局关系"))
        enter(form, "和供电局关系", "良好")
        toast(see(form, "创建"), "创建成功")
        assertTrue(form.isFinishing)
        // The list reloads on "createPartners": the new partner first, with its type.
        see(list, "吴江设计研究院")
        // The new row shows the chosen type and the relation text with its label.
        assertTrue(texts(row(list, "吴江设计研究院")).containsAll(listOf("设计院", "和供电局关系：良好")))
        AppRun.show(list, "partners-added")
    }
}
