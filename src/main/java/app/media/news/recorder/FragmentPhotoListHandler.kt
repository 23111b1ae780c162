/*
 * Opens the editor from the main-page fragment with photos picked from the album.
 */
package app.media.news.recorder

import com.talvetra.biz.pop.media.news.edit.NewsEditActivity
import java.io.File

/** Opens the editor with up to nine picked photos. */
class FragmentPhotoListHandler(
    private val fragment: NewsRecorderFragment,
) : (List<File>?) -> Unit {

    override fun invoke(album: List<File>?) {
        // More than nine photos are cut to the first nine, so twelve picked files open the editor
        // with files 0 to 8.
        val input = if ((album?.size ?: 0) > 9) {
            album?.subList(0, 9)
        } else {
            album
        }
        // A null list opens nothing, but an empty one still opens the editor.
        input?.let {
            NewsEditActivity.Launcher.start(
                context = fragment.requireContext(),
                photos = it,
                pictureSource = 2,
                status = fragment.savedIndex,
                innerSource = fragment.maxCaptureCount,
                targetUser = "",
                targetUserName = "",
                fromMainPage = true,
                hasFriend = fragment.viewModel.takePhotoBean?.hasFriend ?: true
            )
        }
    }
}
