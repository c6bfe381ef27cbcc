package com.zenrevia.http

/**
 * A server answer as the request DSL reads it. checkData returns the data of a successful answer and
 * throws an HttpException for any other.
 */
abstract class ResponseData<out DATA> {

    /**
     * Runs the request that brought this answer again, set by the request DSL.
     */
    @Transient
    internal var request: (suspend () -> Unit)? = null

    /**
     * The server's own status code, separate from the HTTP status.
     */
    abstract fun getCode(): String?

    abstract fun getMessage(): String?

    abstract suspend fun checkData(): DATA

    /**
     * Runs the request that brought this answer again, through the same callbacks (e.g. after a new
     * token is stored).
     */
    suspend fun executeRequest() {
        // Does nothing when no request DSL has set request, for example on an answer built by
        // hand.
        request?.invoke()
    }
}
