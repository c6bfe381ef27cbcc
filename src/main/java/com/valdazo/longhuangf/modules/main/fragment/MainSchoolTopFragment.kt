/*
 * Shows one header image whose drawable id arrives in the imageRes argument. initConfig copies the
 * argument into a field and initContent applies it, so initConfig must run first.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenrevia.common.base.BindingFragment
import com.valdazo.longhuangf.databinding.FragmentMainSchoolTopBinding

class MainSchoolTopFragment : BindingFragment<FragmentMainSchoolTopBinding>() {

    private var isCreated = false
    private var imageRes = 0

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMainSchoolTopBinding {
        return FragmentMainSchoolTopBinding.inflate(inflater, container, false)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        isCreated = true
        arguments?.let {
            // Bundle.getInt gives 0 when the key is absent, and 0 also stays in place when
            // arguments is null.
            imageRes = it.getInt("imageRes")
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.ivImage.setImageResource(imageRes)
    }

    override fun initContentByLazy() {
    }
}
