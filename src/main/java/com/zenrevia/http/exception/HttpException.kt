package com.zenrevia.http.exception

/**
 * A failed request as the request DSL reports it to onFailed. code is the server's code when the
 * server answered with one.
 */
open class HttpException private constructor(
    val type: Type, val code: String?, message: String
) : Exception(message) {

    /**
     * UN_KNOWN is the type of every constructor that takes a code or a message.
     */
    enum class Type {
        /** The request succeeded but brought nothing to show. */
        EMPTY,
        /** The server could not be reached. */
        NETWORK,
        /** The answer could not be read. */
        PARSE,
        /** Anything else, including an error code from the server. */
        UN_KNOWN
    }

    /**
     * These types carry a fixed message and no code.
     */
    constructor(type: Type) : this(
        type, null, when (type) {
            Type.EMPTY -> "暂无数据"
            Type.NETWORK -> "网络连接失败，请检查网络"
            Type.PARSE -> "数据解析失败"
            Type.UN_KNOWN -> "未知错误"
        }
    )

    constructor(message: String) : this(Type.UN_KNOWN, null, message)

    /**
     * An HTTP status, e.g. 404, becomes the code "404" and appears in the message.
     */
    constructor(code: Int) : this(Type.UN_KNOWN, code.toString(), "请求失败（$code）")

    constructor(code: String, message: String) : this(Type.UN_KNOWN, code, message)
}
