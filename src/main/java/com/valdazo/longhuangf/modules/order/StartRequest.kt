package com.valdazo.longhuangf.modules.order

import com.zenrevia.http.ResponseData
import com.zenrevia.http.ext.RetrofitCoroutinesDsl

/**
 * A whole request setup (api and callbacks) for data of type T, handed to launchRequest.
 */
internal interface StartRequest<T> : (RetrofitCoroutinesDsl<ResponseData<T>, T>) -> Unit
