/*
 * Checks FilePickerUtils helpers on temporary files and plain strings: name sorting, mapping
 * display names back to SD card paths, and the extension and MIME fallbacks.
 */
package com.zenrevia.pickerFile

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilePickerUtilsTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun sortByNamePutsDirectoriesFirstAndIgnoresCase() {
        val files = listOf(folder.newFile("b.txt"), folder.newFolder("Zed"), folder.newFile("A.txt"), folder.newFolder("alpha"))
        val names = files.sortedWith(FilePickerUtils.SortByName()).map { it.name }
        // Directories come before files, and case is ignored within each group: alpha before Zed,
        // A.txt before b.txt.
        assertEquals(listOf("alpha", "Zed", "A.txt", "b.txt"), names)
    }

    @Test
    fun sdCardNamesSelectTheirPaths() {
        val paths = listOf("/storage/emulated/0", "/storage/1234-5678")
        val names = FilePickerUtils.getAllSdCardList(paths)
        // Each display name maps back to its own path with a trailing slash added.
        assertEquals("/storage/1234-5678/", FilePickerUtils.getChangeSdCard(names[1], paths))
        assertEquals("/storage/emulated/0/", FilePickerUtils.getChangeSdCard(names[0], paths))
    }

    @Test
    fun extensionAndMimeType() {
        // A path with no dot yields "ext".
        assertEquals("ext", FilePickerUtils.getExtension("/a/readme"))
        assertEquals("application/pdf", FilePickerUtils.getMimeType("/a/b.pdf"))
        assertEquals("*/*", FilePickerUtils.getMimeType("/a/b.zzqq"))
    }
}
