package app.profile.cue.widget

import android.net.Uri

// Video and position handed over from the guide dialog to the floating window
class PlaybackState private constructor() {
    @JvmField
    var uri: Uri? = null
    @JvmField
    var position: Int = 0

    /**
     * This single shared instance keeps its fields until overwritten, across dialog instances.
     */
    object Instance {
        @JvmField
        val instance = PlaybackState()
    }
}
