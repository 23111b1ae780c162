/*
 * Shows one photo, the file at viewModel.cursorKey, and lets the user make it the single selection
 * kept in viewModel.extraText. The view model is scoped to the activity, so the selection is
 * shared with the other screens of that activity. Tapping the third image toggles the selection,
 * and updateSelectIcon then redraws the icon and the label from the two keys. Tapping the label
 * returns the selected file as a uri result and finishes the activity. Tapping the first image
 * pops this screen off the back stack.
 */
package app.album.picker

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.popup.album.PopAlbumViewModel
import app.ui.binding.ThreeImageBinding
import app.util3.AppUtils
import com.talvetra.biz.pop.R
import java.io.File

class AlbumDetailFragment : Fragment() {

    private val viewModel: PopAlbumViewModel by activityViewModels()

    private lateinit var binding: ThreeImageBinding
    private var container: ViewGroup? = null

    /**
     * The photo counts as selected only while extraText equals cursorKey, and two nulls also
     * compare equal. The label is visible only in the selected state, so the confirm action can
     * only be reached while the shown photo is selected.
     */
    private fun updateSelectIcon() {
        if (viewModel.extraText == viewModel.cursorKey) {
            binding.thirdImage.setImageResource(R.drawable.icon_pop_selected)
            binding.labelText.visibility = View.VISIBLE
        } else {
            binding.thirdImage.setImageResource(R.drawable.shape_circle_stroke_1_5dp_white)
            binding.labelText.visibility = View.GONE
        }
    }

    

    /**
     * The binding is inflated without a parent. The given view group is only stored in container.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        this.container = viewGroup
        binding = ThreeImageBinding.inflate(layoutInflater)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The slide-in transition is set on this fragment each time its view is created.
        enterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.fragment_slide_in)
        // Push the top bar below the status bar
        activity?.let { hostActivity ->
            val overlay = binding.overlay
            // 44 px is the fallback top margin if the platform has no status_bar_height dimension.
            var dimensionPixelSize = 44
            // getIdentifier returns 0 when the resource is not found, which is why the next check
            // tests for a value above 0.
            val statusBarHeightId: Int = hostActivity.applicationContext.resources.getIdentifier(
                "status_bar_height", "dimen",
                "android"
            )
            if (statusBarHeightId > 0) {
                dimensionPixelSize =
                    hostActivity.applicationContext.resources.getDimensionPixelSize(statusBarHeightId)
            }
            val layoutParams = overlay.layoutParams
            // The margin is applied only when the overlay's parent gives it margin layout params;
            // otherwise the overlay is left where it is.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = dimensionPixelSize
            }
        }
        binding.firstImage.setOnClickListener {
            if (AppUtils.isFastClick()) {
                return@setOnClickListener
            }
            parentFragmentManager.popBackStack()
        }
        binding.labelText.setOnClickListener {
            if (AppUtils.isFastClick()) {
                return@setOnClickListener
            }
            val intent = Intent()
            // The label can only be tapped while extraText equals cursorKey, so the result is the
            // photo shown on this screen.
            intent.data = Uri.fromFile(File(viewModel.extraText))
            // -1 is Activity.RESULT_OK.
            activity?.setResult(-1, intent)
            activity?.finish()
        }
        binding.thirdImage.setOnClickListener {
            if (AppUtils.isFastClick()) {
                return@setOnClickListener
            }
            // Tapping a selected photo clears the selection to null. Otherwise this photo replaces
            // any earlier choice, so at most one path is ever selected.
            if (viewModel.extraText == viewModel.cursorKey) {
                viewModel.extraText = null
            } else {
                viewModel.extraText = viewModel.cursorKey
            }
            updateSelectIcon()
        }
        val photo = binding.secondImage
        // Coil loads and decodes the file in the background and then sets it on the image view.
        coil.Coil.imageLoader(photo.context).enqueue(
            coil.request.ImageRequest.Builder(photo.context).data(File(viewModel.cursorKey)).target(
                photo
            ).build()
        )
        // Syncs the icon and the label with whatever selection the shared view model already
        // holds.
        updateSelectIcon()
    }

}
