/*
 * Shows a two-step screen for identity verification and contract signing, drawing each step as
 * pending or done from values cached in MMKVAccount. initConfig fills the header from the cached
 * name, phone and portrait and sets up the tip list. initContent loads two fixed tip strings and
 * draws the steps from the cache. Each onResume fetches the user profile, writes it into the cache
 * and calls configStatus again. Tapping the identity card when it is not verified requests a URL
 * and opens it in a web page, and MotionLayout progress flattens the header arc and changes the
 * toolbar elevation.
 */
package com.valdazo.longhuangf.modules.account

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope
import coil.load
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.annotation.TopAppBar
import com.zenrevia.core.ext.divider
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.dp2px
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.setTextColorAttr
import com.zenrevia.ext.showToast
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.CommonAPI
import com.valdazo.longhuangf.api.CustomerAPI
import com.valdazo.longhuangf.databinding.ActivityRealNameSigningBinding
import com.valdazo.longhuangf.databinding.ItemRealNameSigningTipBinding
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.web.startWebActivity

/**
 * The activity is its own MotionLayout.TransitionListener, registered in initConfig, so the
 * collapsing header can drive the arc view and the toolbar shadow.
 */
@TopAppBar(isShow = false)
class RealNameSigningActivity : BindingActivity<ActivityRealNameSigningBinding>(),
    MotionLayout.TransitionListener {

    /**
     * Holds the requirement strings; its data is set only in initContent.
     */
    private val tipAdapter = TipAdapter()

    override fun initBinding() = ActivityRealNameSigningBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.motionLayout.setTransitionListener(this)
        // The activity title is copied into the layout's own title view, then the activity title
        // is cleared.
        binding.tvTitle.setText(title)
        setTitle(null)
        binding.tvName.setText(MMKVAccount.UserName.get())
        binding.tvPhone.setText(MMKVAccount.Phone.get())
        // The same drawable serves as placeholder, null-URL fallback and error image, so a missing
        // or failing portrait URL still shows the default picture.
        binding.ivPortrait.load(MMKVAccount.Portrait.get()) {
            placeholder(R.drawable.ic_portrait)
            fallback(R.drawable.ic_portrait)
            error(R.drawable.ic_portrait)
        }

        binding.recyclerTipView.adapter = tipAdapter
        // Each tip is separated by 16dp of empty space, which is also added before the first item
        // and after the last.
        binding.recyclerTipView.divider {
            asSpace().size(dp2px(16f)).showFirstDivider().showLastDivider()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        tipAdapter.setNewInstance(
            arrayListOf(
                "本人身份证",
                "本人银行卡，支持工商银行、农业银行、中 国银行、建设银行、光大银行、交通银行、河北省农村信用社、中国邮政储蓄银行。（暂不支持社保卡），请确保提供本人银行卡。"
            )
        )
        // This first draw uses whatever is already cached; the fetch in onResume redraws the steps
        // once fresh values arrive.
        configStatus()
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, coming back from the verification web page or
        // ContractActivity refreshes the cache and the step states.
        getUserInfo()
    }

    private fun getUserInfo() {
        lifecycleScope.launchRequest {
            api {
                CommonAPI.service.getUserInfo()
            }
            onSuccess {
                // A null profile becomes an EMPTY exception, so none of the cached fields below
                // are overwritten.
                if (it == null) throw HttpException(HttpException.Type.EMPTY)
                MMKVAccount.Id.set(it.id)
                MMKVAccount.Phone.set(it.phone)
                MMKVAccount.AgentId.set(it.agent_id)
                MMKVAccount.UserName.set(it.username)
                MMKVAccount.RealName.set(it.full_name)
                MMKVAccount.Identity.set(it.identity)
                // If customers_info is null, the status is stored as null, and configStatus then
                // draws step 1 as not verified.
                MMKVAccount.FaDaDaStatus.set(it.customers_info?.fadada_status)
                MMKVAccount.ContractNum.set(it.contract_num)
                MMKVAccount.SignContract.set(it.sign_contract)
                configStatus()
            }
        }
    }

    /**
     * Reads only the cache, so callers must write MMKVAccount first. Status "2" draws step 1 as
     * done: secondary circle, regular 14sp text, outline colour. Any other value, including null,
     * draws it as pending: primary circle, bold 16sp text, primary colour.
     */
    fun configStatus() {
        if (MMKVAccount.FaDaDaStatus.get() == "2") {
            binding.tvStep1.setBackgroundResource(R.drawable.shape_circle_secondary)
            binding.tvStep1Text.setTextColorAttr(R.attr.colorControlNormal)
            binding.tvStep1Text.typeface = Typeface.DEFAULT
            binding.tvStep1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            binding.tvRealNameVerification.text = "已认证"
            binding.tvRealNameVerification.setTextColorAttr(R.attr.colorOutline)
            binding.tvRealNameVerification.setStrokeColor(ColorStateList.valueOf(attrColor(R.attr.colorOutline)))
            // The click handler is set again on every call, so the card's action always matches
            // the latest status.
            binding.cardRealNameVerification.doOnClick {
                showToast("已完成身份认证")
            }
        } else {
            binding.tvStep1.setBackgroundResource(R.drawable.shape_circle_primary)
            binding.tvStep1Text.setTextColorAttr(R.attr.colorOnSurface)
            binding.tvStep1Text.typeface = Typeface.DEFAULT_BOLD
            binding.tvStep1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            binding.tvRealNameVerification.text = "未认证"
            binding.tvRealNameVerification.setTextColorAttr(R.attr.colorPrimary)
            binding.tvRealNameVerification.setStrokeColor(ColorStateList.valueOf(attrColor(R.attr.colorPrimary)))
            binding.cardRealNameVerification.doOnClick {
                getVerifyUrl()
            }
        }
        val contractTotal = MMKVAccount.ContractNum.get()
        val contractSign = MMKVAccount.SignContract.get()
        // Both counts must be present. For example, total 3 and signed 1 gives "1/3" in pending
        // style, while 3/3, or 4 signed of 3, gives done style. If either count is null, step 2
        // shows "--/--" in done style.
        if (contractTotal != null && contractSign != null) {
            if (contractSign >= contractTotal) {
                binding.tvStep2.setBackgroundResource(R.drawable.shape_circle_secondary)
                binding.tvStep2Text.setTextColorAttr(R.attr.colorControlNormal)
                binding.tvStep2Text.typeface = Typeface.DEFAULT
                binding.tvStep2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                binding.tvContract.text = "$contractSign/$contractTotal"
                binding.tvContract.setTextColorAttr(R.attr.colorOutline)
                binding.tvContract.setStrokeColor(ColorStateList.valueOf(attrColor(R.attr.colorOutline)))
            } else {
                binding.tvStep2.setBackgroundResource(R.drawable.shape_circle_primary)
                binding.tvStep2Text.setTextColorAttr(R.attr.colorOnSurface)
                binding.tvStep2Text.typeface = Typeface.DEFAULT_BOLD
                binding.tvStep2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                binding.tvContract.text = "$contractSign/$contractTotal"
                binding.tvContract.setTextColorAttr(R.attr.colorPrimary)
                binding.tvContract.setStrokeColor(ColorStateList.valueOf(attrColor(R.attr.colorPrimary)))
            }
        } else {
            binding.tvStep2.setBackgroundResource(R.drawable.shape_circle_secondary)
            binding.tvStep2Text.setTextColorAttr(R.attr.colorControlNormal)
            binding.tvStep2Text.typeface = Typeface.DEFAULT
            binding.tvStep2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            binding.tvContract.text = "--/--"
            binding.tvContract.setTextColorAttr(R.attr.colorOutline)
            binding.tvContract.setStrokeColor(ColorStateList.valueOf(attrColor(R.attr.colorOutline)))
        }
        // The contract card opens ContractActivity whatever the counts are.
        binding.cardContract.doOnClick {
            startActivity(ContractActivity::class)
        }
    }

    /**
     * The loading dialog is shown in onStart and hidden in onEnd. Failures are printed and their
     * message is shown as a toast.
     */
    private fun getVerifyUrl() {
        lifecycleScope.launchRequest {
            api {
                CustomerAPI.service.getVerifyUrl()
            }
            onStart {
                showLoading("加载中")
            }
            onSuccess {
                // A null or empty URL is rejected with an EMPTY exception instead of opening a
                // blank web page.
                if (it.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                startWebActivity("实名认证", it)
            }
            onFailed {
                it.printStackTrace()
                showToast(it.message)
            }
            onEnd {
                hideLoading()
            }
        }
    }

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

    override fun onTransitionChange(
        motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float
    ) {
        // The arc height falls linearly with progress: 0 gives 24dp, 0.5 gives 12dp, and 1 gives
        // 0dp.
        binding.arcView.setArcHeightDp(24f - (progress * 24f))
        // The shadow is removed while the header is moving and is set back only in
        // onTransitionCompleted.
        if (binding.toolbar.elevation != 0f) {
            binding.toolbar.elevation = 0f
        }
    }

    /**
     * The start state restores the full 24dp arc with no toolbar shadow. Any other state flattens
     * the arc and gives the toolbar a 4dp elevation.
     */
    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        if (currentId == R.id.start) {
            binding.arcView.setArcHeightDp(24f)
            binding.toolbar.elevation = 0f
        } else {
            binding.arcView.setArcHeightDp(0f)
            binding.toolbar.elevation = dp2px(4f).toFloat()
        }
    }

    override fun onTransitionTrigger(
        motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float
    ) {
    }

    /**
     * Binds each tip string directly to the item's single text view.
     */
    private class TipAdapter :
        BindingAdapter<String, ItemRealNameSigningTipBinding>() {

        override fun convert(
            holder: BaseViewHolder, binding: ItemRealNameSigningTipBinding, item: String
        ) {
            binding.tvText.text = item
        }
    }

}
