/*
 * Lists design information items from the data intent extra, a JSON array whose elements are
 * arrays of strings. The status layout switches to success or error depending on whether parsing
 * finished.
 */
package com.valdazo.longhuangf.modules.node

import android.os.Bundle
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.ErrorStatus
import com.valdazo.longhuangf.databinding.ActivityDesignConnectionBinding
import com.valdazo.longhuangf.form.FormAdapter
import org.json.JSONArray

class DesignApplyActivity : BindingActivity<ActivityDesignConnectionBinding>() {

    private val adapter = FormAdapter(false)

    override fun initBinding(): ActivityDesignConnectionBinding {
        return ActivityDesignConnectionBinding.inflate(layoutInflater)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
    }

    override fun initContent(savedInstanceState: Bundle?) {
        adapter.setNewInstance {
            try {
                // A missing extra parses as an empty array, which gives no items and the success
                // state.
                val jsonArray = JSONArray(intent.getStringExtra("data") ?: "[]")
                for (i in 0 until jsonArray.length()) {
                    val array = jsonArray.getJSONArray(i)
                    // Each inner array becomes one item titled with its 1-based index, so
                    // [["a","b"],["c"]] adds 信息1 with [a, b] and 信息2 with [c].
                    addMedia(
                        "信息${i + 1}",
                        null,
                        array.run {
                            val list = arrayListOf<String>()
                            for (j in 0 until length()) {
                                list.add(getString(j))
                            }
                            list
                        })
                }
                binding.statusLayout.post { binding.statusLayout.showSuccess() }
            } catch (e: Exception) {
                // Any exception, such as a non-array element, shows the error state, and items
                // added before it are not removed here.
                binding.statusLayout.post { binding.statusLayout.show(ErrorStatus::class, "内容加载失败") }
            }
        }
    }
}
