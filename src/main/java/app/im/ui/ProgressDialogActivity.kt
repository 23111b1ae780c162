package app.im.ui

import com.dd.base.utils.ProgressDialog
import g.b.k.j_2

open class ProgressDialogActivity : j_2() {
    /**
     * Created on first show or dismiss and tied to this activity.
     */
    val dialog: Lazy<ProgressDialog> = lazy { ProgressDialog(this) }

    fun dismissProgress() = dialog.value.dismiss()

    fun showProgress() = dialog.value.show()
}
