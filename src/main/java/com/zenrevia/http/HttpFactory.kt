package com.zenrevia.http

import com.zenrevia.http.annotation.BaseUrl
import com.zenrevia.http.ext.gson
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.reflect.KClass

/**
 * The interceptors a caller adds to one API's OkHttp client.
 */
class HttpConfig {
    val interceptors = mutableListOf<Interceptor>()
    val networkInterceptors = mutableListOf<Interceptor>()
}

object HttpFactory {

    /**
     * System property: a server URL such as http://127.0.0.1:8080. When set, every base URL keeps its
     * path but goes to that server's scheme, host and port; unset, the URLs stand as given.
     */
    const val BASE_URL_PROPERTY = "http.baseUrl"

    /**
     * A Retrofit implementation of the interface, on the URL of its @BaseUrl, reading JSON with gson.
     */
    fun <T : Any> getAPI(kClass: KClass<T>, config: HttpConfig.() -> Unit = {}): T {
        // Each call builds its own client, so one API's interceptors never reach another.
        val httpConfig = HttpConfig().apply(config)
        val client = OkHttpClient.Builder().apply {
            // Application interceptors run once per call. Network interceptors run for each
            // network request, so also for redirects.
            httpConfig.interceptors.forEach { addInterceptor(it) }
            httpConfig.networkInterceptors.forEach { addNetworkInterceptor(it) }
        }.build()
        // Throws a NullPointerException when the interface has no @BaseUrl.
        return Retrofit.Builder()
            .baseUrl(baseUrl(kClass.java.getAnnotation(BaseUrl::class.java)!!.value))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(kClass.java)
    }

    /**
     * The URL with scheme, host and port replaced by those of the [BASE_URL_PROPERTY] server, if set.
     */
    fun baseUrl(url: String): String {
        // An empty property counts as unset. A value that is not an http or https URL makes
        // toHttpUrl throw.
        val server = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotEmpty() }?.toHttpUrl() ?: return url
        // Path and query stay as given. The port is set explicitly, so a server without one uses
        // its scheme's default, 80 or 443.
        return url.toHttpUrl().newBuilder().scheme(server.scheme).host(server.host).port(server.port).build().toString()
    }
}
