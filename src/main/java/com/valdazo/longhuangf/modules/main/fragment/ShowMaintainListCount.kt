/*
 * Writes the maintenance order counts onto the three status buttons, adding each count in
 * parentheses after its label and falling back to the bare label when that count is null or empty.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.model.MaintainListCountEntity

/**
 * 显示运维订单数量
 */
internal fun MainHomeAgentFragment.showMaintainListCount(it: MaintainListCountEntity?) {
    // A null entity is raised as an EMPTY HttpException instead of being drawn.
    if (it == null) throw HttpException(HttpException.Type.EMPTY)
    if (it.start.isNullOrEmpty()) {
        binding.btnToBeMaintain.text = "待处理"
    } else {
        binding.btnToBeMaintain.text = "待处理(${it.start})"
    }
    if (it.cash.isNullOrEmpty()) {
        binding.btnUnderMaintain.text = "处理中"
    } else {
        binding.btnUnderMaintain.text = "处理中(${it.cash})"
    }
    if (it.end.isNullOrEmpty()) {
        binding.btnMaintainComplete.text = "已处理"
    } else {
        binding.btnMaintainComplete.text = "已处理(${it.end})"
    }
}
