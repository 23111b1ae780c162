/*
 * Reads the device contacts behind the READ_CONTACTS permission request and stores them as a fresh
 * ArrayList in the view model's contacts. It always reports through onResult whether that list has
 * any entries.
 */
package app.news.share

import android.Manifest
import android.app.Activity
import app.device.PermissionDesc
import app.login.contacts.AllContactsReader
import app.login.contacts.ContactsPermissionFallbackHandler
import app.util3.PermissionRequest
import app.util3.toNetError
import com.dd.base.utils.PermissionDialog
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref

suspend fun NewsShareViewModel.getAllContacts(activity: Activity, onResult: (Boolean) -> Unit) {
    try {
        contacts =
            suspendCancellableCoroutine { cont ->
                val callback = ContactsPermissionFallbackHandler(cont, activity)

                // The rationale dialog is created and shown only when the permission is missing.
                // It is then handed to the reader inside a Ref holder, which is null when the
                // permission is already granted.
                val permissionDialog =
                    if (PermissionRequest.isGranted(activity, Manifest.permission.READ_CONTACTS)) {
                        null
                    } else {
                        PermissionDialog(activity, PermissionDesc.PERMISSION_DESC_READ_CONTACTS)
                            .apply(PermissionDialog::show)
                    }
                PermissionRequest(activity)
                    .permission(Manifest.permission.READ_CONTACTS)
                    .request(AllContactsReader(Ref.ObjectRef<PermissionDialog?>().also { it.element = permissionDialog }, activity, callback))
            }.let { ArrayList(it) }
    } catch (e: Throwable) {
        // Failures, including cancellation, go to toNetError, and contacts keeps whatever value it
        // held before.
        e.toNetError(true)
    } finally {
        // Runs on success and on failure, so the caller gets false for a null or empty list and
        // true only when contacts has at least one entry.
        onResult(contacts.isNullOrEmpty().not())
    }
}
