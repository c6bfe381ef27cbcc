// Part of the DownloadX stand-in (com.github.ssseasonnn:DownloadX), which no registry here serves:
// one download of a URL to a file, run with OkHttp in the scope it was created in. The body goes to
// "<file>.download" and is renamed when complete; progress is reported about every 200 ms.
package zlc.season.downloadx

import java.io.File
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

class DownloadTask internal constructor(
    private val scope: CoroutineScope,
    private val url: String,
    private val target: File
) {
    private val state = MutableStateFlow<State>(State.None())

    fun state(): Flow<State> = state

    /** The downloaded file, or null while it is not there. */
    fun file(): File? = target.takeIf { it.isFile }

    fun isStarted(): Boolean = state.value.let { it is State.Waiting || it is State.Downloading }

    fun start() {
        if (isStarted()) return
        state.value = State.Waiting()
        scope.launch(Dispatchers.IO) {
            var progress = Progress()
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    val body = response.body ?: throw IOException("No body")
                    val total = body.contentLength()
                    target.parentFile?.mkdirs()
                    val part = File(target.path + ".download")
                    var done = 0L
                    var lastReport = 0L
                    body.byteStream().use { input ->
                        part.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                ensureActive()
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                done += n
                                progress = Progress(done, total)
                                val now = System.currentTimeMillis()
                                if (now - lastReport >= 200) {
                                    lastReport = now
                                    state.value = State.Downloading(progress)
                                }
                            }
                        }
                    }
                    target.delete()
                    if (!part.renameTo(target)) throw IOException("Cannot write $target")
                    state.value = State.Succeed(Progress(done, if (total > 0) total else done))
                }
            } catch (e: CancellationException) {
                state.value = State.Stopped(progress)
                throw e
            } catch (e: Exception) {
                state.value = State.Failed(progress)
            }
        }
    }

    internal companion object {
        val client = OkHttpClient()
    }
}
