/*
 * Shows an about screen: when the activity is configured it fills the brief text view from the
 * about_text resource formatted with the app name, and content setup adds nothing further.
 */
package com.valdazo.longhuangf.modules.other

import android.os.Bundle
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.ext.resourcesString
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.ActivityAboutBinding

class AboutActivity : BindingActivity<ActivityAboutBinding>() {

    override fun initBinding(): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(layoutInflater)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.tvBrief.text = resourcesString(R.string.about_text, resourcesString(R.string.app_name))
    }

    override fun initContent(savedInstanceState: Bundle?) {
    }
}
