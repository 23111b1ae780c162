/*
 * Receives a picked photo path, logs an event, makes that file the only entry in takenPhotoFiles
 * and opens NewsEditActivity with it.
 */
package app.media.news.recorder

import app.analytics.LogEventUtils
import com.talvetra.biz.pop.media.news.edit.NewsEditActivity
import java.io.File

internal class PhotoPickedAction(private val fragment: NewsRecorderFragment) : (String) -> Unit {
    override fun invoke(path: String) {
        LogEventUtils.logEvent("3-22")
        fragment.viewModel.takenPhotoFiles.clear()
        fragment.viewModel.takenPhotoFiles.add(File(path))

        // The list is copied before clearTakenPhotos runs on the next step, and hasFriend falls
        // back to true when takePhotoBean is null.
        NewsEditActivity.Launcher.start(
            fragment.requireContext(), ArrayList(fragment.viewModel.takenPhotoFiles), 2, fragment.savedIndex,
            "", "",
            fragment.maxCaptureCount, true, fragment.viewModel.takePhotoBean?.hasFriend ?: true
        )
        fragment.viewModel.clearTakenPhotos()
    }
}
