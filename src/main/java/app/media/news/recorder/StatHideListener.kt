package app.media.news.recorder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.analytics.LogEventUtils

internal class StatHideListener(private val fragment: NewsRecorderFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.binding.flQuickAlbumSelect.visibility = View.GONE
        // The event is logged at animation end, after the quick album panel is hidden.
        LogEventUtils.logEvent("3-23")
    }
}
