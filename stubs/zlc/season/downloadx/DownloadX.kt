// Part of the DownloadX stand-in (com.github.ssseasonnn:DownloadX), which no registry here serves:
// the entry point. One task is kept per URL and target file, so asking again for the same download
// gives the task already made (and its state).
package zlc.season.downloadx

import android.content.Context
import java.io.File
import kotlinx.coroutines.CoroutineScope

private val tasks = HashMap<String, DownloadTask>()

/**
 * A task that downloads url to savePath/saveName when started. saveName defaults to the URL's last
 * path segment, savePath to the app's external files dir "DownloadX" (the internal one if there is
 * no external storage).
 */
fun CoroutineScope.download(url: String, saveName: String = "", savePath: String = ""): DownloadTask {
    val name = saveName.ifEmpty { url.substringBefore('?').substringBefore('#').substringAfterLast('/') }
    val dir = if (savePath.isNotEmpty()) File(savePath) else defaultDir()
    val target = File(dir, name)
    return synchronized(tasks) {
        tasks.getOrPut("$url\n${target.path}") { DownloadTask(this, url, target) }
    }
}

private fun defaultDir(): File {
    val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
    return app.getExternalFilesDir("DownloadX") ?: File(app.filesDir, "DownloadX")
}
