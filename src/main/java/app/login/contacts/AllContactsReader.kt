/*
 * Reads every phone entry in the device contacts after contact permission is granted and hands the
 * list to a ContactsCallback. onGranted dismisses the pending permission dialog held in dialogRef.
 * It then queries the phone data table and turns each row into a ContactsBean carrying a
 * whitespace-free number and its MD5. onDenied dismisses the same dialog and forwards the denial
 * as it came. Each call to onGranted or onDenied ends in one callback call.
 */
package app.login.contacts

import android.app.Activity
import android.database.Cursor
import android.provider.ContactsContract.CommonDataKinds.Phone
import com.dd.base.utils.PermissionDialog
import com.talvetra.biz.pop.login.bean.ContactsBean
import app.util3.PermissionCallback
import app.util3.AppUtils
import kotlin.jvm.internal.Ref
import java.util.regex.Pattern

class AllContactsReader(
    private val dialogRef: Ref.ObjectRef<PermissionDialog?>,
    private val activity: Activity,
    private val callback: ContactsCallback,
) : PermissionCallback {

    override fun onGranted(
        permissions: MutableList<String>?,
        isNeverAskAgain: Boolean,
    ) {
        // Dismissed before any query, so the dialog is gone while rows are read; a null element is
        // simply skipped.
        dialogRef.element?.dismiss()
        val result: MutableList<ContactsBean> = mutableListOf()
        // Rows are read only when isNeverAskAgain is true; when it is false the empty list still
        // goes to the callback below.
        if (isNeverAskAgain) {
            var cursor: Cursor? = null
            try {
                // A null projection, selection, selection args and sort order ask for every column
                // of every phone row, in the provider's default order.
                cursor = activity.contentResolver.query(
                    Phone.CONTENT_URI,
                    null,
                    null,
                    null,
                    null,
                )
                // A null cursor skips the loop and leaves result empty.
                cursor?.run {
                    while (moveToNext()) {
                        val name = getString(getColumnIndex(Phone.DISPLAY_NAME))
                        val phoneNumber = getString(getColumnIndex(Phone.NUMBER))
                        // Strip whitespace from the number before hashing it
                        val temp = Pattern.compile("\\s").matcher(phoneNumber).replaceAll("")
                        // The hash is taken of the stripped number, e.g. "555 0100" becomes
                        // "5550100" first, so numbers that differ only in spacing get the same
                        // hash.
                        val md5: String = AppUtils.md5(temp)
                        val headUrl = getString(getColumnIndex(Phone.PHOTO_URI))
                        result.add(
                            ContactsBean(
                                name = name,
                                phone = temp,
                                phoneMd5 = md5,
                                photo = headUrl,
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // Failures are only printed; rows added before the exception stay in result and
                // are still delivered.
                e.printStackTrace()
            } finally {
                // Closed on every path, including after an exception in the loop.
                cursor?.close()
            }
        }
        // Runs whether the query succeeded, failed or was skipped, so the caller always gets a
        // list, possibly empty.
        callback.onContactsLoaded(result)
    }

    override fun onDenied(
        permissions: MutableList<String>?,
        isNeverAskAgain: Boolean,
    ) {
        // Same dismissal as onGranted; permissions and isNeverAskAgain reach the callback
        // unchanged.
        dialogRef.element?.dismiss()
        callback.onPermissionDenied(permissions, isNeverAskAgain)
    }
}
