/*
 * Applies or clears an effect picked on the recorder fragment. A null effect, or one without a
 * resource package, resets filters, unpauses the face rectangle and clears the selection.
 * Otherwise the tip is updated, the package loads through the fragment's loading view, the face
 * rectangle pauses, the bottom panel hides, the pick is logged with class 2 and the effect is
 * stored last.
 */
package app.media.news.recorder

import android.view.View
import com.talvetra.biz.pop.media.news.bean.EffectBean
import app.analytics.LogEventUtils.logEventWithParams

/** After user selects an effect. */
class FragmentEffectSelectHandler(
    private val fragment: NewsRecorderFragment,
) : (EffectBean?) -> Unit {

    override fun invoke(effect: EffectBean?) {
        if (effect == null || effect.compressPackage.isNullOrEmpty()) {
            fragment.albumTip = ""
            fragment.updateTip(null, 3)
            fragment.viewModel.resetFilters()
            fragment.faceRectPaused = false
            fragment.viewModel.selectedEffect = null
            return
        }
        if (effect.hintText.isNullOrEmpty()) {
            fragment.albumTip = ""
            fragment.updateTip(null, 3)
        } else if (effect.type == 2) {
            fragment.albumTip = effect.hintText
            if (fragment.viewModel.hasFaceLiveData.value == false) { // Has no face.
                fragment.updateTip(effect.hintText, 3)
            }
        } else {
            // Unlike the type-2 branch, other hints are shown at once and the stored tip is
            // cleared.
            fragment.albumTip = ""
            fragment.updateTip(effect.hintText, 3)
        }
        fragment.viewModel.loadEffectResource(
            effect.id,
            effect.compressPackage,
            FragmentLoadingCallback(fragment)
        )
        fragment.faceRectPaused = true
        fragment.binding.bottomPanel.visibility = View.GONE
        logEventWithParams(
            "3-42",
            "class" to "2",
            "special_id" to effect.id.toString()
        )
        fragment.viewModel.selectedEffect = effect
    }
}
