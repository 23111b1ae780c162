/*
 * Runs when the add-friend dialog is confirmed. It sends the request through the fragment's view
 * model, then marks the contact as applied locally and redraws only that row.
 */
package app.contacts.invite

import com.talvetra.biz.pop.login.bean.ContactsBean

class FriendApplyCallback(
    private val fragment: NewsShareSearchFragment,
    private val contact: ContactsBean,
    private val adapter: NewsShareSearchFragment.FriendAdapter,
    private val position: Int
) : ((String, String, Int) -> Unit) {
    override fun invoke(info: String, remark: String, secret: Int) {
        fragment.viewModel.addFriend(contact.uid, info, "2", remark, secret.toString())
        contact.releationData?.userRelationDTO?.friendApply = true
        adapter.notifyItemChanged(position)
    }
}
