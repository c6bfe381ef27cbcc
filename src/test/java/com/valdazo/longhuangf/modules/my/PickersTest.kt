package com.valdazo.longhuangf.modules.my

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.file.FileBean
import com.valdazo.longhuangf.file.FilePickerAdapter
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.bean.FormAddress
import com.valdazo.longhuangf.modules.account.AccountSteps.find
import com.valdazo.longhuangf.modules.account.AccountSteps.open
import com.valdazo.longhuangf.modules.account.AccountSteps.row
import com.valdazo.longhuangf.modules.account.AccountSteps.see
import com.valdazo.longhuangf.modules.account.AccountSteps.signIn
import com.valdazo.longhuangf.modules.account.AccountSteps.started
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AccountSteps.toast
import com.valdazo.longhuangf.modules.account.AppRun
import com.valdazo.longhuangf.modules.inspection.InspectionDetailActivity
import com.valdazo.longhuangf.modules.node.Node22Activity
import com.valdazo.longhuangf.modules.order.OrderInfoEditActivity
import com.valdazo.longhuangf.modules.other.PickerMapActivity
import com.zenrevia.common.media.MediaBean
import com.zenrevia.common.media.MediaPickerAdapter
import com.zenrevia.common.utils.OpenMapUtils
import com.zenrevia.pickerFile.BoxFilePickerActivity
import com.zenrevia.pickerFile.FilePickerConstant
import com.zenrevia.pickerFile.model.FileItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.time.Duration

