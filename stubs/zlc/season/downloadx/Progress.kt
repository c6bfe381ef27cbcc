// Part of the DownloadX stand-in (com.github.ssseasonnn:DownloadX), which no registry here serves:
// how much of a download has arrived.
package zlc.season.downloadx

import java.util.Locale

class Progress(val downloadSize: Long = 0, val totalSize: Long = 0) {

    /** For example "42.50%"; "0.00%" while the size is unknown. */
    fun percentStr(): String {
        val percent = if (totalSize > 0) downloadSize * 100.0 / totalSize else 0.0
        return String.format(Locale.US, "%.2f%%", percent)
    }

    override fun toString() = "$downloadSize/$totalSize"
}
