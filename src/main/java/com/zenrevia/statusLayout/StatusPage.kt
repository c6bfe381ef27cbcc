package com.zenrevia.statusLayout

import com.zenrevia.statusLayout.status.Status
import kotlin.reflect.KClass

/**
 * App-wide settings of every StatusLayout.
 */
object StatusPage {

    /**
     * Null means a layout starts with its content showing.
     */
    internal var defaultState: KClass<out Status>? = null

    fun configDefault(block: Config.() -> Unit) {
        Config.block()
    }

    object Config {
        /**
         * The page a StatusLayout shows as soon as it is inflated, until the caller shows another.
         */
        fun setDefaultState(kClass: KClass<out Status>) {
            // Only layouts inflated after this call start on that page.
            defaultState = kClass
        }
    }
}
