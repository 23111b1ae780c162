package app.media.news.recorder

import android.view.View
import com.talvetra.biz.pop.media.news.edit.NewsEditActivity

/** Done button: hands the taken photos to the editor, then drops them here. */
internal class FragmentUploadClickListener(private val fragment: NewsRecorderFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val photos = fragment.viewModel.takenPhotoFiles
        if (photos.isEmpty()) return
        // A copy goes to the editor, since the list is cleared right after.
        NewsEditActivity.Launcher.start(
            fragment.requireContext(), ArrayList(photos), 1, fragment.savedIndex,
            innerSource = fragment.maxCaptureCount, fromMainPage = true,
            hasFriend = fragment.viewModel.takePhotoBean?.hasFriend ?: true
        )
        FragmentStopAction2(fragment).invoke()
    }
}
