/*
 * Base activity whose progress dialog is created on its first show or dismiss call and reused
 * afterwards.
 */
package app.im.ui

import com.dd.base.utils.ProgressDialog
import androidx.appcompat.app.AppCompatActivity

open class ProgressDialogActivity : AppCompatActivity() {
    val dialog: Lazy<ProgressDialog> = lazy { ProgressDialog(this) }

    fun dismissProgress() = dialog.value.dismiss()

    fun showProgress() = dialog.value.show()
}
