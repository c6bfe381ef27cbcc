/*
 * Fragment extension that shows the loading indicator with a fixed message about data groups.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.zenrevia.core.ext.showLoading

internal fun MainHomeIndustryFragment.showDataGroupLoading() {
    showLoading("获取数据分组")
}
