/*
 * Popup menu action that opens the address picker from the fragment's context with the fixed
 * arguments shown and passes the picked area to FilterAreaPickResult.
 */
package com.valdazo.longhuangf.modules.main.fragment

import com.valdazo.longhuangf.modules.other.PickerAddressActivity

internal class FilterAreaCallback(private val fragment: MainHomeIndustryFragment) : () -> Unit {
    override fun invoke() {
        PickerAddressActivity.startPicker(
            fragment.requireContext(),
            null,
            1,
            4,
            FilterAreaPickResult(fragment)
        )
    }
}
