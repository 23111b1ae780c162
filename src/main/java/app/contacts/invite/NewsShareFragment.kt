/*
 * A screen for sharing a news post: it shows the chosen photos, lists friends to tag, and offers
 * search, contacts, two invite channels and an upload button. All state lives in an
 * activity-scoped NewsShareViewModel: the fragment observes selectedFiles, friendList and
 * selectedFriends, and sends user actions back through the view model's methods. A row tap calls
 * selectFriend or unselectFriend, and the resulting selectedFriends change rebinds every row and
 * refreshes the footer text and button. Friends are queried once when the view is created and
 * again whenever the list is scrolled to its bottom. The binding is lateinit, so it is only usable
 * between onCreateView and the end of onDestroyView.
 */
package app.contacts.invite

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.LogEventUtils
import app.device.util.ScreenUtil
import app.news.share.NewsShareViewModel
import app.storage.KvStore
import app.ui.binding.ProfileDetailBinding
import app.ui.binding.UserItemBinding
import app.util3.AppUtils
import coil.load
import coil.transform.CircleCropTransformation
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO

class NewsShareFragment : Fragment() {

    /**
     * Scoped to the activity, so the search fragment that replaces this one can share the same
     * selection and lists.
     */
    private val viewModel: NewsShareViewModel by activityViewModels()
    private val adapter = FriendAdapter()

    /**
     * Kept from onCreateView; its id is the replace target when search opens, and 0 is used if it
     * is null.
     */
    internal var container: ViewGroup? = null
    private lateinit var binding: ProfileDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container, since the fragment framework adds the
        // returned root itself.
        binding = ProfileDetailBinding.inflate(layoutInflater)
        this.container = container
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is a single fragment field, so the instance added in onViewCreated is the
        // one removed here; a recreated view adds it again.
        binding.rvFriends.removeOnScrollListener(scrollListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        enterTransition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.fragment_slide_in)

