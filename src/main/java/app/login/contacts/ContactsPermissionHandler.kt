/*
 * Turns a contacts-read result into the outcome of a suspended coroutine. A loaded list resumes
 * the continuation with the list, and every denial resumes it with a permission-error exception.
 * Before failing on a never-ask-again denial, it shows an explanatory dialog if the activity is a
 * FragmentActivity; confirming that dialog opens the permission settings for the given
 * permissions.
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

class ContactsPermissionHandler(
    private val continuation: CancellableContinuation<List<ContactsBean>>,
    private val activity: Activity,
) : ContactsCallback {

    override fun onPermissionDenied(
        permissions: MutableList<String>?,
        isNeverAskAgain: Boolean,
    ) {
        // Only a never-ask-again denial shows the dialog; an ordinary denial goes straight to the
        // failure.
        if (isNeverAskAgain) {
            val fragmentManager = (activity as? FragmentActivity)?.supportFragmentManager
            // With no FragmentActivity there is no fragment manager, and the dialog is skipped.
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
        // Runs after the optional dialog on every path, so the caller's coroutine always resumes
        // with the exception here.
        continuation.resumeWithException(Exception("权限错误"))
    }

    override fun onContactsLoaded(contacts: List<ContactsBean>) {
        continuation.resume(contacts)
    }
}
