/*
 * Lists the contacts held by a ContactViewModel and fills each row through ContactItemBinder,
 * which ContactRelationAdapter shares. The binder picks an avatar source, a name, a phone and a
 * control-button state from the contact's optional relation data. It shows the delete button only
 * on request and stores the contact in view tags so click handlers can recover it. Rows at or past
 * the view model's page offset that still lack relation data are reported by position through
 * PositionListener while binding.
 */
package app.friend.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.friend.recommend.viewmodel.ContactViewModel
import app.ui.binding.DiscoverFriendContactItemBinding
import app.util2.AppUtils
import coil.load
import com.talvetra.biz.pop.friend.bean.ContactRelationBean

/**
 * List size, items and page offset are read from viewModel on every call, so changes there appear
 * only after the caller notifies this adapter.
 */
class RelationViewModelAdapter(val viewModel: ContactViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var clickListener: ContactClickListener? = null
    var positionListener: PositionListener? = null

    interface PositionListener { fun onReachedPosition(position: Int) }
    interface ContactClickListener { fun onPrimaryClick(v: View); fun onSecondaryClick(v: View) }

    /**
     * Single instances shared by all rows; the clicked view's tag carries that row's
     * ContactRelationBean.
     */
    private val primaryClickListener = View.OnClickListener { dispatchPrimaryClick(it) }
    private val secondaryClickListener = View.OnClickListener { dispatchSecondaryClick(it) }

    private fun dispatchPrimaryClick(v: View) {
        clickListener?.onPrimaryClick(v)
    }

    private fun dispatchSecondaryClick(v: View) {
        clickListener?.onSecondaryClick(v)
    }

    override fun getItemCount(): Int = viewModel.contactList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Turns delete on and leaves the avatars with a null click action. It also passes
        // pageOffset and positionListener, so rows beyond the offset that lack relation data get
        // reported.
        ContactItemBinder.bindItem(holder as ContactViewHolder, position, viewModel.contactList[position],
            true, primaryClickListener, secondaryClickListener, null, viewModel.pageOffset, positionListener)
    }

    object ContactItemBinder {
        /**
         * The avatar is tried in this order: relation avatar URL, then contact photo, then the
         * first character of the contact name in a text view. For example, with neither image and
         * the name "Anna", the image is GONE and the text shows "A". A null contact or name leaves
         * the text null.
         */
        fun bindItem(holder: ContactViewHolder, position: Int, contact: ContactRelationBean?, deleteEnable: Boolean,
            primaryItemListener: View.OnClickListener?, secondaryItemListener: View.OnClickListener?,
            avatarClickListener: View.OnClickListener?, pageOffset: Int, reachedListener: PositionListener?) {
            val binding = holder.binding
            val imageUrl = contact?.relationBean?.avatar
            if (!TextUtils.isEmpty(imageUrl)) {
                binding.avatar.visibility = View.VISIBLE
                binding.avatarText.visibility = View.INVISIBLE
                binding.avatar.load(imageUrl)
            } else {
                val contactPhoto = contact?.contactBean?.photo
                if (!TextUtils.isEmpty(contactPhoto)) {
                    binding.avatar.visibility = View.VISIBLE
                    binding.avatarText.visibility = View.INVISIBLE
                    binding.avatar.load(contactPhoto)
                } else {
                    binding.avatar.visibility = View.GONE
                    binding.avatarText.visibility = View.VISIBLE
                    val name = contact?.contactBean?.name
                    val firstChar = name?.take(1)
                    binding.avatarText.text = firstChar
                }
            }
            // Tags are set on every bind, even to null, so recycled views never carry a previous
            // contact.
            binding.avatar.tag = contact
            binding.avatarText.tag = contact
            // The lambdas mean a null avatarClickListener yields a click that does nothing rather
            // than no listener; setting a listener also makes the views clickable.
            binding.avatar.setOnClickListener { avatarClickListener?.onClick(it) }
            binding.avatarText.setOnClickListener { avatarClickListener?.onClick(it) }
            val nickName = contact?.relationBean?.nickname
            // The relation nickname comes first, then the address-book name; the phone two lines
            // down follows the same fallback.
            if (!TextUtils.isEmpty(nickName)) binding.name.text = nickName
            else binding.name.text = contact?.contactBean?.name
            val phone = contact?.relationBean?.phone
            val contactPhone = if (!TextUtils.isEmpty(phone)) contact?.relationBean?.phone else contact?.contactBean?.phone
            binding.phone.text = contactPhone
            val userId = contact?.relationBean?.userId
            // Checks run in order, so a contact flagged both friend and applied shows the friend
            // state. An empty userId reaches the invite state before any relation flags are read.
            // The == true comparisons let a null userRelationDTO fall through to the enabled
            // default.
            if (AppUtils.isCurrentUser(userId)) {
                // is current user: "自己"
                binding.control.text = "自己"
                binding.control.isEnabled = false
                binding.control.visibility = View.GONE
            } else if (TextUtils.isEmpty(userId)) {
                // is invite: "邀请"
                binding.control.visibility = View.VISIBLE
                binding.control.text = "邀请"
                binding.control.isEnabled = true
            } else if (contact?.relationBean?.userRelationDTO?.friend == true) {
                // isFriend: "好友"
                binding.control.visibility = View.VISIBLE
                binding.control.text = "好友"
                binding.control.isEnabled = false
            } else if (contact?.relationBean?.userRelationDTO?.friendApply == true) {
                // is Applied: "已申请"
                binding.control.visibility = View.VISIBLE
                binding.control.text = "已申请"
                binding.control.isEnabled = false
            } else {
                // is default: "添加"
                binding.control.visibility = View.VISIBLE
                binding.control.text = "添加"
                binding.control.isEnabled = true
            }
            // The tag and listener are set in every state, but a disabled button does not dispatch
            // clicks, so the primary listener fires only in the invite and add states.
            binding.control.tag = contact
            binding.control.setOnClickListener(primaryItemListener)
            if (deleteEnable) {
                binding.delete.tag = contact
                binding.delete.visibility = View.VISIBLE
                binding.delete.setOnClickListener(secondaryItemListener)
            } else {
                binding.delete.visibility = View.GONE
            }
            // Fires on every bind, so one position can be reported repeatedly. For example, with
            // pageOffset 20, row 25 with a null relationBean calls onReachedPosition(25), while
            // row 10 never reports.
            if (position >= pageOffset) {
                if (contact?.relationBean == null) {
                    reachedListener?.onReachedPosition(position)
                }
            }
        }
    }

    class ContactViewHolder(val binding: DiscoverFriendContactItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DiscoverFriendContactItemBinding.inflate(LayoutInflater.from(parent.context))
        val layout = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.root.layoutParams = layout
        return ContactViewHolder(binding)
    }
}
