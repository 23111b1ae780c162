/*
 * Shows the contacts held by the activity-scoped NewsShareViewModel in a paged list. Each row
 * either toggles a registered friend in the shared selection or offers an add-friend or invite
 * action. onViewCreated wires the RecyclerView, observes contactList and selectedFriends, and
 * requests offset 0; the scroll listener then requests viewModel.offset each time the list cannot
 * scroll further down. A new contact list replaces the adapter's data, while a selection change
 * only rebinds the rows, because each bind reads the checkbox state from selectedFriends. Back
 * navigation and onDestroyView both call reset on the shared view model.
 */
package app.contacts.invite

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.transform.CircleCropTransformation

import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.databinding.FragmentNewsShareContactBinding
import com.talvetra.biz.pop.databinding.ItemViewNewsShareContactBinding
import com.talvetra.biz.pop.login.bean.ContactsBean
import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO

import app.news.share.NewsShareViewModel
import app.analytics.LogEventUtils
import app.util3.AppUtils

class ShareContactFragment : Fragment() {
    lateinit var binding: FragmentNewsShareContactBinding
    private var container : ViewGroup? = null
    /**
     * activityViewModels scopes the view model to the host activity, so this fragment shares one
     * instance with anything else in that activity.
     */
    private val viewModelDelegate = activityViewModels<NewsShareViewModel>()
    val viewModel: NewsShareViewModel
        get() = viewModelDelegate.value
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit and is assigned only here, so any use of binding before onCreateView
        // throws.
        binding = FragmentNewsShareContactBinding.inflate(layoutInflater)
        this.container = parent
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.reset()
        // Removing the listener stops a destroyed view from still triggering loads through the
        // retained adapter and view model.
        binding.rvContact.removeOnScrollListener(scrollListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enterTransition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.fragment_slide_in)
        // Push the header below the status bar
        activity?.let { activity ->
            var statusBarHeight = 44
            // getIdentifier returns 0 when the system dimen is not found, and in that case the 44
            // px fallback stays in effect.
            var resourceId = activity.applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusBarHeight = activity.applicationContext.resources.getDimensionPixelSize(resourceId)
            }
            (binding.llAlignTop.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = statusBarHeight
            }
        }

        binding.ivPageBack.setOnClickListener {
            // Rapid repeated taps are ignored, so reset and popBackStack run once per deliberate
            // tap.
            if (AppUtils.isFastClick())
                return@setOnClickListener
            viewModel.reset()
            parentFragmentManager.popBackStack()
        }
        binding.rvContact.layoutManager = LinearLayoutManager(context)
        // The adapter is attached before observing, so the first LiveData value has a list to
        // fill.
        binding.rvContact.adapter = adapter
        // LiveData delivers its current value on observe while the view is started, so an existing
        // list is shown at once.
        viewModel.contactList.observe(viewLifecycleOwner, ::onContactsChanged)
        binding.rvContact.addOnScrollListener(scrollListener)
        viewModel.selectedFriends.observe(viewLifecycleOwner, ::onRelationsChanged)
        // Offset 0 asks for the first page; later pages use viewModel.offset from the scroll
        // listener.
        viewModel.loadContacts(0)
        LogEventUtils.logEventWithParams("6-14", Pair("innersource", "3"))
    }
    /**
     * The list argument is not needed, since onBindViewHolder re-reads selectedFriends for every
     * row.
     */
    private fun onRelationsChanged(list : ArrayList<UserRelationInfoDTO>?) {
        adapter.notifyDataSetChanged()
    }
    private fun onContactsChanged(contacts: List<ContactsBean>?) {
        adapter.contacts = contacts
        adapter.notifyDataSetChanged()
    }

    private val adapter = ContactAdapter()
    // Loads the next page once the list can no longer scroll down
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // canScrollVertically(1) is false at the bottom and also when the rows do not fill the
            // screen, and onScrolled also fires after layouts, so a request is made on every such
            // callback.
            if (!recyclerView.canScrollVertically(1) ){
                viewModel.loadContacts(viewModel.offset)
            }
        }
    }
    inner class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemViewNewsShareContactBinding.bind(itemView)
    }

    inner class ContactAdapter() : RecyclerView.Adapter<ContactViewHolder>(){
        var contacts : List<ContactsBean>? = null
        /**
         * A null list gives zero rows.
         */
        override fun getItemCount(): Int = contacts?.count() ?: 0
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder =
            ContactViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_news_share_contact, parent, false)
            )
        override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
            contacts?.get(position)?.let { contact ->
                if (contact.photo.isNullOrEmpty()) {
                    holder.binding.ivAvatar.isVisible = false
                    holder.binding.tvFriendItemAvatarEmpty.isVisible = true
                    holder.binding.tvFriendItemAvatarEmpty.text = contact.name.take(1)
                } else {
                    holder.binding.ivAvatar.isVisible = true
                    holder.binding.tvFriendItemAvatarEmpty.isVisible = false
                    // Coil loads the photo asynchronously, cropped to a circle with a crossfade.
                    holder.binding.ivAvatar.load(contact.photo) {
                        crossfade(true)
                        transformations(CircleCropTransformation())
                    }
                }
                holder.binding.tvNick.text = contact.name
                holder.binding.tvInfo.text = contact.phone

                // Rows fall into three cases: a registered friend gets a selectable checkbox, a
                // registered non-friend gets an add-friend button, and an unregistered contact
                // gets an invite button.
                if (contact.isRegisted) {
                    if (contact.releationData?.userRelationDTO?.friend == true) {
                        holder.binding.cbSelect.isVisible = true
                        holder.binding.tvInvite.isVisible = false
                        // The checkbox cannot take taps itself, so selection changes only through
                        // the row click, which goes through the view model.
                        holder.binding.cbSelect.isClickable = false
                        // A row is checked when its releationData userId appears among the
                        // selected friends' userIds; a null selection counts as unchecked.
                        holder.binding.cbSelect.isChecked =
                            (viewModel.selectedFriends.value?.map { it.userId }
                                ?.contains(contact.releationData?.userId) ?: false)
                        holder.binding.root.setOnClickListener {
                            // The current checkbox state decides the toggle direction; the
                            // selection then updates, onRelationsChanged rebinds, and the checkbox
                            // follows.
                            if (holder.binding.cbSelect.isChecked) {
                                viewModel.unselectFriend(contact.releationData!!)
                                LogEventUtils.logEventWithParams(
                                    "6-15",
                                    Pair("type", "4"),
                                    Pair("target_uid", contact.uid),
                                    Pair("innersource", "3")
                                )
                            } else {
                                viewModel.selectFriend(contact.releationData!!)
                                LogEventUtils.logEventWithParams(
                                    "6-15",
                                    Pair("type", "3"),
                                    Pair("target_uid", contact.uid),
                                    Pair("innersource", "3")
                                )
                            }
                        }
                    } else {
                        holder.binding.cbSelect.isVisible = false
                        holder.binding.tvInvite.isVisible = true
                        // Holders are recycled, so a listener left over from a friend row must be
                        // cleared here.
                        holder.binding.root.setOnClickListener(null)
                        // Once a friend request has been sent (friendApply), the button is greyed
                        // and given no click listener.
                        if (contact.releationData?.userRelationDTO?.friendApply == true) {
                            holder.binding.tvInvite.setBackgroundResource(R.drawable.shape_rectangle_round_10dp_666666)
                            holder.binding.tvInvite.text = "已添加"
                            holder.binding.tvInvite.setOnClickListener(null)
                        } else {
                            holder.binding.tvInvite.setBackgroundResource(R.drawable.shape_rectangle_round_10dp_d8ff00)
                            holder.binding.tvInvite.text = "添加好友"
                            // The listener receives the contact, the fragment, this adapter and
                            // the row position.
                            holder.binding.tvInvite.setOnClickListener(
                                FriendInputClickListener(
                                    contact,
                                    this@ShareContactFragment,
                                    this,
                                    position
                                )
                            )
                        }
                    }
                } else {
                    holder.binding.cbSelect.isVisible = false
                    holder.binding.tvInvite.isVisible = true
                    // The row listener is cleared for the same recycling reason as for registered
                    // non-friends.
                    holder.binding.root.setOnClickListener(null)
                    // An invited contact shows a greyed label with no click listener; otherwise
                    // the invite button gets an UploadClickListener.
                    if (contact.invited) {
                        holder.binding.tvInvite.setBackgroundResource(R.drawable.shape_rectangle_round_10dp_666666)
                        holder.binding.tvInvite.text = "已邀请"
                        holder.binding.tvInvite.setOnClickListener(null)
                    } else {
                        holder.binding.tvInvite.setBackgroundResource(R.drawable.shape_rectangle_round_10dp_d8ff00)
                        holder.binding.tvInvite.text = "邀请"
                        holder.binding.tvInvite.setOnClickListener(
                            UploadClickListener(
                                this@ShareContactFragment,
                                contact,
                                this,
                                position
                            )
                        )
                    }
                }
            }
        }
        }
}
