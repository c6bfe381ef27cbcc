package com.zenrevia.http.ext

import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.zenrevia.http.ResponseData
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.exception.HttpNoneException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * One request: api gives the answer; its checked data goes to onSuccess and its message to
 * onSuccessMessage; any failure goes to onFailed as an HttpException (an HttpException thrown by
 * onSuccess too; a NullPointerException, which the screens throw for no data, as EMPTY), except
 * HttpNoneException, which is dropped. onStart runs first and onEnd last,
 * with whether the data was delivered, unless the coroutine is cancelled.
 */
class RetrofitCoroutinesDsl<RESPONSE : ResponseData<DATA>, DATA> {

    private var service: (suspend () -> RESPONSE)? = null
    private var start: (suspend () -> Unit)? = null
    private var success: (suspend (DATA) -> Unit)? = null
    private var successMessage: (suspend (String?) -> Unit)? = null
    private var failed: (suspend (HttpException) -> Unit)? = null
    private var end: (suspend (Boolean) -> Unit)? = null
    /**
     * Only the latest attempt sets this, so after a rerun through executeRequest, onEnd sees the
     * rerun's outcome.
     */
    private var isSuccess = false

    fun api(service: suspend () -> RESPONSE) {
        this.service = service
    }

    fun onStart(block: suspend () -> Unit) {
        start = block
    }

    fun onSuccess(block: suspend (DATA) -> Unit) {
        success = block
    }

    fun onSuccessMessage(block: suspend (String?) -> Unit) {
        successMessage = block
    }

    fun onFailed(block: suspend (HttpException) -> Unit) {
        failed = block
    }

    fun onEnd(block: suspend (Boolean) -> Unit) {
        end = block
    }

    internal suspend fun execute() {
        // onEnd runs after a normal finish and after any other throw, but not after cancellation.
        // If onStart throws, the request is skipped and onEnd(false) runs.
        var cancelled = false
        try {
            start?.invoke()
            attempt()
        } catch (e: CancellationException) {
            cancelled = true
            // Rethrown so the coroutine still ends as cancelled.
            throw e
        } finally {
            if (!cancelled) end?.invoke(isSuccess)
        }
    }

    /**
     * One call of the api. The answer can run it again through executeRequest, which then decides
     * isSuccess.
     */
    private suspend fun attempt() {
        // Reset so that a failed rerun reports false even after an earlier success.
        isSuccess = false
        try {
            // Without an api block, !! throws a NullPointerException here, which reaches onFailed
            // as EMPTY.
            val response = service!!.invoke()
            // Set before checkData, so checkData can already rerun this attempt through
            // executeRequest with the same callbacks.
            response.request = ::attempt
            val data = response.checkData()
            success?.invoke(data)
            successMessage?.invoke(response.getMessage())
            // Set only once both success callbacks return; an exception from either goes to
            // onFailed instead.
            isSuccess = true
        } catch (e: CancellationException) {
            // Must come before Exception: a CancellationException is an IllegalStateException and
            // must never reach onFailed.
            throw e
        } catch (e: HttpNoneException) {
            // Dropped: whatever ended this attempt reports for itself.
        } catch (e: Exception) {
            // Only Exceptions are caught; an Error skips onFailed and propagates.
            failed?.invoke(e.toHttpException())
        }
    }

    /**
     * Order matters: MalformedJsonException is an IOException, so it must be matched first or it
     * would be reported as NETWORK.
     */
    private fun Exception.toHttpException(): HttpException = when (this) {
        is HttpException -> this
        is JsonParseException, is MalformedJsonException -> HttpException(HttpException.Type.PARSE)
        is IOException -> HttpException(HttpException.Type.NETWORK)
        is NullPointerException -> HttpException(HttpException.Type.EMPTY)
        is retrofit2.HttpException -> HttpException(code())
        else -> HttpException(message ?: toString())
    }
}

/**
 * Runs the request in a new coroutine of this scope.
 */
fun <RESPONSE : ResponseData<DATA>, DATA> CoroutineScope.launchRequest(
    block: RetrofitCoroutinesDsl<RESPONSE, DATA>.() -> Unit
): Job = launch { RetrofitCoroutinesDsl<RESPONSE, DATA>().apply(block).execute() }

/**
 * launchRequest with the data type alone.
 */
@JvmName("launchRequestOf")
fun <DATA> CoroutineScope.launchRequest(
    block: RetrofitCoroutinesDsl<ResponseData<DATA>, DATA>.() -> Unit
): Job = launch { RetrofitCoroutinesDsl<ResponseData<DATA>, DATA>().apply(block).execute() }

/**
 * Runs the request in the calling coroutine and returns when onEnd has run.
 */
suspend fun <RESPONSE : ResponseData<DATA>, DATA> request(block: RetrofitCoroutinesDsl<RESPONSE, DATA>.() -> Unit) =
    RetrofitCoroutinesDsl<RESPONSE, DATA>().apply(block).execute()
