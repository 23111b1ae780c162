package app.media.news.recorder

import android.view.View

/** Clear button in the inner top bar: drops every taken photo. */
internal class ExitRecordingClickListener(private val fragment: NewsRecorderFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        FragmentStopAction(fragment).invoke()
    }
}
