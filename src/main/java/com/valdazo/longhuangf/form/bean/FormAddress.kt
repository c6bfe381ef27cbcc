/*
 * Address row of type TYPE_ADDRESS holding up to three field/content pairs plus optional latitude
 * and longitude fields.
 */
package com.valdazo.longhuangf.form.bean

class FormAddress(
    override var name: String?,
    override var field: String?,
    override var content: CharSequence?,
    override var fieldSecond: String?,
    override var contentSecond: CharSequence?,
    override var fieldThird: String?,
    override var contentThird: CharSequence?,
    override var childType: Int = CHILD_TYPE_NORMAL
) : BaseForm(TYPE_ADDRESS) {

    /**
     * Returns FormAddress rather than BaseForm so chained setup keeps the subtype.
     */
    override fun must(): FormAddress = apply { isMust = true }

    /**
     * The coordinate fields are not written by the inherited perfectData, which copies only the
     * three content pairs.
     */
    var fieldLatitude: String? = null

    var latitude: Double? = null

    var fieldLongitude: String? = null

    var longitude: Double? = null

    companion object {

        /**
         * 地图
         */
        const val CHILD_TYPE_MAP = 1

        /**
         * 四级
         */
        const val CHILD_TYPE_Level4 = 2
    }
}
