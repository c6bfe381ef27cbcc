/*
 * Builds the profile tab: a header with the stored account name, phone and role label, a list of
 * menu entries that open screens, dialogs or a fetched agreement page, and a logout button. The
 * entry list is built once from the stored identity, bound to a private adapter in initConfig, and
 * wired to click handlers in initContent. On every resume a version lookup changes the type of the
 * version entry, and the adapter redraws it with or without a highlight. A MotionLayout listener
 * ties the header arc height and the toolbar elevation to the collapse progress.
 */
package com.valdazo.longhuangf.modules.main.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingFragment
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.annotation.Title
import com.zenrevia.core.ext.doOnItemClick
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.debug
import com.zenrevia.ext.dp2px
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.gone
import com.zenrevia.ext.showToast
import com.zenrevia.ext.visible
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.IndexAPI
import com.valdazo.longhuangf.databinding.FragmentMainMyBinding
import com.valdazo.longhuangf.databinding.ItemHomeMyBinding
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.SettingActivity
import com.valdazo.longhuangf.modules.account.PasswordChangeActivity
import com.valdazo.longhuangf.modules.other.AboutActivity
import com.valdazo.longhuangf.modules.other.DebugActivity
import com.valdazo.longhuangf.modules.wash.WashListActivity
import com.valdazo.longhuangf.utils.AccountUtils
import com.valdazo.longhuangf.utils.UpdateUtils
import com.valdazo.longhuangf.web.startWebTextActivity

@Title("我的")
class MainMyFragment : BindingFragment<FragmentMainMyBinding>(), MotionLayout.TransitionListener {

    // type: 0 = arrow shown, 1 = highlight shown, 2 = neither
    data class MainMyItem(val id: Int, val name: String, var message: String? = null, var type: Int = 0)

    /**
     * Built on first access, which happens in initConfig, so the identity is read once per
     * fragment instance. Only the "system" identity gets the extra entry with id 10, placed first.
     * The click handler in initContent dispatches on these ids, not on list position.
     */
    private val data: ArrayList<MainMyItem> by lazy {
        arrayListOf<MainMyItem>().apply {
            if (MMKVAccount.Identity.get() == "system") add(MainMyItem(10, "清洗管理系统"))
            add(MainMyItem(1, "修改登录密码"))
            // Type 2 hides both the arrow and the highlight until onResume decides whether to show
            // the highlight.
            add(MainMyItem(2, "当前版本", "2.0.0", 2))
            add(MainMyItem(3, "用户协议"))
            add(MainMyItem(4, "隐私政策"))
            add(MainMyItem(5, "关于我们"))
            add(MainMyItem(6, "联系客服"))
            add(MainMyItem(7, "系统设置"))
        }
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMainMyBinding {
        return FragmentMainMyBinding.inflate(inflater, container, false)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        // The toolbar menu and its handler are added only inside the debug { } block. Any other
        // menu item returns false, so it stays unhandled.
        debug {
            binding.toolbar.inflateMenu(R.menu.debug)
            binding.toolbar.setOnMenuItemClickListener {
                if (it.itemId == R.id.debug) {
                    startActivity(DebugActivity::class)
                    true
                } else false
            }
        }
        binding.motionLayout.setTransitionListener(this)
        binding.tvName.text = MMKVAccount.UserName.get()
        binding.tvPhone.text = MMKVAccount.Phone.get()
        // Any identity outside the five known values falls back to the unknown-role label.
        binding.tvIdentity.text = when (MMKVAccount.Identity.get()) {
            "system" -> "管理员"
            "user" -> "用户"
            "agent" -> "代理商"
            "operation" -> "运维商"
            "partner" -> "合作伙伴"
            else -> "未知角色"
        }
        if (MMKVAccount.Identity.get() == "user") binding.tvIdentity.gone()
        else binding.tvIdentity.visible()
        binding.recyclerView.adapter = adapter
        // The adapter is attached before its data is set. Later changes to the items in data reach
        // the screen only through the notify call in onResume.
        adapter.setNewInstance(data)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        adapter.doOnItemClick { _, _, position ->
            val item = adapter.data[position]
            when (item.id) {
                1 -> startActivity(PasswordChangeActivity::class)
                2 -> UpdateUtils.checkUpdate(this, true)
                // Agreement entry 3 requests protocol type 5, and privacy entry 4 requests type 4.
                3 -> getProtocol(5)
                4 -> getProtocol(4)
                5 -> startActivity(AboutActivity::class)
                6 -> {
                    // The dialog only offers the number through ACTION_DIAL, which opens the
                    // dialer prefilled and needs no call permission.
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle("联系客服")
                        .setMessage("呼叫 400-000-0000")
                        .setPositiveButton("呼叫") { dialog, _ ->
                            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")))
                            dialog.dismiss()
                        }
                        .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }.show()
                }
                7 -> startActivity(SettingActivity::class)
                10 -> startActivity(WashListActivity::class)
                else -> showToast("不可用")
            }
        }
        binding.btnLogout.doOnClick {
            // Clears the session through AccountUtils. This fragment does not navigate away
            // itself.
            AccountUtils.logout()
        }
    }

