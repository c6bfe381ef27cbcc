package com.valdazo.longhuangf.modules.order

import com.zenrevia.http.ResponseData

/**
 * The api call of a request, answering data of type T.
 */
internal interface ResponseRequest<T> : suspend () -> ResponseData<T>
