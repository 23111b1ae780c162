/*
 * Hides the fragment's face effect panel when invoked.
 */
package app.media.news.recorder

class FragmentSetRecordingAction(
    private val fragment: NewsRecorderFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.setFaceEffectVisible(false)
    }
}
