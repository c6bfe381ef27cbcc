package com.valdazo.longhuangf.form.bean

/**
 * A plain option: id is the key sent with the form, name the label shown. With only a name, the
 * name is both key and label.
 */
class SelectItem(private val id: String?, private val name: String?) : BaseSelectItem() {

    /**
     * With one argument the name is both key and label, so the same text is sent and shown.
     */
    constructor(name: String?) : this(name, name)

    override fun getKey(): String? = id

    override fun getValue(): String? = name
}
