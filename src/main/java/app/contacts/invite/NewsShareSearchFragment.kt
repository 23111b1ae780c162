/*
 * Shows the user's contacts for sharing, with a search field, backed by the activity-scoped
 * NewsShareViewModel. The view model's allContacts and selectedFriends LiveData feed
 * FriendAdapter, which binds each row into one of five states: selectable friend, pending request,
 * addable user, invited contact or invitable contact. Row buttons pass the fragment, adapter and
 * row position to listener classes. Their actions call the view model, flip a flag on the
 * ContactsBean and refresh only that row.
 */
package app.contacts.invite

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.news.share.NewsShareViewModel
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.databinding.FragmentNewsShareSearchBinding
import com.talvetra.biz.pop.databinding.ItemViewNewsShareSearchFriendBinding
import com.talvetra.biz.pop.login.bean.ContactsBean
import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO
import coil.load
import coil.transform.CircleCropTransformation

class NewsShareSearchFragment : Fragment() {

    private var container: ViewGroup? = null

    /**
     * Public and activity-scoped, so the row listeners and dialog callbacks in this package reach
     * the same instance through the fragment.
     */
    val viewModel: NewsShareViewModel by activityViewModels()
    /**
     * Created with the fragment rather than the view, so the same adapter is reattached if the
     * view is recreated.
     */
    private val adapter = FriendAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before onViewCreated, which reads the lateinit binding; touching it earlier
        // throws UninitializedPropertyAccessException.
        binding = FragmentNewsShareSearchBinding.inflate(layoutInflater)
        this.container = container
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.fragment_slide_in)

        activity?.let {
            // Falls back to 44 px when the dimen lookup returns 0; otherwise the real status bar
            // height, for example 72 px, replaces it.
            var height = 44
            val resourceId = it.applicationContext.resources
                .getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                height = it.applicationContext.resources.getDimensionPixelSize(resourceId)
            }
            val layoutParams = binding.llAlignTop.layoutParams
            // The top offset is applied only when the layout params carry margins; any other
            // params leave the header unshifted.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = height
            }
        }

        binding.ivPageBack.setOnClickListener(BackClickListener(this))
        binding.ivSearchDelete.setOnClickListener(ClearTextClickListener(this))
        binding.rvSearch.layoutManager = LinearLayoutManager(context)
        binding.rvSearch.adapter = adapter
        binding.etSearch.addTextChangedListener(SearchTextWatcher(this))
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. Each emission
        // replaces the whole list and redraws every row, and an empty list shows the empty hint.
        viewModel.allContacts.observe(viewLifecycleOwner) { it: List<ContactsBean> ->
            adapter.contacts = it
            adapter.notifyDataSetChanged()
            if (it.isEmpty()) {
                binding.tvEmpty.visibility = View.VISIBLE
            } else {
                binding.tvEmpty.visibility = View.GONE
            }
        }
        // Rebinds all rows so that each checkbox recomputes its checked state from the new
        // selection.
        viewModel.selectedFriends.observe(viewLifecycleOwner) { it: ArrayList<UserRelationInfoDTO> ->
            adapter.notifyDataSetChanged()
        }
    }

    lateinit var binding: FragmentNewsShareSearchBinding


    inner class FriendAdapter : RecyclerView.Adapter<FriendViewHolder>() {

        /**
         * Null until allContacts first emits, which getItemCount reports as zero rows.
         */
        var contacts: List<ContactsBean>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder {
            return FriendViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_news_share_search_friend, parent, false)
            )
        }

        override fun getItemCount(): Int = contacts?.size ?: 0

        override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {
            contacts?.get(position)?.let { contact: ContactsBean ->
                if (contact.photo.isNullOrEmpty()) {
                    holder.binding.ivAvatar.visibility = View.GONE
                    holder.binding.tvFriendItemAvatarEmpty.visibility = View.VISIBLE
                    // The placeholder avatar is the first character of the name, so Lin gives L;
                    // an empty name gives an empty badge.
                    holder.binding.tvFriendItemAvatarEmpty.text = contact.name.take(1)
                } else {
                    holder.binding.ivAvatar.visibility = View.VISIBLE
                    holder.binding.tvFriendItemAvatarEmpty.visibility = View.GONE
                    holder.binding.ivAvatar.load(contact.photo) {
                        crossfade(true)
                        transformations(CircleCropTransformation())
                    }
                }

                holder.binding.tvNick.text = contact.name
                holder.binding.tvInfo.text = contact.phone

                // Rows are recycled, so both listeners are cleared before rebinding; otherwise a
                // row reused for an added or invited contact would keep an earlier contact's
                // action.
                holder.binding.root.setOnClickListener(null)
                holder.binding.tvInvite.setOnClickListener(null)
                // Registered contacts are checked in order as friend, pending request or addable;
                // unregistered ones split into invited or invitable.
                if (contact.isRegisted) {
                    if (contact.releationData?.userRelationDTO?.friend == true) {
                        // 是好友显示复选框
                        holder.binding.cbSelect.visibility = View.VISIBLE
                        holder.binding.tvInvite.visibility = View.GONE
                        holder.binding.cbSelect.isClickable = false
                        // Checked when the contact's userId is among the selected ids: with 5 and
                        // 9 selected, userId 9 gives true. A null selection gives false.
                        holder.binding.cbSelect.isChecked = viewModel.selectedFriends.value?.map {
                            it.userId
                        }?.contains(contact.releationData?.userId) == true
                        holder.binding.root.setOnClickListener {
                            // The box ignores taps, so the row click chooses by what the box
                            // currently shows, and the box only changes when selectedFriends emits
                            // and rebinds. The !! holds because the friend check above is true
                            // only when releationData is non-null.
                            if (holder.binding.cbSelect.isChecked) {
                                viewModel.unselectFriend(contact.releationData!!)
                            } else {
                                viewModel.selectFriend(contact.releationData!!)
                            }
                        }
                    } else if (contact.releationData?.userRelationDTO?.friendApply == true) {
                        // 申请过好友
                        holder.binding.cbSelect.visibility = View.GONE
                        holder.binding.tvInvite.visibility = View.VISIBLE
                        // No listener is set, so after the reset above the pending label ignores
                        // taps.
                        holder.binding.tvInvite.setBackgroundResource(R.drawable.shape_rectangle_round_10dp_666666)
                        holder.binding.tvInvite.text = "已添加"
                    } else {
                        holder.binding.cbSelect.visibility = View.GONE
                        holder.binding.tvInvite.visibility = View.VISIBLE
                        //显示添加
                        holder.binding.tvInvite.setBackgroundResource(R.drawable.shape_rectangle_round_10dp_d8ff00)
                        holder.binding.tvInvite.text =
                            "添加好友"
                        // Passing the adapter and position lets the confirm callback refresh only
                        // this row after requesting.
                        holder.binding.tvInvite.setOnClickListener(
                            AddFriendClickListener(
                                contact,
                                this@NewsShareSearchFragment,
                                this,
                                position
                            )
                        )
                    }
                } else {
                    // 邀请上传
                    holder.binding.cbSelect.visibility = View.GONE
                    holder.binding.tvInvite.visibility = View.VISIBLE
                    // invited is set locally by InviteContactAction, so the label switches without
                    // reloading contacts.
                    if (contact.invited) {
                        holder.binding.tvInvite.setBackgroundResource(R.drawable.shape_rectangle_round_10dp_666666)
                        holder.binding.tvInvite.text = "已邀请"
                    } else {
                        holder.binding.tvInvite.setBackgroundResource(R.drawable.shape_rectangle_round_10dp_d8ff00)
                        holder.binding.tvInvite.text = "邀请"
                        holder.binding.tvInvite.setOnClickListener(
                            InviteShareClickListener(
                                this@NewsShareSearchFragment,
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

    class FriendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemViewNewsShareSearchFriendBinding = ItemViewNewsShareSearchFriendBinding.bind(itemView)
    }
}
