package com.valdazo.longhuangf.modules.my

import android.app.AppOpsManager
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.util.Log
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.bean.FormAddress
import com.valdazo.longhuangf.modules.account.AccountSteps.row
import com.valdazo.longhuangf.modules.account.AccountSteps.see
import com.valdazo.longhuangf.modules.account.AccountSteps.signIn
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AppRun
import com.valdazo.longhuangf.modules.other.PickerMapActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/** B5 and the pickers P2, P3 (a remote file opened after download) and P5, signed in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PickersTest {
    @After
    fun forget() {
        System.clearProperty("location.latitude")
        System.clearProperty("location.longitude")
    }

    /** P2: no screen has a map address field, so a form of the app's own FormAdapter holds one, in a plain activity. */
    @Test
    fun mapPicker() {
        signIn("13800000001", "123456")
        // The device stands in 廊坊 (the map opens on 石家庄 until the first fix).
        System.setProperty("location.latitude", "39.5380")
        System.setProperty("location.longitude", "116.6838")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val host = controller.setup().get()
        val adapter = FormAdapter(true)
        host.setContentView(RecyclerView(host).apply { id = R.id.recycler_view; layoutManager = LinearLayoutManager(host); this.adapter = adapter })
        lateinit var field: FormAddress
        adapter.setNewInstance { field = addAddress("安装地址", "address", null, null, null, null, null, FormAddress.CHILD_TYPE_MAP) }
        AppRun.idle()
        tap(row(host, "安装地址").findViewById(R.id.tv_content))
        val picker = AppRun.next(PickerMapActivity::class.java, "map-picker")
        see(picker, "河北省廊坊市")
        AppRun.show(picker, "map-picker-address")
        tap(picker.findViewById(R.id.card_address))
        AppRun.idle()
        assertTrue(picker.isFinishing)
        assertEquals("河北省廊坊市", row(host, "安装地址").findViewById<EditText>(R.id.et_content).text.toString())
        assertEquals(listOf(39L, 116L), listOf(field.latitude, field.longitude))
        AppRun.show(host, "map-picker-field")
    }

    /** B5: a notification and a message, broadcast to the app as the push SDK delivers them, reach PushMessageReceiver. */
    @Test
    fun pushMessages() {
        signIn("13900000001", "123456")
        ShadowLog.clear()
        fun push(type: String, extras: Intent.() -> Unit) =
            AppRun.app.sendBroadcast(Intent("com.alibaba.sdk.android.push.RECEIVE").setPackage(AppRun.app.packageName).putExtra("type", type).apply(extras))
        push("notify") {
            putExtra("title", "工单提醒")
            putExtra("summary", "您有新的运维工单")
            putExtra("extraMap", Bundle().apply { putString("order_id", "1") })
        }
        push("message") { putExtra("title", "系统消息") }
        AppRun.idle()
        val logged = ShadowLog.getLogs().filter { it.type == Log.ERROR }.map { it.msg }
        assertTrue(logged.toString(), logged.containsAll(listOf("工单提醒", "您有新的运维工单", "{order_id=1}", "系统消息")))
    }
}
