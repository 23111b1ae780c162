/*
 * Shows a success screen that plays a PAG animation from the assets once and offers a way back.
 * onCreateView inflates the binding, and onViewCreated depends on it: it offsets the top bar by
 * the status bar height, wires the back arrow and starts the animation. The on-screen back arrow
 * and the system back action behave the same way, finishing the activity and then opening the main
 * screen.
 */
package app.contacts.invite

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.news.share.NewsShareViewModel
import app.profile.cue.ProfileRouter
import app.ui.binding.PagAnimationBinding
import com.talvetra.biz.pop.R
import org.libpag.PAGFile

class ShareSuccessFragment : Fragment() {

    private lateinit var binding: PagAnimationBinding

    private val viewModel by activityViewModels<NewsShareViewModel>()
    private var container: ViewGroup? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PagAnimationBinding.inflate(inflater)
        this.container = container
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.fragment_slide_in)
        activity?.let {
            // Push the top bar below the status bar
            binding.llAlignTop.apply {
                // Looks up the platform status_bar_height dimension by name. getIdentifier returns
                // 0 when the name is not found, and in that case 44 pixels is used.
                val statusBarHeight =
                    it.applicationContext.resources.getIdentifier(
                        "status_bar_height",
                        "dimen",
                        "android"
                    ).let { identifier ->
                        if (identifier > 0) it.applicationContext.resources.getDimensionPixelSize(
                            identifier,
                        )
                        else 44
                    }
                (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = statusBarHeight
            }
        }
        binding.ivPageBack.setOnClickListener(BackClickListener2(this))
        animView()
        (activity as? ComponentActivity)?.apply {
            // Registered with viewLifecycleOwner, so the callback is removed when this view is
            // destroyed.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                activity?.finish()
                ProfileRouter.openMain()
            }
        }
    }

    private fun animView() {
        val file = PAGFile.Load(
            context?.assets,
            "upload_success.pag"
        )
        binding.animationView.composition = file
        // With PAG, a repeat count of 1 plays the animation once; 0 would loop it.
        binding.animationView.setRepeatCount(1)
        binding.animationView.play()
    }
}
