/*
 * Shows a log list passed in whole through the intent's "list" extra, with nothing fetched here.
 * Each row shows the entry's creation time text and a label chosen from its type code.
 */
package com.valdazo.longhuangf.modules.wash

import android.os.Bundle
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.core.adapter.BindingAdapter
import com.valdazo.longhuangf.databinding.ActivityWashLogBinding
import com.valdazo.longhuangf.databinding.ItemWashLogBinding
import com.valdazo.longhuangf.model.DtuLogEntity

class WashLogActivity : BindingActivity<ActivityWashLogBinding>() {

    override fun initBinding(): ActivityWashLogBinding {
        return ActivityWashLogBinding.inflate(layoutInflater)
    }

    private val adapter = Adapter()

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // The starting activity must put an ArrayList of DtuLogEntity parcelables under "list".
        adapter.setNewInstance(intent.getParcelableArrayListExtra("list"))
    }

    private class Adapter : BindingAdapter<DtuLogEntity, ItemWashLogBinding>() {

        override fun convert(holder: BaseViewHolder, binding: ItemWashLogBinding, item: DtuLogEntity) {
            binding.tvText.text = item.create_time_text
            // type is a string code: "1" and "2" map to the two device labels, and any other
            // value, null included, maps to the fallback label.
            binding.tvContent.text = when (item.type) {
                "1" -> "开启设备"
                "2" -> "关闭设备"
                else -> "未知操作"
            }
        }

    }

}