    override fun onResume() {
        super.onResume()
        UpdateUtils.getVersionInfo(this) {
            // A newer version code than the installed one marks the version entry
            for (datum in data) {
                if (datum.id == 2) {
                    // A missing response falls back to 200, which is not above 200, so it gives
                    // type 2. A version_code of 201 gives type 1 and shows the highlight. The loop
                    // stops at the first item with id 2.
                    datum.type = if ((it?.version_code ?: 200) > 200) 1 else 2
                    // Redraws the whole list, because the item's type is changed in place and no
                    // position is passed to the adapter.
                    adapter.notifyDataSetChanged()
                    break
                }
            }
        }
    }

    /**
     * Created when the fragment is constructed, so it already exists when initConfig and
     * initContent use it.
     */
    private val adapter = Adapter()

    private class Adapter : BindingAdapter<MainMyItem, ItemHomeMyBinding>() {

        override fun convert(holder: BaseViewHolder, binding: ItemHomeMyBinding, item: MainMyItem) {
            binding.tvTitle.text = item.name
            // Any type other than 0, 1 or 2 leaves both views in whatever state the recycled
            // holder last had.
            when (item.type) {
                0 -> {
                    binding.tvImportant.gone()
                    binding.ivMore.visible()
                }
                1 -> {
                    binding.tvImportant.visible()
                    binding.ivMore.gone()
                }
                2 -> {
                    binding.tvImportant.gone()
                    binding.ivMore.gone()
                }
            }
        }

        override fun convert(
            holder: BaseViewHolder,
            binding: ItemHomeMyBinding,
            item: MainMyItem,
            payloads: List<Any>
        ) {
            // Payload-based updates redo the full bind rather than a partial one.
            convert(holder, binding, item)
        }
    }

    override fun initContentByLazy() {
    }

    override fun onReselected() {
        // Reselecting the tab expands the header and scrolls the content back to the top.
        binding.motionLayout.transitionToStart()
        binding.scrollView.smoothScrollTo(0, 0)
    }

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

    override fun onTransitionChange(
        motionLayout: MotionLayout?,
        startId: Int,
        endId: Int,
        progress: Float
    ) {
        // Progress runs from 0 (start) to 1 (end), so the arc shrinks linearly from 24dp to 0. For
        // example, progress 0.25 gives 24 − 6 = 18dp.
        binding.arcView.setArcHeightDp(24f - 24f * progress)
        // The toolbar shadow stays off while moving. It is restored only when the end state
        // completes.
        if (binding.toolbar.elevation != 0f) {
            binding.toolbar.elevation = 0f
        }
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        // Snaps the arc and elevation to exact values, so a transition that stops short of 0 or 1
        // does not leave them in between.
        if (currentId == R.id.start) {
            binding.arcView.setArcHeightDp(24f)
            binding.toolbar.elevation = 0f
        } else {
            binding.arcView.setArcHeightDp(0f)
            binding.toolbar.elevation = dp2px(4f).toFloat()
        }
    }

    override fun onTransitionTrigger(
        motionLayout: MotionLayout?,
        triggerId: Int,
        positive: Boolean,
        progress: Float
    ) {
    }

    private fun getProtocol(type: Int) {
        lifecycleScope.launchRequest {
            api {
                IndexAPI.service.getProtocol(type)
            }
            onStart {
                showLoading("获取中")
            }
            onSuccess {
                // A null body is raised as an EMPTY HttpException instead of opening a page with
                // no title or content.
                it ?: throw HttpException(HttpException.Type.EMPTY)
                startWebTextActivity(it.title, it.content)
            }
            onFailed {
                showToast(it.message)
            }
            // The loading indicator shown in onStart is hidden here after either outcome.
            onEnd {
                hideLoading()
            }
        }
    }
}
