/*
 * Shows the welcome screen and gates the login flow on acceptance of a policy dialog, remembered
 * in the boolean preference app_policy_agree. On view creation the stored flag is read: if it is
 * unset, a dialog is shown whose acceptance saves the flag and starts the welcome animation;
 * otherwise the animation plays at once. The Next button opens OnlyPhoneLoginFragment when the
 * flag is set, or else a second, lazily built dialog whose acceptance saves the flag and
 * navigates. Refusals in both dialogs add to one refuseCount, and the third ends the activity.
 */
package app.login.avatar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import app.login.model.LoginViewModel
import d.a.d.a.login.policy.LoginPolicyDialog
import app.ui.binding.FragmentLoginWelcomeBinding
import app.util3.AppUtils
import org.libpag.PAGFile
import org.libpag.PAGView

class WelcomeFragment : Fragment() {
    private var container: ViewGroup? = null
    private lateinit var binding: FragmentLoginWelcomeBinding
    private val viewModel: LoginViewModel by activityViewModels()
    private var policyAgreed = false
    /**
     * Shared by both dialogs and never reset in onViewCreated, so refusals add up for this
     * fragment instance; reaching 3 finishes the activity.
     */
    private var refuseCount = 0
    /**
     * Accepting this dialog sets policyAgreed, stores the preference and opens the next screen.
     */
    private val policyDialog by lazy {
        LoginPolicyDialog(
            {
                policyAgreed = true
                AppUtils.setBooleanPref(context, "app_policy_agree", true)
                parentFragmentManager.commit {
                    // Replaces whatever fragment is in the container this view was inflated into;
                    // a null container gives id 0.
                    replace(container?.id ?: 0, OnlyPhoneLoginFragment())
                    setReorderingAllowed(false)
                }
            },
            {
                refuseCount++
                if (refuseCount >= 3) {
                    activity?.finish()
                }
            }
        )
    }

    /**
     * Adds a full-size PAGView at child index 0, so it is drawn behind the layout's other
     * children, and plays welcome.pag from assets.
     */
    private fun playWelcomeAnimation() {
        // Get a PAGView object.
        val pagView = PAGView(context)
        // Add it to the view tree.
        binding.root.addView(pagView, 0, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        // Get a PAGFile object from the assets.
        val pagFile: PAGFile = PAGFile.Load(context?.assets, "welcome.pag")
        // Set the file to be played.
        pagView.composition = pagFile
        // Set the loop times.
        pagView.repeatCount = 0
        // Start playing the animation.
        pagView.play()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        this.container = container
        val binding = FragmentLoginWelcomeBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvNext.setOnClickListener {
            if (AppUtils.isFastClick()) return@setOnClickListener
            if (!policyAgreed) {
                policyDialog.show(parentFragmentManager)
            } else {
                parentFragmentManager.commit {
                    replace(container?.id ?: 0, OnlyPhoneLoginFragment())
                    setReorderingAllowed(false)
                }
            }
        }

        // Read after the click listener is set; the listener checks policyAgreed at click time, so
        // it sees this value.
        policyAgreed = AppUtils.getBooleanPref(context, "app_policy_agree", false)
        if (!policyAgreed) {
            val dialog = LoginPolicyDialog(
                {
                    policyAgreed = true

                    AppUtils.setBooleanPref(context, "app_policy_agree", true)
                    playWelcomeAnimation()
                },
                {
                    refuseCount++
                    if (refuseCount >= 3) {
                        activity?.finish()
                    }
                }
            )
            dialog.show(parentFragmentManager)
        } else {
            playWelcomeAnimation()
        }
    }
}
