package app.login.contacts

import android.Manifest
import android.app.Activity
import app.util3.PermissionRequest
import com.dd.base.utils.PermissionDialog
import kotlin.jvm.internal.Ref

/**
 * Asks for READ_CONTACTS and reads the address book through AllContactsReader; callers show their
 * own explanation first, so no permission dialog is passed on.
 */
object ContactsReadHelper {

    fun readContacts(activity: Activity, callback: ContactsCallback) {
        PermissionRequest(activity)
            .addPermission(Manifest.permission.READ_CONTACTS)
            .setCallback(AllContactsReader(Ref.ObjectRef<PermissionDialog?>(), activity, callback))
    }
}
