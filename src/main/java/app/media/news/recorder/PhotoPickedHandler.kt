/*
 * Sends a single chosen photo from the recorder activity to the editor, logging the pick first.
 */
package app.media.news.recorder

import app.analytics.LogEventUtils.logEvent
import com.talvetra.biz.pop.media.news.NewsRecorderActivity
import com.talvetra.biz.pop.media.news.edit.NewsEditActivity
import java.io.File

/** Replaces the taken photos with the given one and opens the editor. */
class PhotoPickedHandler(
    private val activity: NewsRecorderActivity,
) : (String) -> Unit {

    override fun invoke(photoPath: String) {
        logEvent("3-22")
        // Clearing first makes the editor receive exactly this one file, dropping any photos taken
        // earlier.
        activity.viewModel.takenPhotoFiles.clear()
        activity.viewModel.takenPhotoFiles.add(File(photoPath))
        NewsEditActivity.Launcher.start(
            context = activity,
            photos = activity.viewModel.takenPhotoFiles,
            pictureSource = 2,
            status = activity.recordStatus,
            targetUser = activity.targetUserId,
            targetUserName = activity.targetUserName,
            innerSource = activity.innerSource,
            hasFriend = activity.viewModel.takePhotoBean?.hasFriend ?: true
        )
        // The recorder activity finishes after launching the editor, so going back from the editor
        // does not return to the camera.
        activity.finish()
    }
}
