package app.media.news.recorder

import app.analytics.logEvent
import com.talvetra.biz.pop.media.news.NewsRecorderActivity
import com.talvetra.biz.pop.media.news.edit.NewsEditActivity
import java.io.File

/** Replaces the taken photos with the given one and opens the editor. */
class PhotoPickedHandler(
    private val activity: NewsRecorderActivity,
) : (String) -> Unit {

    override fun invoke(photoPath: String) {
        logEvent("3-22")
        // Clearing first makes the picked photo the only file handed to the editor.
        activity.viewModel.takenPhotoFiles.clear()
        activity.viewModel.takenPhotoFiles.add(File(photoPath))
        NewsEditActivity.launcher.start(
            context = activity,
            photoFiles = activity.viewModel.takenPhotoFiles,
            source = 2,
            recordStatus = activity.recordStatus,
            targetUserId = activity.targetUserId,
            targetUserName = activity.targetUserName,
            circleId = activity.innerSource,
            hasFriend = activity.viewModel.takePhotoBean?.hasFriend ?: true
        )
        // Finishing removes the recorder from the back stack beneath the editor.
        activity.finish()
    }
}
