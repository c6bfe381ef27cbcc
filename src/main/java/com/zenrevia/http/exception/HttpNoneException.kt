package com.zenrevia.http.exception

/**
 * Ends a request attempt without reporting it: the request DSL calls no onFailed for it.
 */
class HttpNoneException : HttpException(Type.UN_KNOWN)
