package app.media.news.recorder

import android.view.View
import com.talvetra.biz.pop.media.news.NewsRecorderActivity
import com.talvetra.biz.pop.media.news.edit.NewsEditActivity
import java.io.File

/** Adds up to nine picked photos to the taken photos and opens the editor; the done button opens it with the taken ones. */
class ActivityPhotoListHandler(
    private val activity: NewsRecorderActivity,
) : (List<File>?) -> Unit, View.OnClickListener {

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
        activity.finish()
    }

    override fun onClick(v: View) = invoke(null)
}
