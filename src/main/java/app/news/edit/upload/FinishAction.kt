package app.news.edit.upload

import com.talvetra.biz.pop.media.news.edit.NewsEditActivity

/**
 * Function object that closes the given edit activity, used as a dialog callback.
 */
class FinishAction(private val activity: NewsEditActivity) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
