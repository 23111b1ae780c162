package app.media.news.recorder

import android.view.View

/** Quick-album button: slides the recent photos strip in. */
internal class PanelShowClickListener(private val fragment: NewsRecorderFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val panel = fragment.binding.flQuickAlbumSelect
        panel.alpha = 0f
        panel.translationY = 50f
        panel.visibility = View.VISIBLE
        // Clearing the listener drops the one hideTopPanel attached, which would hide the panel.
        panel.animate().translationY(0f).alpha(1f).setDuration(300).setListener(null).start()
    }
}
