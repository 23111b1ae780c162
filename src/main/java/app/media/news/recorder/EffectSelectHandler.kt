/*
 * Applies an effect picked on the recorder activity, or resets filters and clears the selection
 * when the effect is null or has no resource package. A usable effect updates the hint, starts
 * loading its package, enables touch, hides the mask, logs the pick and only then becomes the
 * selected effect.
 */
package app.media.news.recorder

import android.view.View
import com.talvetra.biz.pop.media.news.NewsRecorderActivity
import com.talvetra.biz.pop.media.news.bean.EffectBean
import app.analytics.LogEventUtils.logEventWithParams

class EffectSelectHandler(
    private val activity: NewsRecorderActivity,
) : (EffectBean?) -> Unit {

    override fun invoke(effect: EffectBean?) {
        if (effect == null || effect.compressPackage.isNullOrEmpty()) {
            activity.hintText = ""
            activity.showHint(null, 3)
            activity.viewModel.resetFilters()
            activity.touchEnabled = false
            activity.viewModel.selectedEffect = null
            return
        }
        if (effect.hintText.isNullOrEmpty()) {
            activity.hintText = ""
            activity.showHint(null, 3)
        } else if (effect.type == 2) {
            activity.hintText = effect.hintText
            // A type-2 hint is stored but shown only once face detection reports no face, and a
            // still-null value shows nothing.
            if (activity.viewModel.hasFaceLiveData.value == false) { // Has no face.
                activity.showHint(effect.hintText, 3)
            }
        } else {
            activity.showHint(effect.hintText, 3)
        }
        activity.viewModel.loadEffectResource(
            effect.id,
            effect.compressPackage,
            LoadingStateCallback(activity)
        )
        activity.touchEnabled = true
        activity.binding.maskView.visibility = View.GONE
        // Class "2" means no target user id, and "1" means one is set.
        val classId = if (activity.targetUserId.isNullOrEmpty()) {
            "2"
        } else {
            "1"
        }
        logEventWithParams("3-42", "class" to classId, "special_id" to effect.id.toString())
        activity.viewModel.selectedEffect = effect
    }
}
