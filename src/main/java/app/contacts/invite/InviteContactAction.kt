/*
 * Confirm action of the invite dialog: it asks the view model to invite the contact's phone, then
 * sets invited so that the row rebinds in its invited state.
 */
package app.contacts.invite

import com.talvetra.biz.pop.login.bean.ContactsBean

class InviteContactAction(
    private val fragment: NewsShareSearchFragment,
    private val contact: ContactsBean,
    private val adapter: NewsShareSearchFragment.FriendAdapter,
    private val position: Int
) : (() -> Unit) {
    override fun invoke() {
        fragment.viewModel.inviteFriend(contact.phone)
        contact.invited = true
        adapter.notifyItemChanged(position)
    }
}