/** A push message and the pickers: a map address, files (a saved file opened after its download), a camera photo and the map apps, signed in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PickersTest {
    @After
    fun forget() {
        System.clearProperty("location.latitude")
        System.clearProperty("location.longitude")
    }

    /** No screen has a map address field, so a form of the app's own FormAdapter holds one, in a plain activity. */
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
        assertEquals(listOf(39.5380, 116.6838), listOf(field.latitude, field.longitude))
        AppRun.show(host, "map-picker-field")
    }

    /** A notification and a message, broadcast to the app as the push SDK delivers them, reach PushMessageReceiver. */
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

    private fun scrollTo(form: Activity, label: String) {
        val list = form.findViewById<RecyclerView>(R.id.recycler_view)
        list.scrollToPosition(0)
        repeat(40) {
            AppRun.layout(form)
            if ((find(form.window.decorView, label) ?: find(form.window.decorView, "$label*")) != null) return
            list.scrollBy(0, 500)
        }
    }

    /** The file list of the row [label]. */
    private fun files(form: Activity, label: String): RecyclerView {
        scrollTo(form, label)
        return row(form, label).findViewById(R.id.recycler_file_view)
    }

    /**
     * On the commercial order 6, as the system account: node 22's files picked once the user grants
     * the storage access, saved, and one opened again after its download; the station's map-app sheet.
     */
    @Test
    fun remoteFileAndMapApps() {
        signIn("13800000001", "123456")
        val order = open(OrderInfoEditActivity::class.java, "files-order") { putExtra("order_id", "6") }
        tap(row(order, "详细信息"))
        val node = AppRun.next(Node22Activity::class.java, "files-node")
        // The picker needs all-files access, not yet given: the app sends the user to its settings page; back without
        // it, nothing opens.
        ShadowEnvironment.addExternalDir("storage")
        fun allFiles(mode: Int) = shadowOf(AppRun.app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), AppRun.app.packageName, mode)
        allFiles(AppOpsManager.MODE_ERRORED)
        val bills = files(node, "十二个月峰平谷电费清单")
        fun addFile(): Intent {
            tap(bills.getChildAt(bills.childCount - 1))
            val settings = viewed("the all-files access settings")
            assertEquals(listOf(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, "package:${AppRun.app.packageName}"), listOf(settings.action, settings.dataString))
            return settings
        }
        shadowOf(node).receiveResult(addFile(), Activity.RESULT_CANCELED, null)
        AppRun.idle()
        assertNull(shadowOf(AppRun.app).nextStartedActivity)
        // Granted there, the user comes back to the picker; from then on it opens at once.
        val settings = addFile()
        allFiles(AppOpsManager.MODE_ALLOWED)
        shadowOf(node).receiveResult(settings, Activity.RESULT_CANCELED, null)
        started(BoxFilePickerActivity::class.java)
        fun pick(grid: RecyclerView, name: String, text: String) {
            FilePickerConstant.listener!!(arrayListOf(FileItem(File(AppRun.app.cacheDir, name).apply { writeText(text) })))
            val adapter = grid.adapter as FilePickerAdapter
            AppRun.waitFor("$name uploaded") { AppRun.layout(node); adapter.getRealData().let { l -> l.size == 1 && l[0].fileState == FileBean.FileState.NORMAL } }
        }
        pick(bills, "bill.pdf", "十二个月峰平谷电费清单 的内容")
        listOf("总平面图" to "plan.dwg", "建筑结构图" to "structure.dwg", "建筑图" to "building.dwg", "电气系统图" to "power.dwg").forEach { (label, name) ->
            val grid = files(node, label)
            tap(grid.getChildAt(grid.childCount - 1))
            started(BoxFilePickerActivity::class.java)
            pick(grid, name, label)
        }
        scrollTo(node, "保存")
        toast(see(node, "保存"), "保存成功")

        // Reopened, the bill is only on the stand-in: a tap downloads it and opens it through the app's file provider.
        tap(row(order, "详细信息"))
        val saved = AppRun.next(Node22Activity::class.java, "files-node-saved")
        val bill = files(saved, "十二个月峰平谷电费清单")
        see(saved, "bill.pdf")
        tap(bill.getChildAt(0))
        val view = viewed("the downloaded file")
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("com.valdazo.longhuangf.operation.provider", view.data!!.authority)
        // The provider shares the download folder as external_files: the URI names the file downloaded there.
        assertEquals("/external_files/DownloadX/bill.pdf", view.data!!.path)
        assertEquals("十二个月峰平谷电费清单 的内容", File(AppRun.app.getExternalFilesDir("DownloadX"), "bill.pdf").readText())
        saved.finish()

        // With 高德地图 installed, it opens at the station; 百度地图 is missing, so its market page opens.
        shadowOf(AppRun.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.autonavi.minimap" })
        // The device has a market app, which views market: links.
        val store = ComponentName("com.android.vending", "com.android.vending.Market")
        shadowOf(AppRun.app.packageManager).addActivityIfNotPresent(store)
        shadowOf(AppRun.app.packageManager).addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("market") })
        fun sheet(screen: AppCompatActivity, byTap: Boolean = true): OpenMapUtils.OpenMapBottomSheet {
            if (byTap) tap(screen.findViewById(R.id.iv_address))
            AppRun.idle()
            return screen.supportFragmentManager.findFragmentByTag("openMap") as OpenMapUtils.OpenMapBottomSheet
        }
        AppRun.show(order, "files-order-map")
        // Turned while the sheet shows, the screen comes back with it.
        val turned = Robolectric.buildActivity(OrderInfoEditActivity::class.java, order.intent).setup()
        see(turned.get(), "详细信息")
        sheet(turned.get())
        turned.recreate()
        tap(sheet(turned.get(), byTap = false).requireView().findViewById(R.id.btn_gaode))
        val gaode = viewed("高德地图")
        assertEquals("com.autonavi.minimap", gaode.`package`)
        val plan = gaode.data!!
        assertEquals("amapuri://route/plan/", plan.toString().substringBefore('?'))
        assertEquals(listOf("我的位置", "河北省石家庄市桥西区红旗大街88号"), listOf(plan.getQueryParameter("sname"), plan.getQueryParameter("dname")))
        // The station's Baidu point (38.0040, 114.4610), given in the map app's own coordinates: some 600 m south-west.
        assertEquals(37.998, plan.getQueryParameter("dlat")!!.toDouble(), 0.002)
        assertEquals(114.4545, plan.getQueryParameter("dlon")!!.toDouble(), 0.002)
        ShadowToast.reset()
        tap(sheet(order).requireView().findViewById(R.id.btn_baidu))
        assertEquals(Uri.parse("market://details?id=com.baidu.BaiduMap"), viewed("百度地图's market page").data)
        assertTrue(ShadowToast.showedToast("您尚未安装百度地图客户端,请先安装地图"))
    }

    /**
     * The clock-in photo of an inspection, taken with the camera app as Android hands it back: the picker stamps it
     * with the place and time, and the stamped photo is uploaded and shown in the form.
     */
    @Test
    fun cameraPhoto() {
        signIn("13900000001", "123456")
        val form = open(InspectionDetailActivity::class.java, "camera-form") { putExtra("id", "1"); putExtra("isEditable", true) }
        // The device has a camera app, and the user lets the app use the camera.
        val cameraApp = ComponentName("com.android.camera", "com.android.camera.Camera")
        shadowOf(AppRun.app.packageManager).addActivityIfNotPresent(cameraApp)
        shadowOf(AppRun.app.packageManager).addIntentFilterForActivity(cameraApp, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.CAMERA)
        scrollTo(form, "打卡照片")
        val grid = row(form, "打卡照片").findViewById<RecyclerView>(R.id.recycler_media_view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700)) // the picker's double-click guard
        tap(grid.getChildAt(grid.childCount - 1))
        val camera = viewed("the camera")
        // The camera app writes a dark 600 x 400 shot where it was asked to, and returns.
        val shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(AppRun.app.contentResolver).registerInputStreamSupplier(shot) { png.toByteArray().inputStream() }
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, Intent())
        val adapter = grid.adapter as MediaPickerAdapter
        AppRun.waitFor("the photo uploaded") { AppRun.layout(form); adapter.getRealData().let { l -> l.size == 1 && l[0].mediaState == MediaBean.MediaState.NORMAL } }
        AppRun.show(form, "camera-photo")
        // The stand-in holds the stamped photo (loaded at most screen-sized): white text at the bottom left of the dark shot.
        val bytes = URL(adapter.getRealData()[0].remoteMedia).readBytes()
        val uploaded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        val (w, h) = uploaded.width to uploaded.height
        assertEquals(1.5, w.toDouble() / h, 0.01)
        assertTrue((w / 30 until w / 2).any { x -> (h * 2 / 3 until h - h / 30).any { y -> Color.red(uploaded.getPixel(x, y)) > 200 } })
        assertTrue(Color.red(uploaded.getPixel(w * 5 / 6, h / 8)) < 50)
    }

    /** The next activity the app starts (an implicit intent, to another app). */
    private fun viewed(what: String): Intent {
        var intent: Intent? = null
        AppRun.waitFor(what) { shadowOf(AppRun.app).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }
}
