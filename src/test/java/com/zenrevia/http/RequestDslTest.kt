/*
 * Drives the request DSL and HttpFactory against a local JDK HttpServer on a free port. A system
 * property points the API's base URL at that server. Call answers are taken in order from a queue,
 * and each DSL callback appends to trace, so the tests compare the order of start, success,
 * message, failed and end entries. Envelope shows how a ResponseData subclass maps codes to data
 * or exceptions, including a 405 that re-runs the request and ends its own attempt silently.
 */
package com.zenrevia.http

import com.sun.net.httpserver.HttpServer
import com.zenrevia.common.utils.OSSHelper
import com.zenrevia.http.annotation.BaseUrl
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.exception.HttpNoneException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.http.ext.request
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.http.GET
import java.io.File
import java.net.InetSocketAddress

/** The app's envelope rules in small: 200 gives data, 405 retries once then ends silently. */
class Envelope<T>(private val code: Int?, private val msg: String?, private val data: T) : ResponseData<T>() {
    override fun getCode() = code?.toString()
    override fun getMessage() = msg
    /**
     * A body with no code leaves code null, which is treated as a parse failure. Any code other
     * than 200 or 405 becomes an HttpException carrying the server's message, as the 500 case
     * shows with UN_KNOWN.
     */
    override suspend fun checkData(): T = when (code) {
        null -> throw HttpException(HttpException.Type.PARSE)
        200 -> data
        // executeRequest runs the call again and consumes the second queued answer.
        // HttpNoneException then ends this attempt without reaching onFailed.
        405 -> {
            executeRequest()
            throw HttpNoneException()
        }
        else -> throw HttpException(code.toString(), msg ?: "")
    }
}

class Item(val name: String?)

/**
 * This is the default address. The property set in startServer redirects it to the local server,
 * and once the property is cleared baseUrl returns it unchanged.
 */
@BaseUrl("https://test.example/api/system/test/")
interface TestAPI {
    @GET("call")
    suspend fun call(): Envelope<Item?>
}

@RunWith(RobolectricTestRunner::class)
class RequestDslTest {

    private lateinit var server: HttpServer
    /**
     * Bodies for the call path, one removed per request. removeFirst throws if a test makes more
     * calls than it queued.
     */
    private val answers = ArrayDeque<String>()
    private var calls = 0
    private val trace = ArrayList<String>()

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, which is read back from server.address below.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/system/test/call") { exchange ->
            calls++
            val body = answers.removeFirst().toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/api/system/common/upload") { exchange ->
            val upload = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            // Answers with a 200 envelope and a URL only when the multipart body names a.txt and
            // contains "hello". Otherwise it answers with a 400 envelope.
            val body = (if ("filename=\"a.txt\"" in upload && "hello" in upload) {
                """{"code":200,"msg":"ok","data":{"url":"http://127.0.0.1/files/a.txt"}}"""
            } else """{"code":400,"msg":"no file","data":null}""").toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty(HttpFactory.BASE_URL_PROPERTY, "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun stopServer() {
        server.stop(0)
        // Clearing the property sends any later lookup back to the annotated base URL.
        System.clearProperty(HttpFactory.BASE_URL_PROPERTY)
    }

    /** Runs one request the way the app writes them: an empty item is thrown as EMPTY from onSuccess. */
    private fun run(vararg bodies: String) = runBlocking {
        answers.addAll(bodies)
        val api = HttpFactory.getAPI(TestAPI::class)
        request {
            api { api.call() }
            onStart { trace += "start" }
            onSuccess {
                trace += "success:${it?.name}"
                // onSuccess may throw. The EMPTY exception then reaches onFailed and onEnd gets
                // false, as emptyThrownFromOnSuccessGoesToOnFailed checks.
                if (it == null) throw HttpException(HttpException.Type.EMPTY)
            }
            onSuccessMessage { trace += "message:$it" }
            onFailed { trace += "failed:${it.type}:${it.message}" }
            onEnd { trace += "end:$it" }
        }
    }

    @Test
    fun successGivesDataThenMessageThenEnd() {
        run("""{"code":200,"msg":"done","data":{"name":"a"}}""")
        assertEquals(listOf("start", "success:a", "message:done", "end:true"), trace)
    }

    @Test
    fun emptyThrownFromOnSuccessGoesToOnFailed() {
        run("""{"code":200,"msg":"ok","data":null}""")
        assertEquals(listOf("start", "success:null", "failed:EMPTY:暂无数据", "end:false"), trace)
    }

    @Test
    fun serverCodeAndUnreadableBodyFail() {
        run("""{"code":500,"msg":"服务器错误","data":null}""")
        // A body that is not JSON fails as PARSE with the library's own message rather than a
        // server message.
        run("not json {")
        assertEquals(
            listOf("start", "failed:UN_KNOWN:服务器错误", "end:false", "start", "failed:PARSE:数据解析失败", "end:false"),
            trace
        )
    }

    @Test
    fun unreachableServerIsNetworkFailure() {
        // With the server stopped, the connection fails and is reported as NETWORK. run() queues
        // no body because no answer is served.
        server.stop(0)
        run()
        assertEquals(listOf("start", "failed:NETWORK:网络连接失败，请检查网络", "end:false"), trace)
    }

    @Test
    fun noneExceptionIsSilentAndTheRetryReports() {
        run("""{"code":405,"msg":"expired","data":null}""", """{"code":200,"msg":"done","data":{"name":"b"}}""")
        // calls counts both the 405 attempt and the retry.
        assertEquals(2, calls)
        // The trace holds one start and no failed or end:false entry, so the silent 405 attempt
        // adds nothing after start.
        assertEquals(listOf("start", "success:b", "message:done", "end:true"), trace)
    }

    @Test
    fun launchRequestRunsInTheScopeAndBaseUrlIsKeptWhenUnset() {
        answers += """{"code":200,"msg":"done","data":{"name":"c"}}"""
        runBlocking {
            // launchRequest returns a Job in the runBlocking scope, and join waits for it before
            // the trace is checked. No onStart is set here, so the trace begins at success.
            launchRequest {
                api { HttpFactory.getAPI(TestAPI::class).call() }
                onSuccess { trace += "success:${it?.name}" }
                onEnd { trace += "end:$it" }
            }.join()
        }
        assertEquals(listOf("success:c", "end:true"), trace)
        System.clearProperty(HttpFactory.BASE_URL_PROPERTY)
        assertEquals("https://test.example/api/system/test/", HttpFactory.baseUrl("https://test.example/api/system/test/"))
    }

    @Test
    fun ossHelperPostsTheFileAndHandsBackItsUrl() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "a.txt").apply { writeText("hello") }
        runBlocking {
            // The success lambda appends url:…, and the failure lambda appends failed. Only the
            // url entry is expected.
            OSSHelper.upload(RuntimeEnvironment.getApplication(), this, file, { trace += "url:$it" }, { trace += "failed" })
        }
        assertEquals(listOf("url:http://127.0.0.1/files/a.txt"), trace)
    }
}
