package com.zenrevia.pickerFile.breadcrumbs

/**
 * One level of the breadcrumb trail: the names a level can switch between and the chosen one.
 */
class BreadcrumbItem(val items: List<String>, val selectedIndex: Int = 0) {

    /**
     * Throws IndexOutOfBoundsException when selectedIndex is not an index of items.
     */
    val selectedItem: String
        get() = items[selectedIndex]

    /** 离开该层时列表的滚动位置，返回时恢复 */
    var scrollY: Int = 0
}
