/*
 * Sends a picked photo path back as the activity result and finishes the activity. It follows the
 * same rules as PhotoListFragment's tap handler, but reads isLastPage from JusticeFragment's view
 * model. Depending on the API level and that flag, the path is sent as a FileProvider content uri
 * with a read grant or as a plain file uri.
 */
package app.album.picker

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

class PickResultSender(val fragment: JusticeFragment) : Function1<String, Unit> {
    override fun invoke(path: String) {
        val intent = Intent()
        // Only API 24+ together with isLastPage leads to a content uri; anything else gets
        // Uri.fromFile.
        if (Build.VERSION.SDK_INT >= 24 && JusticeFragment.viewModelOf(fragment).isLastPage) {
            // 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION.
            intent.flags = 1
            // Prefer a content uri; fall back to a plain file uri without the read grant
            val data: Uri = try {
                FileProvider.getUriForFile(
                    fragment.requireContext(),
                    fragment.requireActivity().packageName + ".fileprovider",
                    File(path)
                )
            } catch (e: Exception) {
                // A plain file uri grants nothing, so the read flag is removed when falling back
                // to it.
                intent.flags = 0
                Uri.fromFile(File(path))
            }
            intent.data = data
        } else {
            intent.data = Uri.fromFile(File(path))
        }
        // A fragment that is not attached has no activity; then no result is set and nothing is
        // finished.
        val resultActivity = fragment.activity
        if (resultActivity != null) {
            resultActivity.setResult(-1, intent)
        }
        val finishingActivity = fragment.activity
        if (finishingActivity != null) {
            finishingActivity.finish()
        }
    }
}
