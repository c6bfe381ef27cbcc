package com.zenrevia.common.utils

import android.content.Context
import com.google.gson.JsonObject
import com.zenrevia.http.HttpFactory
import com.zenrevia.http.annotation.BaseUrl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import java.io.File

/**
 * Uploads files to the app's server (the same HttpFactory base URL setting as every API):
 * multipart POST common/upload with the part "file", answered {code, msg, data: {url}}.
 */
object OSSHelper {

    @BaseUrl("https://ops-service.example/api/system/common/")
    internal interface UploadAPI {
        @Multipart
        @POST("upload")
        suspend fun upload(@Part file: MultipartBody.Part): JsonObject
    }

    /**
     * Created on the first upload, not when OSSHelper is loaded.
     */
    private val service by lazy { HttpFactory.getAPI(UploadAPI::class) }

    /**
     * Uploads the file in the scope and hands onSuccess the stored file's URL, or calls onFailed.
     */
    fun upload(context: Context, scope: CoroutineScope, file: File, onSuccess: (String) -> Unit, onFailed: () -> Unit) {
        scope.launch {
            val url = try {
                val part = MultipartBody.Part.createFormData(
                    "file", file.name, file.asRequestBody("application/octet-stream".toMediaType())
                )
                val answer = service.upload(part)
                // Any code other than 200, or a missing data object or url, gives null and so
                // reports failure.
                if (answer.get("code")?.asInt != 200) null
                else answer.getAsJsonObject("data")?.get("url")?.asString
            } catch (e: CancellationException) {
                // Rethrown so a cancelled scope ends the upload without calling either callback.
                throw e
            } catch (e: Exception) {
                // Network, parsing and file errors all end in onFailed.
                null
            }
            // Both callbacks run in the scope's own context.
            if (url == null) onFailed() else onSuccess(url)
        }
    }
}
