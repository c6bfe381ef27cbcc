/*
 * Stamps each outgoing OkHttp request with device, app-version and account headers before passing
 * it on. Token and identity are read from MMKVAccount on every request, so a login or logout takes
 * effect on the next call.
 */
package com.valdazo.longhuangf.api

import android.os.Build
import com.valdazo.longhuangf.model.MMKVAccount
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class TokenInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // Removing first matters because addHeader appends rather than replaces, so none of these
        // headers is duplicated; SDK_INT 34, for example, is sent as "34".
        builder.removeHeader("system-os").removeHeader("system-os-version")
            .removeHeader("system-brand").removeHeader("system-model")
            .removeHeader("app-version-name").removeHeader("app-version-code")
            .removeHeader("Authorization").removeHeader("identity")
            .addHeader("system-os", "android")
            .addHeader("system-os-version", Build.VERSION.SDK_INT.toString())
            .addHeader("system-brand", Build.BRAND)
            .addHeader("system-model", Build.MODEL)
            .addHeader("app-version-name","2.0.0")
            .addHeader("app-version-code","200")
            .addHeader("identity",MMKVAccount.Identity.get()?: "")
        // With no stored token, no Authorization header is sent at all.
        MMKVAccount.Token.get()?.let {
            builder.addHeader(
                "Authorization",
                "Bearer $it"
            )
        }
        MMKVAccount.Identity.get()?.let {
            // header() replaces the identity added above, so a stored identity wins and a missing
            // one leaves an empty value.
            builder.header(
                "identity",
                it
            )
        }
        return chain.proceed(builder.build())
    }

}
