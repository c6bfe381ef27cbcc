/*
 * Replaces the token header of every request with the value stored as MMKVAccount.OldToken.
 */
package com.valdazo.longhuangf.api

import com.valdazo.longhuangf.model.MMKVAccount
import okhttp3.Interceptor
import okhttp3.Response

class OldTokenInterceptor:Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()
        // Removing first keeps at most one token header; with no stored value the request goes out
        // without any.
        builder.removeHeader("token")
        val oldToken = MMKVAccount.OldToken.get()
        if (oldToken != null) {
            builder.addHeader("token", oldToken)
        }
        val request = builder.build()
        return chain.proceed(request)
    }


}
