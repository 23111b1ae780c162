/*
 * Runs the code-entry step of login. onCreateView builds a SearchBarBinding2 from the layout.
 * onViewCreated then wires the click and text listeners, observes loginResult, starts a 60-second
 * resend countdown, shows the keyboard and starts the reader from a.a() on the input. A global
 * layout listener keeps the bottom block above the keyboard while the view lives. When loginResult
 * holds a bean that is not complete, the fragment replaces itself with NicknameFragment.
 * onDestroyView undoes the listener, the timer and the reader setup, so each new view sets them up
 * again.
 */
package app.login.avatar

import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.marginTop
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.login.model.LoginViewModel
import app.ui.binding.SearchBarBinding2
import app.util3.AppUtils
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.login.bean.LoginBean
import com.tpnet.tpautoverifycode.AutoVerifyCodeConfig
import d.y.a.a

class LoginCodeFragment : Fragment() {

    companion object {
        /**
         * Only a non-null bean with complete false swaps in NicknameFragment; null or complete
         * beans leave this screen shown. A null container makes the replace target id 0. No back
         * stack entry is added here.
         */
        private fun LoginCodeFragment.onLoginBeanChanged(bean: LoginBean?) {
            if (bean != null && !bean.complete) {
                parentFragmentManager.beginTransaction().run {
                    replace(container?.id ?: 0, NicknameFragment())
                    setReorderingAllowed(false)
                    commit()
                }
            }
        }

        /**
         * Runs on every global layout of the root. The keyboard height is the root height minus
         * the bottom of the visible window frame; for example, a 2000 px root with the frame
         * bottom at 1200 gives 800.
         */
        private fun LoginCodeFragment.onGlobalLayoutChanged() = with(binding) {
            val rect = Rect()
            root.getWindowVisibleDisplayFrame(rect)
            val screenHeight = root.height
            val keyboardHeight = screenHeight - rect.bottom
            // Lift the bottom block above the keyboard, but never past the top block
            val available = screenHeight - rightContainer.marginTop - rightContainer.height - leftContainer.height
            (leftContainer.layoutParams as FrameLayout.LayoutParams).run {
                val oldMargin = bottomMargin
                if (keyboardHeight > 0) {
                    // The margin is capped at available: with available 600, a keyboard of 800
                    // gives 600, while a keyboard of 300 gives 300.
                    bottomMargin = if (keyboardHeight > available) available else keyboardHeight
                } else {
                    // A keyboard height of zero or less means the keyboard is hidden, so the block
                    // drops back to the bottom.
                    bottomMargin = 0
                }
                // Reassigning layoutParams requests a new layout, so the new margin takes effect;
                // an unchanged margin is not reassigned, or every layout would request another.
                if (bottomMargin != oldMargin) leftContainer.layoutParams = this
            }
        }

        /**
         * Needs binding, so it only works after onCreateView; onViewCreated posts it 200 ms later.
         */
        private fun LoginCodeFragment.showKeyboard() {
            AppUtils.showKeyboard(activity, binding.searchInput)
        }

        /**
         * Goes through titleText's click listener, the same path as tapping next; performClick
         * calls that listener even while titleText is set not clickable.
         */
        private fun LoginCodeFragment.onAutoCodeFilled(code: String?) {
            binding.titleText.performClick()
        }
    }

