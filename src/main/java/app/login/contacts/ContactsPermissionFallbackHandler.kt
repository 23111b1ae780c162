/*
 * Bridges a contacts read to a suspended coroutine. A loaded list resumes the continuation with
 * that list, and any denial resumes it with a permission-error exception. When the denial is
 * permanent and the activity is a FragmentActivity, it first shows a dialog that explains the
 * contacts use and opens the app's permission settings on confirm.
 */
package app.login.contacts

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.dialog.NormalPopDialog
import app.util3.PermissionRequest
import com.talvetra.biz.pop.login.bean.ContactsBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContactsPermissionFallbackHandler(
    private val continuation: CancellableContinuation<List<ContactsBean>>,
    private val activity: Activity,
) : ContactsCallback {

    override fun onPermissionDenied(
        permissions: MutableList<String>?,
        isNeverAskAgain: Boolean,
    ) {
        // A plain denial shows nothing and only fails the coroutine.
        if (isNeverAskAgain) {
            // An activity that is not a FragmentActivity gives a null manager, so no dialog
            // appears.
            val fragmentManager = (activity as? FragmentActivity)?.supportFragmentManager
            fragmentManager?.let {
                NormalPopDialog(
                    title = "权限设置",
                    info = "该应用为熟人社交app，获取通讯录后将帮助系统为您找到通讯录好友中同时在平台的好友，不会保存您的通讯录内容",
                    confirmString = "去设置",
                    onConfirm = {
                        PermissionRequest.openSettings(activity, permissions)
                    }
                ).show(it)
            }
        }
        // Reached on both branches, so the suspended caller fails whether or not a dialog was
        // shown; the dialog outlives the failure.
        continuation.resumeWithException(Exception("权限错误"))
    }

    override fun onContactsLoaded(contacts: List<ContactsBean>) {
        continuation.resume(contacts)
    }
}
