package app.login.avatar

import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.analytics.LogEventUtils
import app.login.contacts.PrivacyPolicySpan
import app.login.contacts.UserAgreementSpan
import app.login.model.LoginViewModel
import app.ui.binding.FragmentLoginPhoneBinding
import app.util3.AppUtils
import com.talvetra.biz.pop.R

class LoginPhoneFragment : Fragment() {
    internal var container: ViewGroup? = null
    internal lateinit var binding: FragmentLoginPhoneBinding

    internal val viewModel: LoginViewModel by activityViewModels()

    /**
     * The button's clickability and its background always change together, so a disabled button
     * never looks active.
     */
    internal fun setNextEnabled(enabled: Boolean) {
        binding.tvNext.isClickable = enabled
        if (enabled) {
            binding.tvNext.setBackgroundResource(R.drawable.shape_rectangle_round_18dp_d8ff00)
        } else {
            binding.tvNext.setBackgroundResource(R.drawable.shape_rectangle_round_18dp_ff666666)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = FragmentLoginPhoneBinding.inflate(inflater)
        this.binding = binding
        this.container = container
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with the registration in onViewCreated; without it the listener stays on this
        // view's tree after the view is gone.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let { activity ->
            // 获得状态栏高度
            var statusBarHeight = 44
            val resourceId: Int =
                activity.applicationContext.resources.getIdentifier(
                    "status_bar_height",
                    "dimen",
                    "android"
                )
            if (resourceId > 0) {
                statusBarHeight =
                    activity.applicationContext.resources.getDimensionPixelSize(resourceId)
            }
            (binding.llAlignTop.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = statusBarHeight
        }
        //清除输入
        binding.ivPhoneDelete.setOnClickListener(ClearPhoneClickListener(this))
        //返回上一页
        binding.ivPageBack.setOnClickListener(BackToPreviousClickListener(this))
        //下一步
        binding.tvNext.setOnClickListener(RequestSmsPermissionListener(this))
        //仅支持手机号登录
        if (viewModel.onlyPhoneMode) {
            binding.tvLoginOnlyPhone.visibility = View.VISIBLE
            binding.tvLoginOnlyPhone.setOnClickListener(OpenOnlyPhoneLoginListener(this))
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so the rest of the layout does not
            // shift between modes.
            binding.tvLoginOnlyPhone.visibility = View.INVISIBLE
        }
        //构造用户协议富文本
        val cbCheck = binding.cbCheck
        // Without LinkMovementMethod the clickable spans below would not receive taps.
        cbCheck.movementMethod = LinkMovementMethod.getInstance()
        val spannableString = SpannableString("已阅读并同意《用户协议》 和《隐私政策》")
        val indexUserAgreement = "已阅读并同意《用户协议》 和《隐私政策》".indexOf("《用户协议》")
        val indexPrivacyAgreement = "已阅读并同意《用户协议》 和《隐私政策》".indexOf("《隐私政策》")
        // 6 is the length of the bracketed title being searched, so each span covers the title
        // including its brackets.
        spannableString.setSpan(UserAgreementSpan(), indexUserAgreement, indexUserAgreement + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(PrivacyPolicySpan(), indexPrivacyAgreement, indexPrivacyAgreement + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        cbCheck.text = spannableString
        //监听输入框
        val etPhone = binding.etPhone
        etPhone.addTextChangedListener(PhoneInputWatcher(this))
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        setNextEnabled(false)

        LogEventUtils.logEvent("2-3")
        // Posted so the keyboard request runs after the field has been attached.
        binding.etPhone.post {
            showKeyboard()
        }
    }

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        adjustBottomForKeyboard()
    }

    // Lifts the bottom block above the soft keyboard, but no higher than the space below the top block
    private fun adjustBottomForKeyboard() {
        val r = Rect()
        binding.root.getWindowVisibleDisplayFrame(r)
        val screenHeight = binding.root.height
        // Example: root height 2000 and visible frame bottom 1200 give a keyboard height of 800.
        val keyboardHeight = screenHeight - r.bottom
        // Example: top margin 80, top block 600, bottom block 400 give 1920, then 1320, then
        // realBottom 920. An 800 keyboard sets the margin to 800, and a 1000 keyboard is capped at
        // 920, so the bottom block never rises into the top block.
        val allHeight = screenHeight - ((binding.llAlignTop.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        val leftHeight = allHeight - binding.llAlignTop.height
        val realBottom = leftHeight - binding.llAlignBottom.height
        val layoutParams = binding.llAlignBottom.layoutParams as FrameLayout.LayoutParams

        if (keyboardHeight > 0) {
            layoutParams.bottomMargin = if (keyboardHeight > realBottom) realBottom else keyboardHeight
        } else {
            // The keyboard is hidden, so the bottom block returns to the edge.
            layoutParams.bottomMargin = 0
        }
        // Reassigning requests a layout, and the resulting global layout calls this again; it
        // computes the same margin, so the calls stop.
        binding.llAlignBottom.layoutParams = layoutParams
    }

    private fun showKeyboard() {
        activity?.let { activity ->
            AppUtils.showKeyboard(activity, binding.etPhone)
        }
    }
}
