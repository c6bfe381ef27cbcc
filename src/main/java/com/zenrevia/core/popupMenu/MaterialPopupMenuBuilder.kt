/*
 * Holds a popup menu's settings and its content. section and item append in call order, and
 * MaterialPopupMenu copies the resulting rows once when it is constructed. The position and width
 * settings are read each time the menu is shown.
 */
package com.zenrevia.core.popupMenu

/**
 * 弹出菜单的配置：由若干分组组成，每组有可选的标题和若干条目。
 *
 * Each setting is a plain field plus a setX function, so callers may write either
 * `fixedWidth = 100` or `setFixedWidth(100)`.
 */
class MaterialPopupMenuBuilder {

    /**
     * 菜单宽度（px），0 时按内容宽度。
     */
    @JvmField
    var fixedWidth: Int = 0

    /**
     * 菜单是否盖住锚点视图（从锚点顶部开始），否则在锚点下方。
     */
    @JvmField
    var overlapAnchor: Boolean = false

    /**
     * 菜单相对锚点的对齐方式，如 Gravity.END 右对齐。
     */
    @JvmField
    var dropdownGravity: Int = 0

    /**
     * 水平偏移（px）。
     */
    @JvmField
    var dropDownHorizontalOffset: Int = 0

    /**
     * Sections in the order section was called.
     */
    internal val sections = mutableListOf<SectionHolder>()

    fun setFixedWidth(fixedWidth: Int) {
        this.fixedWidth = fixedWidth
    }

    fun setOverlapAnchor(overlapAnchor: Boolean) {
        this.overlapAnchor = overlapAnchor
    }

    fun setDropdownGravity(dropdownGravity: Int) {
        this.dropdownGravity = dropdownGravity
    }

    /**
     * Each call adds a new section, even if its title matches an earlier one. Sections with a null
     * title add no title row.
     */
    fun section(init: SectionHolder.() -> Unit) {
        sections.add(SectionHolder().apply(init))
    }

    class SectionHolder {

        @JvmField
        var title: CharSequence? = null

        internal val items = mutableListOf<ItemHolder>()

        fun setTitle(title: CharSequence?) {
            this.title = title
        }

        /**
         * Items appear in the order item is called within the section.
         */
        fun item(init: ItemHolder.() -> Unit) {
            items.add(ItemHolder().apply(init))
        }
    }

    class ItemHolder {

        @JvmField
        var label: CharSequence? = null

        /**
         * 文字颜色，0 时用默认颜色。
         */
        @JvmField
        var labelColor: Int = 0

        /**
         * 点击条目时调用，之后菜单关闭。
         */
        @JvmField
        var callback: () -> Unit = {}

        fun setLabel(label: CharSequence?) {
            this.label = label
        }

        fun setLabelColor(labelColor: Int) {
            this.labelColor = labelColor
        }

        /**
         * The popup is dismissed before this runs.
         */
        fun setCallback(callback: () -> Unit) {
            this.callback = callback
        }
    }
}
