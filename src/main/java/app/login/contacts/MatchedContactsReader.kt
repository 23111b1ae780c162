/*
 * Looks up the device contacts whose stored number equals one given number, once permission is
 * granted, and reports the matches to a ContactsCallback. onGranted dismisses the pending
 * permission dialog. It then queries only the name, number and photo columns, with the number
 * bound as a selection argument. Each match becomes a ContactsBean with a whitespace-free number
 * and its MD5. onDenied dismisses the dialog and forwards the denial.
 */
package app.login.contacts

import android.annotation.SuppressLint
import android.app.Activity
import android.database.Cursor
import android.provider.ContactsContract.CommonDataKinds.Phone
import com.dd.base.utils.PermissionDialog
import com.talvetra.biz.pop.login.bean.ContactsBean
import app.util3.PermissionCallback
import app.util3.AppUtils
import kotlin.jvm.internal.Ref
import java.util.regex.Pattern

class MatchedContactsReader(
    private val dialogRef: Ref.ObjectRef<PermissionDialog?>,
    private val activity: Activity,
    private val phoneNumber: String,
    private val callback: ContactsCallback,
) : PermissionCallback {

    /**
     * Range is suppressed because getColumnIndex may return -1 in lint's view; all three columns
     * read here are in the projection.
     */
    @SuppressLint("Range")
    override fun onGranted(
        permissions: MutableList<String>?,
        isNeverAskAgain: Boolean,
    ) {
        dialogRef.element?.dismiss()
        val result: MutableList<ContactsBean> = mutableListOf()
        // When isNeverAskAgain is false no query runs, and the callback gets a denial with null
        // permissions and false instead of a list.
        if (isNeverAskAgain) {
            val projection = arrayOf(
                Phone.DISPLAY_NAME,
                Phone.NUMBER,
                Phone.PHOTO_URI,
            )
            var cursor: Cursor? = null
            try {
                // The match is exact on the stored text. A contact saved as "555 0100" does not
                // match "5550100", because whitespace is stripped only after a row is read.
                cursor = activity.contentResolver.query(
                    Phone.CONTENT_URI, projection, "${Phone.NUMBER}=?",
                    arrayOf(phoneNumber,), null
                )
                cursor?.run {
                    while (moveToNext()) {
                        val name = getString(getColumnIndex(Phone.DISPLAY_NAME))
                        // This local shadows the phoneNumber property, so inside the loop
                        // phoneNumber means the row's stored value.
                        val phoneNumber = getString(getColumnIndex(Phone.NUMBER))
                        // Strip whitespace from the number before hashing it
                        val phoneNum = Pattern.compile("\\s").matcher(phoneNumber).replaceAll("")
                        val md5: String = AppUtils.md5(phoneNum)
                        val headUrl = getString(getColumnIndex(Phone.PHOTO_URI))
                        result.add(
                            ContactsBean(
                                name = name,
                                phone = phoneNum,
                                phoneMd5 = md5,
                                photo = headUrl,
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // An exception ends the loop; rows added before it are still delivered from
                // finally.
                e.printStackTrace()
            } finally {
                cursor?.close()
                // Placed in finally, so onContactsLoaded runs after the cursor is closed even when
                // the query or the loop threw.
                callback.onContactsLoaded(result)
            }
        } else {
            callback.onPermissionDenied(null, false)
        }
    }

    override fun onDenied(
        permissions: MutableList<String>?,
        isNeverAskAgain: Boolean,
    ) {
        // Dismisses the dialog as onGranted does and passes the denial details through unchanged.
        dialogRef.element?.dismiss()
        callback.onPermissionDenied(permissions, isNeverAskAgain)
    }
}
