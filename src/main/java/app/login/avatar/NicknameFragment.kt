/*
 * Builds the nickname entry screen, inflating AvatarBinding and sliding the view in when it
 * appears. It then pushes the frame below the status bar and attaches the icon, badge and text
 * handlers, each given this fragment so it can reach binding and viewModel. Finally it focuses the
 * input, opens the keyboard after a delay and logs an analytics event.
 */
package app.login.avatar

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.analytics.LogEventUtils
import app.login.model.LoginViewModel
import app.ui.binding.AvatarBinding
import app.util3.AppUtils
import com.talvetra.biz.pop.R

/**
 * 昵称输入
 *
 */
class NicknameFragment : Fragment() {

    lateinit var binding: AvatarBinding
    @JvmField
    var container: ViewGroup? = null

    private fun showKeyboard(fragment: NicknameFragment) {
        AppUtils.showKeyboard(fragment.activity, fragment.binding.input)
    }

    /**
     * Scoped to the host activity, so this is the same LoginViewModel instance the activity and
     * its other fragments share.
     */
    internal val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.container = container
        binding = AvatarBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        enterTransition =
            TransitionInflater.from(requireContext()).inflateTransition(R.transition.fragment_slide_in)

        activity?.let { ctx ->
            val f = binding.frame
            // Fallback in pixels, used when getIdentifier returns 0 because the platform dimen is
            // not found.
            var statusBarHeight = 44

            val resourceId: Int =
                ctx.applicationContext.resources.getIdentifier(
                    "status_bar_height",
                    "dimen",
                    "android"
                )
            if (resourceId > 0) {
                statusBarHeight =
                    ctx.applicationContext.resources.getDimensionPixelSize(
                        resourceId
                    )
            }
            (f.layoutParams as? MarginLayoutParams)?.topMargin = statusBarHeight

        }

        binding.icon.setOnClickListener(NicknameLogoutClickListener(this))
        binding.badge.setOnClickListener(NicknameNextClickListener(this))
        binding.input.addTextChangedListener(CodeTextWatcher(this))
        // The badge starts non-clickable even though its click listener is already set.
        binding.badge.isClickable = false
        binding.input.requestFocus();
        // Posting after requestFocus gives the input 200 ms before the keyboard is requested.
        binding.input.postDelayed({showKeyboard(this)},200)

        // innersource is "1" when viewModel.loginSucceeded is true, otherwise "2".
        LogEventUtils.logEventWithParams("2-10",
            "innersource" to (if (viewModel.loginSucceeded) "1" else "2"))
    }
}