    /**
     * Scoped to the activity, so it outlives this fragment and is shared with other fragments of
     * that activity that ask for the same type.
     */
    internal val viewModel: LoginViewModel by activityViewModels()
    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: SearchBarBinding2
    /**
     * Kept so that a restart or onDestroyView can cancel the running timer.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * The container passed to onCreateView; its id is the target when NicknameFragment replaces
     * this fragment.
     */
    internal var container: ViewGroup? = null
    /**
     * A single instance is held in a field so that onDestroyView removes the same object that
     * onViewCreated added.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { onGlobalLayoutChanged() }


    /**
     * Cancels any earlier timer first, so that two never update hintText at once. Ticks come every
     * second, and integer division floors the label: 59,400 ms shows "59s".
     */
    internal fun startCountdown() {
        countDownTimer?.cancel()
        binding.hintText.isClickable = false
        binding.hintText.text = "60s"
        countDownTimer = object : CountDownTimer(60_000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.hintText.text = "${millisUntilFinished / 1000}s"
            }

            // Resend becomes clickable again only once the full 60 seconds have run out.
            override fun onFinish() {
                binding.hintText.isClickable = true
                binding.hintText.text = "重新发送"
            }
        }
        countDownTimer?.start()
    }


    /**
     * The clickable flag only gates touch clicks; the background is switched with it so the look
     * matches the state.
     */
    internal fun setNextButtonEnabled(enabled: Boolean) {
        binding.titleText.isClickable = enabled
        if (enabled) {
            binding.titleText.setBackgroundResource(R.drawable.shape_rectangle_round_18dp_d8ff00)
        } else {
            binding.titleText.setBackgroundResource(R.drawable.shape_rectangle_round_18dp_ff666666)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, and the container is only kept for later fragment transactions.
        val root = inflater.inflate(R.layout.fragment_login_code, null, false)
        // Each required view missing from the layout throws NullPointerException naming its
        // resource.
        val searchInput = root.findViewById<AppCompatEditText>(R.id.et_code) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.et_code)}")
        val clearIcon = root.findViewById<AppCompatImageView>(R.id.iv_page_back) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.iv_page_back)}")
        val leftContainer = root.findViewById<LinearLayout>(R.id.ll_align_bottom) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ll_align_bottom)}")
        val rightContainer = root.findViewById<LinearLayout>(R.id.ll_align_top) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ll_align_top)}")
        val titleText = root.findViewById<AppCompatTextView>(R.id.tv_next) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_next)}")
        val subtitleText =
            root.findViewById<AppCompatTextView>(R.id.tv_phone_info) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_phone_info)}")
        val hintText =
            root.findViewById<AppCompatTextView>(R.id.tv_send_code) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_send_code)}")
        // The layout root must be a FrameLayout, or the cast throws; onGlobalLayoutChanged also
        // relies on leftContainer having FrameLayout params.
        this.binding = SearchBarBinding2(root as FrameLayout, searchInput, clearIcon, leftContainer, rightContainer, titleText, subtitleText, hintText)
        this.container = container
        return binding.root
    }

    /**
     * Undoes onViewCreated's setup. Cancelling the timer stops ticks from writing to a view that
     * is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        countDownTimer?.cancel()
        countDownTimer = null
        // Stop the SMS code reader and drop everything it holds
        val smsVerifier = a.a()
        val serviceIntent = smsVerifier.h
        // A null h means there is nothing to pass to stopService.
        if (serviceIntent != null) {
            smsVerifier.b.stopService(serviceIntent)
        }
        val codeHandler = smsVerifier.d
        // Its contents are cleared and callbacks removed before d is nulled, since d is still read
        // on the way.
        if (codeHandler != null) {
            codeHandler.a.clear()
            codeHandler.a = null
            smsVerifier.d.removeCallbacksAndMessages(null)
            smsVerifier.d = null
        }
        smsVerifier.g = null
        smsVerifier.f = null
        smsVerifier.e = null
        smsVerifier.c = null
        smsVerifier.b = null
        a.j = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enterTransition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.fragment_slide_in)
        activity?.run {
            // 44 is used only if the platform status_bar_height dimen is not found (identifier 0).
            var statusBarHeight = 44
            val identifier = applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (identifier > 0) {
                statusBarHeight = applicationContext.resources.getDimensionPixelSize(identifier)
            }
            (binding.rightContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = statusBarHeight
        }

        binding.run {
            titleText.setOnClickListener(CodeLoginClickListener(this@LoginCodeFragment))
            hintText.setOnClickListener(ResendCodeClickListener(this@LoginCodeFragment))
            clearIcon.setOnClickListener(BackClickListener2(this@LoginCodeFragment))
            searchInput.addTextChangedListener(InputLengthWatcher(this@LoginCodeFragment))
        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed, even if the
        // fragment lives on.
        viewModel.loginResult.observe(viewLifecycleOwner) { onLoginBeanChanged(it) }

        // Removed again in onDestroyView.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        binding.subtitleText.text = StringBuilder("验证码已发送\n至手机号 ").append(viewModel.phoneNumber).toString()
        // Next starts disabled on every new view.
        setNextButtonEnabled(false)
        startCountdown()
        // Posted on the input, so showKeyboard runs on the main thread 200 ms later with binding
        // already set.
        binding.searchInput.postDelayed({ showKeyboard() }, 200L)

        val autoVerifyCodeConfig = AutoVerifyCodeConfig()
        autoVerifyCodeConfig.e = null
        autoVerifyCodeConfig.f = null
        autoVerifyCodeConfig.a = 0
        autoVerifyCodeConfig.c = "【咔嚓】"
        autoVerifyCodeConfig.d = "注册"
        autoVerifyCodeConfig.b = 273
        val smsVerifier = a.a()
        // If the fragment has no context, the check below throws before c, d or f is set.
        smsVerifier.b = context
        if (smsVerifier.b == null) {
            throw NullPointerException("mContext is null.Please call with(Context) first.")
        }
        smsVerifier.c = autoVerifyCodeConfig
        // The lambda stored in f passes whatever code it gets to onAutoCodeFilled.
        smsVerifier.f = { code -> onAutoCodeFilled(code) }
        smsVerifier.d = smsVerifier.a(binding.searchInput)
        // c() runs only after b, c, d and f are set; onDestroyView clears these same fields.
        smsVerifier.c()
    }
}
