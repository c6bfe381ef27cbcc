/*
 * Shows a screen with an HTML-formatted message and a pager of images, all read from the launching
 * intent's "title", "text" and "img" extras. The activity hands the image string array to a pager
 * adapter, which builds one fragment per entry and passes that entry in the fragment's arguments
 * under "data". Each fragment then loads that string into its image view through Coil's load
 * extension.
 */
package com.valdazo.longhuangf.modules.node

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import coil.load
import coil.request.Disposable

import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.base.BindingFragment
import com.valdazo.longhuangf.databinding.ActivityNodeTipsBinding
import com.valdazo.longhuangf.databinding.FragmentNodeTipsBinding

class NodeTipsActivity : BindingActivity<ActivityNodeTipsBinding>() {

    private lateinit var adapter: Adapter

    override fun initBinding(): ActivityNodeTipsBinding {
        return ActivityNodeTipsBinding.inflate(layoutInflater)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        // Falls back to a fixed default title when the intent carries no "title" extra.
        title = intent.getStringExtra("title") ?: "示例图"
        binding.tvMessage.text =
            Html.fromHtml(intent.getStringExtra("text"), Html.FROM_HTML_MODE_COMPACT)
        adapter = Adapter(supportFragmentManager, intent.getStringArrayExtra("img"))
        binding.viewPager.adapter = adapter
    }

    override fun initContent(savedInstanceState: Bundle?) {}

    @Suppress("DEPRECATION")
    private class Adapter(fm: FragmentManager, val data: Array<String>?) : FragmentPagerAdapter(fm) {

        /**
         * A missing "img" extra leaves data null, so the pager shows zero pages instead of
         * failing.
         */
        override fun getCount(): Int = data?.size ?: 0

        override fun getItem(position: Int): Fragment = NodeTipsFragment().apply {
            arguments = Bundle().apply {
                // getOrNull keeps an out-of-range position from throwing, and the fragment then
                // receives a null string.
                putString("data", data?.getOrNull(position))
            }
        }
    }

    class NodeTipsFragment : BindingFragment<FragmentNodeTipsBinding>() {

        private var disposable: Disposable? = null

        override fun initBinding(
            inflater: LayoutInflater, container: ViewGroup?
        ): FragmentNodeTipsBinding {
            return FragmentNodeTipsBinding.inflate(inflater, container, false)
        }

        override fun initContent(savedInstanceState: Bundle?) {
            binding.ivImage.load(arguments?.getString("data"))
        }

        override fun onDestroyView() {
            disposable?.job?.cancel()
            super.onDestroyView()
        }

        override fun initConfig(savedInstanceState: Bundle?) {}

        override fun initContentByLazy() {}

    }
}
