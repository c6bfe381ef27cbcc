/*
 * Formats numbers to at most three decimals, so 1.23456 becomes "1.235".
 */
package com.valdazo.longhuangf.modules.order

import java.text.DecimalFormat

/**
 * 功率适配器的数值格式化
 */
private val PowerAdapterFormat by lazy {
    DecimalFormat("#.###")
}