        activity?.let {
            // 顶部布局下移状态栏高度
            var statusBarHeight = 44
            val identifier = it.applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (identifier > 0) {
                statusBarHeight = it.applicationContext.resources.getDimensionPixelSize(identifier)
            }
            val layoutParams = binding.llAlignTop.layoutParams
            // Only margin-based layout params can take the offset; any other kind leaves the top
            // layout where it is.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = statusBarHeight
            }
        }

        binding.ivPageBack.setOnClickListener {
            // Every click handler here ignores taps that AppUtils.isFastClick reports as repeated.
            if (AppUtils.isFastClick()) return@setOnClickListener
            activity?.finish()
        }

        binding.tvSearch.setOnClickListener {
            if (AppUtils.isFastClick()) return@setOnClickListener
            val fragment = NewsShareSearchFragment()
            parentFragmentManager.beginTransaction()
                .replace(container?.id ?: 0, fragment)
                .setReorderingAllowed(true)
                .addToBackStack(null)
                .commit()

            LogEventUtils.logEvent("3-13")
        }

        binding.llShareContacts.setOnClickListener {
            if (AppUtils.isFastClick()) return@setOnClickListener
            activity?.let {
                // The contacts screen opens once getAllContacts reports that it found contacts.
                viewModel.getAllContacts(it, ReplaceOnResultAction(this))
            }

            LogEventUtils.logEvent("3-14")
        }

        binding.llShareWeixin.setOnClickListener {
            if (AppUtils.isFastClick()) return@setOnClickListener
            viewModel.feedInvite(requireContext(), 1, 1, 3)

            LogEventUtils.logEvent("3-15")
        }

        binding.llShareQq.setOnClickListener {
            if (AppUtils.isFastClick()) return@setOnClickListener
            viewModel.feedInvite(requireContext(), 1, 2, 1)

            LogEventUtils.logEvent("3-16")
        }

        binding.rvFriends.layoutManager = LinearLayoutManager(context)
        binding.rvFriends.adapter = adapter

        binding.tvNext.setOnClickListener {
            if (AppUtils.isFastClick()) return@setOnClickListener
            viewModel.uploadNews(ReplaceWithEmptyAction(this))

            LogEventUtils.logEvent("3-18")
            LogEventUtils.logEvent("2-35")
        }

        AppUtils.setRoundOutline(binding.ivPhotos, 0, 0, 0, 0, ScreenUtil.dp2px(10f))

        viewModel.selectedFiles.observe(viewLifecycleOwner) {
            // Each selected file is turned into a URI string before it reaches the photo view.
            binding.ivPhotos.setData(it.map { it.toURI().toString() })
        }

        viewModel.friendList.observe(viewLifecycleOwner) {
            adapter.friends = it
            // The whole list is swapped at once, so every row is rebound.
            adapter.notifyDataSetChanged()
        }

        viewModel.selectedFriends.observe(viewLifecycleOwner) { selectedFriends ->
            // 刷新列表
            adapter.notifyDataSetChanged()

            // 刷新底部好友楼
            val sb = StringBuilder()
            selectedFriends?.forEach {
                // For friends named A and B this builds "@A @B ", with a trailing space.
                sb.append("@" + it.nickname + ' ')
            }
            binding.tvFriends.text = sb.toString()

            // 刷新点击下一步按钮
            if (selectedFriends.isNullOrEmpty()) {
                binding.tvNext.setBackgroundResource(R.drawable.shape_rectangle_round_18dp_ff666666)
            } else {
                binding.tvNext.setBackgroundResource(R.drawable.shape_rectangle_round_18dp_d8ff00)
            }
        }

        binding.rvFriends.addOnScrollListener(scrollListener)

        viewModel.queryFriendList()

        // 查看新用户引导
        val newUserGuide = KvStore.getInstance().getBoolean("new_user_share_guide", false)
        // The flag is stored before the guide is shown, so the guide appears only on the first
        // visit; the `!= true` check also treats a null result as not yet seen.
        if (newUserGuide != true) {
            KvStore.getInstance().putValueSafely("new_user_share_guide", true)
            requireView().findViewById<RelativeLayout>(R.id.guide_layout).visibility = View.VISIBLE
            LogEventUtils.logEvent("2-34")

            requireView().findViewById<RelativeLayout>(R.id.guide_layout).setOnClickListener(GuideDismissClickListener(this))
        }

        LogEventUtils.logEvent("3-12")
    }

    inner class FriendAdapter : RecyclerView.Adapter<FriendViewHolder>() {

        /**
         * Null until friendList first emits, and getItemCount returns 0 while it is null.
         */
        var friends: List<UserRelationInfoDTO>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder {
            return FriendViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_view_news_share_friend, parent, false))
        }

        override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {
            friends?.get(position)?.let { dto ->
                holder.binding.ivAvatar.load(dto.avatar) {
                    crossfade(true)
                    transformations(CircleCropTransformation())
                }
                // A missing or empty nickname becomes "用户" followed by a number from 0 to 99. The
                // number is drawn on every bind, so it can change when the row is rebound.
                holder.binding.nickText.text = if (dto.nickname.isNullOrEmpty()) "用户" + (Math.random() * 100).toInt() else dto.nickname
                holder.binding.infoText.text = dto.userRelationDTO.desc
                // The checkbox ignores its own taps, which makes the row click the only way to
                // toggle it. Its state comes from whether this userId appears in selectedFriends.
                holder.binding.checkBox.isClickable = false
                holder.binding.checkBox.isChecked = viewModel.selectedFriends.value?.map { it.userId }?.contains(dto.userId) ?: false
                holder.binding.root.setOnClickListener {
                    // The row acts on the checkbox as it was last bound. The view model change
                    // then comes back through the selectedFriends observer, which rebinds the
                    // rows.
                    if (holder.binding.checkBox.isChecked) {
                        viewModel.unselectFriend(dto)
                    } else {
                        viewModel.selectFriend(dto)
                        LogEventUtils.logEventWithParams("3-17", "target_uid" to dto.userId)
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return friends?.size ?: 0
        }
    }

    inner class FriendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = UserItemBinding.bind(itemView)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // canScrollVertically(1) is false once the list is at its bottom. Every onScrolled
            // callback in that state asks for friends again.
            if (!recyclerView.canScrollVertically(1)) {
                viewModel.queryFriendList()
            }
        }
    }
}
