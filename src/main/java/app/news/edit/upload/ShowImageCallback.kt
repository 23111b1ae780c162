package app.news.edit.upload

import coil.load
import com.talvetra.biz.pop.media.news.edit.NewsEditActivity
import java.io.File

/**
 * Shows the given file in the main edit image view with hardware bitmaps off, then switches the
 * activity to that photo index.
 */
class ShowImageCallback(private val activity: NewsEditActivity) : (File, Int) -> Unit {

    override fun invoke(file: File, index: Int) {
        activity.binding.ivEditImage.load(file) {
            allowHardware(false)
        }
        activity.showPhoto(index)
    }
}
