package app.media.news.recorder

import android.view.View

/** Album button: asks for storage and opens the photo picker; picks come back through encoder. */
internal class FragmentGalleryClickListener(private val fragment: NewsRecorderFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.encoder.requestPermissionsAndPick(fragment.requireActivity())
    }
}
