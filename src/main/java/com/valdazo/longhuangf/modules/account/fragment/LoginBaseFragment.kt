/*
 * Contract for login-form fragments: expose the typed account, enable or disable the form, and
 * build a LoginInputBaseBean from the input.
 */
package com.valdazo.longhuangf.modules.account.fragment

import androidx.viewbinding.ViewBinding
import com.zenrevia.common.base.BindingFragment
import com.valdazo.longhuangf.model.LoginInputBaseBean

abstract class LoginBaseFragment<T : ViewBinding> : BindingFragment<T>() {

    abstract val account: CharSequence?

    abstract fun setEnable(isEnable: Boolean)

    abstract fun doLogin(): LoginInputBaseBean
}
