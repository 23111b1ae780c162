package app.upload.recommend

import androidx.fragment.app.Fragment
import com.talvetra.biz.pop.upload.UpLoadActivity

/**
 * Shows the invite dialog only when the fragment's activity is an UpLoadActivity; otherwise does
 * nothing.
 */
class FinishUploadAction(private val dialog: Fragment) : Function0<Unit> {
    override fun invoke() {
        (dialog.activity as? UpLoadActivity)?.showInviteDialog()
    }
}
