/*
 * When the count request fails, resets all three status buttons to their labels without counts.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.http.exception.HttpException

internal fun MainHomeAgentFragment.showMaintainListCountError(it: HttpException) {
    binding.btnToBeMaintain.text = "待处理"
    binding.btnUnderMaintain.text = "处理中"
    binding.btnMaintainComplete.text = "已处理"
}
