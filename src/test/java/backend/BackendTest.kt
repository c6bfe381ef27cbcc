package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class BackendTest {
    private var port = 0

    @Before
    fun start() {
        port = Backend.start()
    }

    @After
    fun stop() {
        Backend.stop()
        Backend.tokenTtlSeconds = 7200
    }

    private fun call(path: String, token: String? = null, form: Map<String, String> = emptyMap()): JsonObject {
        val connection = URL("http://127.0.0.1:$port/api/system/$path").openConnection() as HttpURLConnection
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (form.isNotEmpty()) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { out ->
                out.write(form.entries.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray())
            }
        }
        return connection.inputStream.use { JsonParser.parseString(it.reader().readText()).asJsonObject }
    }

    private fun login(phone: String, password: String) =
        call("index/login", form = mapOf("username" to phone, "password" to password, "login_type" to "user"))

    private val JsonObject.code get() = get("code").asInt

    @Test
    fun loginTokenOpensUserInfoAndWrongPasswordIsRefused() {
        val token = login("13900000001", "123456").getAsJsonObject("data").get("token").asString
        val info = call("common/get_user_info", token)
        assertEquals(200, info.code)
        assertEquals("operation", info.getAsJsonObject("data").get("identity").asString)
        assertNotEquals(200, login("13900000001", "wrong").code)
    }

    @Test
    fun smsCodeIsRequiredAndWorksOnce() {
        val smsLogin = { code: String -> call("index/login", form = mapOf("username" to "13900000002", "code" to code, "login_type" to "sms")) }
        assertNotEquals(200, smsLogin("000000").code)
        assertEquals(200, call("index/sms?phone=13900000002&is_exist=true").code)
        val code = Backend.smsCode("13900000002")!!
        assertEquals(200, smsLogin(code).code)
        assertNotEquals(200, smsLogin(code).code)
    }

    @Test
    fun unknownTokenIs402AndExpiredIs405AndRefreshes() {
        assertEquals(402, call("common/get_user_info", "no-such-token").code)
        Backend.tokenTtlSeconds = 0
        val old = login("13900000001", "123456").getAsJsonObject("data").get("token").asString
        assertEquals(405, call("common/get_user_info", old).code)
        Backend.tokenTtlSeconds = 7200
        val new = call("index/refresh_token", old).getAsJsonObject("data").get("token").asString
        assertEquals(200, call("common/get_user_info", new).code)
        // Each of the app's calls answered 405 refreshes on its own, so the old token refreshes again.
        assertEquals(200, call("index/refresh_token", old).code)
    }
}
