/*
 * Searches friends by phone number through RelationRepository, then reads matching device contacts
 * behind the READ_CONTACTS permission. It merges the two lists and publishes the result to the
 * view model's allContacts. The server search runs first, so if it throws, no permission request
 * is made. Any error goes to toNetError and leaves allContacts unchanged.
 */
package app.news.share

import android.Manifest
import android.app.Activity
import app.device.PermissionDesc
import app.login.contacts.ContactsPermissionHandler
import app.login.contacts.MatchedContactsReader
import app.util3.PermissionRequest
import app.util3.toNetError
import api.feed.v1.RelationRepository
import com.dd.base.utils.PermissionDialog
import com.talvetra.biz.pop.login.bean.ContactsBean
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref

suspend fun searchUser(phoneNum: String, activity: Activity, viewModel: NewsShareViewModel) {
    try {
        val searchResults = RelationRepository.searchFriend(phoneNum).data
        // The coroutine stays suspended until the continuation given to the handler is resumed.
        // The phone number and the dialog holder are passed to the reader.
        val contacts =
            suspendCancellableCoroutine { cont ->
                val callback = ContactsPermissionHandler(cont, activity)

                val permissionDialog =
                    if (PermissionRequest.isGranted(activity, Manifest.permission.READ_CONTACTS)) {
                        null
                    } else {
                        PermissionDialog(activity, PermissionDesc.PERMISSION_DESC_READ_CONTACTS)
                            .apply(PermissionDialog::show)
                    }
                PermissionRequest(activity)
                    .permission(Manifest.permission.READ_CONTACTS)
                    .request(
                        MatchedContactsReader(
                            Ref.ObjectRef<PermissionDialog?>().also { it.element = permissionDialog },
                            activity,
                            phoneNum,
                            callback,
                        ),
                    )
            }
        // The copy lets search-only entries be appended without touching contacts, which is still
        // searched below. Matched beans are the same objects in both lists, so mergeData on them
        // shows in the result.
        val contactsBeans = ArrayList(contacts)
        // 合并信息
        searchResults.forEach {
            val matched =
                contacts.find { bean: ContactsBean ->
                    bean.phone == it.phone || bean.phoneMd5 == it.md5Msg
                }
            if (matched == null) {
                // Results with no matching contact become a blank bean filled by mergeData and are
                // placed after the contacts.
                contactsBeans.add(
                    ContactsBean("", "", "", "").apply { mergeData(it) },
                )
            } else {
                matched.mergeData(it)
            }
        }
        viewModel.allContacts.value = contactsBeans
    } catch (e: Throwable) {
        e.toNetError(true)
    }
}
