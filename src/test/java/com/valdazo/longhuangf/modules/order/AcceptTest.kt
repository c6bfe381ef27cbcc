/*
 * Checks that the operation account can accept a station. Its home page lists stations awaiting
 * acceptance, and a row's accept button opens an audit dialog. The dialog checks the status first,
 * then the opinion, then the photo uploads. The dialog's decor view is measured and laid out by
 * hand, so its views get bounds for lookup and taps. The photo path covers a failed upload and its
 * retry before the accepted row leaves the list.
 */
package com.valdazo.longhuangf.modules.order

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.modules.account.AccountSteps.find
import com.valdazo.longhuangf.modules.account.AccountSteps.row
import com.valdazo.longhuangf.modules.account.AccountSteps.see
import com.valdazo.longhuangf.modules.account.AccountSteps.signIn
import com.valdazo.longhuangf.modules.account.AccountSteps.started
import com.valdazo.longhuangf.modules.account.AccountSteps.tap
import com.valdazo.longhuangf.modules.account.AccountSteps.toast
import com.valdazo.longhuangf.modules.account.AppRun
import com.valdazo.longhuangf.modules.main.fragment.HomeAcceptListFragment
import com.zenrevia.common.media.MediaBean
import com.zenrevia.common.media.MediaPickerAdapter
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The operation account accepts a station from its home page's 电站验收 tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AcceptTest {
    @Test
    fun acceptStation() {
        val main = signIn("13900000001", "123456")
        main.findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.home
        // The accept list is a child fragment of the main screen's first fragment, found by type.
        val home = main.fragments[0].childFragmentManager.fragments.first { it is HomeAcceptListFragment }
        see(main, "姓名：何静")
        // Waiting for the footer text means every page has loaded, so the later row lookup and the
        // removal check see the full list.
        AppRun.waitFor("the list's end") { AppRun.layout(main); find(home.requireView(), "No more data") != null }
        AppRun.show(main, "accept-list")
        val row = row(main, "姓名：刘洋")
        tap(row.findViewById(R.id.btn_accept))
        AppRun.idle()
        val dialog = ShadowDialog.getLatestDialog()
        val root = dialog.window!!.decorView
        // Exact width 1080, height up to 1920, then a layout at the measured height. It is called
        // again after each change in the dialog so that new views get bounds.
        fun layout() = root.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST)); layout(0, 0, 1080, measuredHeight) }
        layout()
        val submit = root.findViewById<View>(R.id.btn_auditing)
        toast(submit, "请选择审核状态")
        tap(root.findViewById(R.id.radio_yes))
        toast(submit, "请输入审核意见")
        root.findViewById<EditText>(R.id.edit_opinion).setText("组件与逆变器安装规范，同意验收")

        // A photo of the gate, picked in the gallery while its file is not yet readable, so its upload fails; then retried.
        val photo = File(AppRun.app.cacheDir, "gate.png").apply { delete() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700)) // the gallery's double-click guard
        val grid = root.findViewById<RecyclerView>(R.id.recycler_media_view)
        layout()
        // The grid's last cell starts the gallery, as the next line checks.
        tap(grid.getChildAt(grid.childCount - 1))
        started(PictureSelectorSupporterActivity::class.java)
        // The pick is delivered by calling the selector's result listener directly with one
        // LocalMedia for the missing file.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(photo.path, "image/png")))
        val media = grid.adapter as MediaPickerAdapter
        fun uploaded(state: MediaBean.MediaState) = AppRun.waitFor("the photo $state") { layout(); media.getRealData().single().mediaState == state }
        uploaded(MediaBean.MediaState.UPLOAD_FAILED)
        // While an entry has failed, submit refuses and names it by its position, counting from 1.
        toast(submit, "你需要重新上传第1项文件")
        // Writing a 16×16 PNG makes the file readable; the tap on the failed cell below then
        // retries its upload.
        photo.outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        tap(grid.getChildAt(0))
        uploaded(MediaBean.MediaState.NORMAL)
        // The dialog is its own window, so it is drawn into a bitmap of its laid-out height and
        // saved as a PNG.
        val shot = Bitmap.createBitmap(1080, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        File("target/screens/accept-dialog.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }

        toast(submit, "验收通过")
        // Acceptance closes the dialog, and the list checks below wait for that.
        AppRun.waitFor("the dialog to close") { !dialog.isShowing }
        see(main, "姓名：何静")
        AppRun.layout(main)
        // After the refresh, the accepted row is gone from the list.
        assertNull(find(home.requireView(), "姓名：刘洋"))
        AppRun.show(main, "accept-done")
    }
}
