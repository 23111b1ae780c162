package app.media.news.recorder

import com.talvetra.biz.pop.media.news.NewsRecorderActivity
import com.talvetra.biz.pop.media.news.edit.NewsEditActivity
import java.io.File

/** Adds up to nine picked photos to the taken photos and opens the editor. */
class ActivityPhotoListHandler(
    private val activity: NewsRecorderActivity,
) : (List<File>?) -> Unit {

    override fun invoke(album: List<File>?) {
        // Keeps at most the first nine picks; for example, twelve picks add nine.
        val input = if ((album?.size ?: 0) > 9) {
            album?.subList(0, 9)
        } else {
            album
        }
        // Picks are appended to the existing taken photos, so the total can exceed nine. A null
        // album still opens the editor with the current photos.
        if (input != null) {
            activity.viewModel.takenPhotoFiles.addAll(input)
        }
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
        activity.finish()
    }
}
