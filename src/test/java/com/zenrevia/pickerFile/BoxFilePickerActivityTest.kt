/*
 * Runs the file picker activity in browser-only mode over a storage volume built from a temporary
 * folder. The test opens a folder, selects files up to maxCount, then confirms. Listings are
 * awaited by polling the adapter, because folders are scanned off the main thread. Each click
 * idles the main looper for 50 ms so the selection and button text update. FilePickerConstant
 * holds the shared options, listener and selection, so it is reset before this test sets its own.
 */
package com.zenrevia.pickerFile

import android.os.Looper
import android.os.Process
import android.os.storage.StorageManager
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.zenrevia.pickerFile.model.FileItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowStorageManager
import org.robolectric.shadows.StorageVolumeBuilder
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BoxFilePickerActivityTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun browsesIntoAFolderAndStopsAtMaxCount() {
        // The storage root the browser starts from, with one folder of three files
        val root = folder.newFolder("storage")
        val docs = File(root, "Docs").apply { mkdir() }
        // The files are written out of order, and the listing later shows them sorted a, b, c.
        listOf("c.pdf", "a.pdf", "b.pdf").forEach { File(docs, it).writeText(it) }
        val storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager::class.java)
        // Registers root as the primary volume, so the browser's first listing shows Docs.
        Shadow.extract<ShadowStorageManager>(storage).addStorageVolume(
            StorageVolumeBuilder("primary", root, "内部存储", Process.myUserHandle(), "mounted").build()
        )
        // Clears options and selection left in FilePickerConstant before this test sets its own.
        FilePickerConstant.reset()
        FilePickerConstant.onlyShowBrowser = true
        FilePickerConstant.maxCount = 2
        var result: List<FileItem>? = null
        FilePickerConstant.listener = { result = it }

        val activity = Robolectric.buildActivity(BoxFilePickerActivity::class.java).setup().visible().get()
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_view)
        awaitNames(list, listOf("Docs"))
        click(list, 0)
        awaitNames(list, listOf("a.pdf", "b.pdf", "c.pdf"))

        click(list, 0)
        click(list, 1)
        // The third click is refused at maxCount 2, so the selection stays a and b.
        click(list, 2)
        assertEquals(listOf("a.pdf", "b.pdf"), FilePickerConstant.selectedFile.map { it.fileName })
        val choose = activity.requireViewById<Button>(R.id.btn_choose)
        assertEquals("确定(2/2)", choose.text.toString())

        // Dropping one frees a place for the third
        click(list, 0)
        assertEquals("确定(1/2)", choose.text.toString())
        // Position 2 is c.pdf. After a.pdf is dropped, the selection keeps click order: b, then c.
        click(list, 2)
        assertEquals(listOf("b.pdf", "c.pdf"), FilePickerConstant.selectedFile.map { it.fileName })

        // Confirming hands the selection to listener and finishes the activity.
        choose.performClick()
        assertEquals(listOf("b.pdf", "c.pdf"), result?.map { it.fileName })
        assertTrue(activity.isFinishing)
    }

    private fun click(list: RecyclerView, position: Int) {
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** Folders are scanned off the main thread, so the list is polled until it shows [names]. */
    private fun awaitNames(list: RecyclerView, names: List<String>) {
        val adapter = list.adapter as FilePickerAdapter
        // Up to 200 rounds, each with 50 ms of looper time and a 10 ms real sleep, so about 2 s of
        // real waiting. The assert after the loop reports the names if they never match.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (adapter.data.map { it.fileName } == names) return
            Thread.sleep(10)
        }
        assertEquals(names, adapter.data.map { it.fileName })
    }
}
