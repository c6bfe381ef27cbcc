/*
 * Puts a non-empty timeline into stepAdapter and reveals its list; a null or empty list throws an
 * EMPTY HttpException instead.
 */
package com.valdazo.longhuangf.modules.order

import com.zenrevia.ext.visible
import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.model.TimeLineEntity

fun OrderInfoEditActivity.getTimelineSuccess(data: List<TimeLineEntity>?) {
    if (data.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
    stepAdapter.setNewInstance(data.toMutableList())
    binding.recyclerStepView.visible()
}
