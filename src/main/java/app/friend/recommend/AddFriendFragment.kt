/*
 * Builds a single RecyclerView list from several paged ViewModel sources, chained in a fixed
 * order: the add-friend page header, then friend applications, then recommended users, then
 * unregistered address-book contacts, or invite rows when contacts are not read. Each LiveData
 * observer appends rows to RecommendAdapter2. When its source reports no more pages, that observer
 * starts the query for the next source. The scroll listener fetches further pages of whichever
 * source still has more, guarded by the shared loading flag. Separate offsets per source track
 * paging, and they are reset before any full reload.
 */
package app.friend.recommend

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.biz.pop.friend.AddFriendActivity
import com.talvetra.biz.pop.friend.bean.ApplyResultBean
import com.talvetra.biz.pop.friend.bean.ContactRelationBean
import com.talvetra.biz.pop.friend.bean.QueryAddFriendPageBean
import com.talvetra.biz.pop.friend.bean.QueryPageUserRecommendBean
import com.talvetra.biz.pop.friend.bean.QueryUnregisterByAddressBook
import com.talvetra.biz.pop.friend.bean.RecommendAdapterBean
import com.talvetra.biz.pop.im.event.RefreshFriendApplyMessageEvent
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.login.bean.ContactsBean
import com.talvetra.biz.pop.login.event.FriendLabelRefreshEvent
import com.talvetra.biz.pop.media.news.invite.NewsInviteDialog
import com.talvetra.biz.pop.profile.feed.bean.UserRelationPageBean
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import app.ui.binding.FragmentRecommendBinding
import app.friend.recommend.viewmodel.RecommendViewModel
import app.friend.adapter.RecommendAdapter2
import app.login.contacts.ContactsCallback
import app.login.contacts.ContactsReadHelper
import app.dialog.NormalPopDialog
import app.dialog.RemakePopDialog
import d.a.d.a.share.ShareCallback
import app.util3.AppUtils
import app.device.StringUtils
import app.storage.KvStore
import app.util3.PermissionRequest
import d.a.n.log.Log2
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.libpag.PAGFile

/**
 * 添加好友页：好友申请、可能认识的人、可邀请的通讯录好友
 */
class AddFriendFragment : Fragment() {

    private var param2: String? = null

    private lateinit var binding: FragmentRecommendBinding
    /**
     * True once contact reading has started and false after a denial. It decides whether the end
     * of the recommendations leads to unregistered-contact queries or to invite rows, and it is
     * also passed to queryPageUserRecommend.
     */
    private var readingContacts = false

    /**
     * Next request offset for each of the three sources. Each one advances by pageSize only after
     * a page that still has more (addresses always advance), and each is reset to 0 before a
     * reload.
     */
    private var contactOffset = 0
    private var recommendOffset = 0
    private var friendApplyOffset = 0
    /**
     * The first visible report only sets this flag, so only later visible reports reload the page.
     */
    private var hasBeenVisible = false
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Gate for scroll paging. The scroll listener sets it before querying, and handlers clear it
     * once their source still has pages. When a source hands off to the next one it stays true
     * until the next handler clears it. After invite rows are added without contacts, nothing here
     * clears it again.
     */
    private val loading = AtomicBoolean(false)

    /**
     * Scoped to the host activity, so its LiveData values outlive this view and are redelivered to
     * the observers registered in onViewCreated.
     */
    internal val viewModel: RecommendViewModel by activityViewModels()

    /**
     * Every query asks for 20 items, and offsets move in steps of 20. For example, the second
     * friend-application page is requested at offset 20.
     */
    private val pageSize = 20

    // 邀请弹窗
    internal val inviteDialog by lazy {
        // Created on first use. A successful share calls inviteConfirm, which shows this same
        // dialog again.
        NewsInviteDialog("6-30", "邀请好友一起来咔嚓").apply {
            setOnShareSuccess {
                inviteConfirm(null, null)
            }
        }
    }

    /**
     * Both arguments are ignored. It calls loadPage with type 0, which reshows inviteDialog
     * without changing its type.
     */
    private fun inviteConfirm(count: String?, code: String?) {
        loadPage(contactOffset, pageSize, 0)
    }

    private var mParam1: String? = null

    /**
     * Lazy because requireActivity needs an attached fragment; the first access comes from
     * onViewCreated.
     */
    private val recommendAdapter by lazy {
        RecommendAdapter2(requireActivity())
    }
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            checkInviteHint(recyclerView)
            // 滑到底部时按 好友申请 -> 可能认识的人 -> 通讯录 的顺序加载下一页
            if (!recyclerView.canScrollVertically(1)) {
                // Check-then-set is enough here because scroll callbacks run on the main thread.
                // If no friend-application page exists yet, nothing is queried, but the flag stays
                // set until a handler clears it.
                if (loading.get()) return
                loading.set(true)
                val friendApplyValue = viewModel.getUserRelationPage().value
                if (friendApplyValue != null) {
                    if (friendApplyValue.hasMore) {
                        viewModel.queryApplyFriendUserList(friendApplyOffset, pageSize)
                    } else {
                        val recommendValue = viewModel.pageUserRecommendResult.value
                        if (recommendValue != null) {
                            if (recommendValue.hasMore) {
                                viewModel.queryPageUserRecommend(recommendOffset, pageSize, readingContacts)
                            } else {
                                // With contacts, the first unregistered page is requested if none
                                // has arrived yet. After that, more pages are requested only while
                                // hasMore is true.
                                if (readingContacts) {
                                    if (viewModel.unregisteredResult.value == null) {
                                        viewModel.queryUnregisteredByAddressBook(contactOffset, pageSize)
                                    } else {
                                        val unregisteredValue = viewModel.unregisteredResult.value
                                        if (unregisteredValue != null && unregisteredValue.hasMore) {
                                            viewModel.queryUnregisteredByAddressBook(contactOffset, pageSize)
                                        }
                                    }
                                } else {
                                    // Without contacts, this appends the same type-1 and type-2
                                    // pair that handleRecommendResult adds when recommendations
                                    // end. Because loading stays true afterwards, it is appended
                                    // at most once per reset.
                                    getAdapter().addData(listOf(
                                        RecommendAdapterBean(1),
                                        RecommendAdapterBean(2)
                                    ))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    private val mShareListener = object : ShareCallback {
        override fun onError(sharePlatForm: Int, shareType: Int, errorMessage: String) {
            Log2.debug("ShareManager", "onShareFailed sharePlatForm=>${sharePlatForm}||shareType=>${shareType}||failedMessage=>${errorMessage}")
            AppUtils.showToast(errorMessage)
        }

        override fun onCancel(sharePlatForm: Int, shareType: Int, message: String) {
            Log2.debug("ShareManager", "onCancleShare sharePlatForm=>${sharePlatForm}||shareType=>${shareType}||message=>${message}")
        }

        override fun onSuccess(sharePlatForm: Int, shareType: Int) {
            Log2.info("ShareManager", "onShareSuccess sharePlatForm=>${sharePlatForm}||shareType=>${shareType}")
            AppUtils.showToast("分享成功")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mParam1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = FragmentRecommendBinding.inflate(inflater)
        binding = b
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they detach with the view. A recreated view
     * immediately receives the latest value held by each LiveData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // LiveData 观察
        viewModel.resultText.observe(viewLifecycleOwner) { postLabelRefresh(it) }
        viewModel.addressBookUploaded.observe(viewLifecycleOwner) { onRefreshRequested(it) }
        viewModel.addFriendPageResult.observe(viewLifecycleOwner) { onAddFriendPageLoaded(it) }
        viewModel.getUserRelationPage().observe(viewLifecycleOwner) { onFriendApplyLoaded(it) }
        viewModel.pageUserRecommendResult.observe(viewLifecycleOwner) { handleRecommendResult(it) }
        viewModel.unregisteredResult.observe(viewLifecycleOwner) { handleAddressBookResult(it) }
        viewModel.applyFriendResult.observe(viewLifecycleOwner) { onApplySent(it) }
        viewModel.inviteResult.observe(viewLifecycleOwner) { onInviteSent(it) }
        viewModel.contactsLiveData.observe(viewLifecycleOwner) { onApplyAgreed(it) }
        viewModel.friendLiveData.observe(viewLifecycleOwner) { onApplyRejected(it) }

        // RecyclerView 设置
        binding.apply {
            // Zero durations make bulk appends and the full clear in onAddFriendPageLoaded show up
            // at once, without animation.
            recyclerView.itemAnimator?.apply {
                addDuration = 0
                removeDuration = 0
                moveDuration = 0
                changeDuration = 0
            }
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = getAdapter()
            recyclerView.addOnScrollListener(scrollListener)
            tips.visibility = View.GONE
            getAdapter().listener = RecommendItemListener(this@AddFriendFragment)
        }

        // Without the permission, the page loads without contacts and no request is made. With it,
        // checkContactsPermission finds it granted and reads contacts directly.
        if (!PermissionRequest.isGranted(requireActivity(), "android.permission.READ_CONTACTS")) {
            readingContacts = false
            viewModel.queryAddFriendPage()
        } else {
            checkContactsPermission()
        }

        // Opening this page resets the stored unread application count to 0. The event lets
        // subscribers refresh their badge state.
        KvStore.getInstance().putValue("friend_apply_unread", 0)
        EventBus.getDefault().post(RefreshFriendApplyMessageEvent())
    }

    /**
     * Visibility is also published to FriendRecommendFragment.sVisibleToUser. A reload resets all
     * three offsets, then queryAddFriendPage, whose handler clears the list and restarts the
     * chain.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FriendRecommendFragment.sVisibleToUser = isVisibleToUser
        // 第一次可见时不刷新，之后每次可见都从头重新加载
        if (isVisibleToUser) {
            if (hasBeenVisible) {
                recommendOffset = 0
                contactOffset = 0
                friendApplyOffset = 0
                viewModel.queryAddFriendPage()
            } else {
                hasBeenVisible = true
            }
        }
    }

    internal fun getAdapter(): RecommendAdapter2 {
        return recommendAdapter
    }

    /**
     * Does nothing unless the host is AddFriendActivity.
     */
    private fun showActivityTip(tip: String) {
        if (activity is AddFriendActivity) {
            (activity as AddFriendActivity).setTitleText(tip)
        }
    }

    /**
     * If the permission is missing, a rationale dialog is shown first. Its positive button reads
     * contacts, and its negative button does nothing, so the list is left as it is.
     */
    internal fun checkContactsPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.READ_CONTACTS)
            != PackageManager.PERMISSION_GRANTED) {
            val dialog = NormalPopDialog(
                "咔嚓想访问你的通讯录",
                "咔嚓上传你的联系方式只用于帮助寻找好友，你和你通讯录好友的联系方式将不会被存储或分享给任何人",
                "好", "不允许",
                {
                    readContacts()
                },
                {}
            )
            dialog.show(childFragmentManager)
        } else {
            readContacts()
        }
    }

    private fun readContacts() {
        val activity = activity ?: return
        // Set before the callback so that the denial path can reset it to false.
        readingContacts = true
        ContactsReadHelper.readContacts(
            activity,
            object : ContactsCallback {
                @SuppressLint("NotifyDataSetChanged")
                override fun onContactsLoaded(contactList: List<ContactsBean>) {
                    (this@AddFriendFragment.activity as? AddFriendActivity)?.hideEmptyView()
                    binding.recyclerView.visibility = View.VISIBLE
                    val contactRelationBeans = mutableListOf<ContactRelationBean>()
                    val name2phone = HashMap<String, ContactsBean>()
                    // 去掉空格和 +86 后按手机号去重
                    contactList.forEach { contactsBean ->
                        contactsBean.phone = contactsBean.phone.replace(" ", "").replace("+86", "")
                        // Deduplicates by normalized number and keeps the first contact. Entries
                        // "138 0000 0000" and "+8613800000000" collapse into one row.
                        if (name2phone[contactsBean.phone] == null) {
                            contactRelationBeans.add(ContactRelationBean(contactsBean, null))
                            name2phone[contactsBean.phone] = contactsBean
                        }
                    }
                    // Resets the recommendation and contact offsets (not the friend-application
                    // offset). The list is stored in the view model, where handleAddressBookResult
                    // later matches server hashes against phoneMd5.
                    recommendOffset = 0
                    contactOffset = 0
                    viewModel.contactRelations = contactRelationBeans
                    viewModel.uploadContacts()
                    getAdapter().notifyDataSetChanged()
                }

                @SuppressLint("SetTextI18n")
                override fun onPermissionDenied(deniedPermissions: MutableList<String>?, shouldShowRequestPermission: Boolean) {
                    // A denial falls back to the same contact-free load used when the permission
                    // is missing.
                    readingContacts = false
                    viewModel.queryAddFriendPage()
                }
            }
        )
    }

    // 根据列表位置切换页面标题
    private fun checkInviteHint(recyclerView: RecyclerView) {
        // Switches the activity title relative to the first type-1 row. With items [type 5, type
        // 1, ...], headerLabel is 1: first-visible positions 0 and 1 show "可能认识的人", and position 2
        // onward shows "邀请好友加入咔嚓". If there is no type-1 row, or it sits at position 0, the title
        // is left unchanged.
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val visiblePosition = layoutManager.findFirstVisibleItemPosition()
            val headerLabel = getAdapter().items.indexOfFirst { it.type == 1 }
            if (headerLabel > 0) {
                if (visiblePosition > headerLabel) {
                    showActivityTip("邀请好友加入咔嚓")
                } else {
                    showActivityTip("可能认识的人")
                }
            }
        }
    }

    /**
     * page and pageSize are ignored. On the main dispatcher, type 1 switches the dialog to type 2
     * before showing it; any other type shows it as configured.
     */
    internal fun loadPage(page: Int, pageSize: Int, type: Int) {
        CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch {
            if (type == 1) {
                inviteDialog.setType(2)
            }
            inviteDialog.show(childFragmentManager)
        }
    }

    private fun handleRecommendResult(result: QueryPageUserRecommendBean?) {
        val modifiedData = mutableListOf<RecommendAdapterBean>()
        if (result != null) {
            // The first page always starts with a type-4 row. A titled type-1 header is added only
            // when the page has users.
            if (recommendOffset == 0) {
                modifiedData.add(RecommendAdapterBean(4))
                if (result.data.size > 0) {
                    modifiedData.add(RecommendAdapterBean(1).apply { titleText = "可能认识的人" })
                }
            }
            result.data.forEach { item ->
                val itemBean = RecommendAdapterBean(0).apply {
                    avatar = item.avatar
                    desc = item.userRelationDTO.desc
                    name = item.nickname
                    userId = item.userId
                    // buttonText ends up as "添加" in both branches because of the assignment below.
                    // An already-applied user additionally gets applyButtonText "已申请".
                    if (item.userRelationDTO.friendApply) {
                        applyButtonText = "已申请"
                    } else {
                        buttonText = "添加"
                    }
                    showDelete = true
                    buttonText = "添加"
                    friendApply = item.userRelationDTO.friendApply
                    upperDesc = item.userRelationDTO.upperDesc
                    // 用通讯录中的名字做备注
                    val addFriendActivity = activity as? AddFriendActivity
                    val addFriendContactList = addFriendActivity?.getContactList()
                    if (addFriendContactList != null) {
                        addFriendContactList.forEach { relationBean ->
                            if (StringUtils.isEqual(item.md5Msg, relationBean.contactBean?.phoneMd5)) {
                                nameMack = relationBean.contactBean?.name
                            }
                        }
                    }
                }
                modifiedData.add(itemBean)
            }
            // Set before appending, so early returns below leave scroll paging blocked until the
            // next source's handler clears it.
            loading.set(true)
            getAdapter().addData(modifiedData)
            // An empty first page hands off straight to contacts, or, without contacts, to a lone
            // type-2 row. The title switches to the invite text in both cases.
            if (recommendOffset == 0 && result.data.size == 0) {
                if (readingContacts) {
                    viewModel.queryUnregisteredByAddressBook(contactOffset, pageSize)
                } else {
                    val addedData = mutableListOf<RecommendAdapterBean>()
                    addedData.add(RecommendAdapterBean(2))
                    getAdapter().addData(addedData)
                }
                showActivityTip("邀请好友加入咔嚓")
                return
            }
            // The last recommendation page triggers the same hand-off, but without contacts it
            // appends a type-1 and type-2 pair. recommendOffset is not advanced.
            if (!result.hasMore) {
                if (readingContacts) {
                    viewModel.queryUnregisteredByAddressBook(contactOffset, pageSize)
                } else {
                    val addedData = mutableListOf<RecommendAdapterBean>()
                    addedData.add(RecommendAdapterBean(1))
                    addedData.add(RecommendAdapterBean(2))
                    getAdapter().addData(addedData)
                }
                return
            }
            // For example, a full page with hasMore moves the offset from 0 to 20.
            recommendOffset += pageSize
        }
        // Reached for a null result or a page that still has more.
        loading.set(false)
    }

    private fun handleAddressBookResult(result: QueryUnregisterByAddressBook?) {
        val modifiedData = mutableListOf<RecommendAdapterBean>()
        if (result != null) {
            // The header row is added only on the first page, and only when that page has hashes.
            if (contactOffset == 0 && result.data.size > 0) {
                modifiedData.add(RecommendAdapterBean(1))
            }
            // 按手机号 md5 在通讯录中找到对应联系人
            result.data.forEach { phoneHash ->
                val contactRelationBean = viewModel.contactRelations.firstOrNull { relationBean ->
                    phoneHash == relationBean.contactBean?.phoneMd5
                }
                contactRelationBean?.let { bean ->
                    val itemBean = RecommendAdapterBean(0).apply {
                        phone = bean.contactBean?.phone
                        name = bean.contactBean?.name
                        avatar = bean.contactBean?.photo
                        desc = "邀请通讯录好友加入咔嚓"
                        buttonText = "邀请"
                        showDelete = false
                    }
                    modifiedData.add(itemBean)
                }
            }
            getAdapter().addData(modifiedData)
            // Tests the whole adapter, not just this page, so the empty state appears only when no
            // rows of any kind are present.
            if (getAdapter().getItemCount() == 0) {
                binding.emptyTips.visibility = View.VISIBLE
                // Plays the empty.pag asset once and hides the list.
                val file = PAGFile.Load(this@AddFriendFragment.requireActivity().assets, "empty.pag")
                binding.pagView.setComposition(file)
                binding.pagView.setRepeatCount(1)
                binding.pagView.play()
                binding.pagView.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                showActivityTip("")
            } else {
                binding.emptyTips.visibility = View.GONE
                binding.pagView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
            // Advances by pageSize even on the last page. The scroll listener checks hasMore
            // before asking again.
            contactOffset += pageSize
        }
        // Clears the gate so that scrolling can fetch further contact pages.
        loading.set(false)
    }

    private fun onApplySent(result: ApiResponseNonDataWareEntity?) {
        if (result != null && result.isSuccessful()) {
            Toast.makeText(requireContext(), "已申请", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onInviteSent(result: ApiResponseNonDataWareEntity?) {
        if (result != null && result.isSuccessful()) {
            Toast.makeText(requireContext(), "已邀请", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Missing item fields fall back to empty strings. The remark dialog's callback sends the
     * entered remark, the user id and its integer value as a string.
     */
    private fun onApplyAgreed(result: ApplyResultBean?) {
        if (result != null) {
            AppUtils.showToast("已同意")
            val applyText = result.itemBean?.applyText ?: ""
            val name = result.itemBean?.name ?: ""
            val avatar = result.itemBean?.avatar ?: ""
            // 同意后弹出备注弹窗
            val dialog = RemakePopDialog(
                applyText,
                name,
                avatar
            ) { remake, intValue ->
                val userId = result.itemBean?.userId ?: ""
                viewModel.addUserRemarkName(remake, userId, intValue.toString())
            }
            dialog.show(childFragmentManager)
        }
    }

    private fun onApplyRejected(result: ApplyResultBean?) {
        if (result != null) {
            AppUtils.showToast("已拒绝")
        }
    }

    /**
     * The userId argument is ignored; every resultText emission just posts a label refresh event.
     */
    private fun postLabelRefresh(userId: String) {
        EventBus.getDefault().post(FriendLabelRefreshEvent())
    }

    /**
     * Only a true value reloads the page. A false value is ignored.
     */
    private fun onRefreshRequested(refresh: Boolean) {
        if (refresh) {
            viewModel.queryAddFriendPage()
        }
    }

    /**
     * Replaces every row with one type-5 header whose text depends on hasFriend. It then restarts
     * the chain from the first friend-application page. The other two offsets keep their values.
     */
    private fun onAddFriendPageLoaded(result: QueryAddFriendPageBean?) {
        if (result != null) {
            val modifiedData = mutableListOf<RecommendAdapterBean>()
            val headerBean = RecommendAdapterBean(5)
            headerBean.hasFriendText = (if (result.hasFriend) "邀请好友一起来咔嚓" else "邀请第一个好友来咔嚓")
            modifiedData.add(headerBean)
            getAdapter().apply {
                this.items.clear()
                this.items.addAll(modifiedData)
                notifyDataSetChanged()
            }
            friendApplyOffset = 0
            viewModel.queryApplyFriendUserList(friendApplyOffset, pageSize)
        }
    }

    private fun onFriendApplyLoaded(result: UserRelationPageBean?) {
        val modifiedData = mutableListOf<RecommendAdapterBean>()
        if (result != null) {
            if (friendApplyOffset == 0) {
                val headerBean = RecommendAdapterBean(1).apply {
                    titleText = "好友申请"
                }
                modifiedData.add(headerBean)
            }
            result.data.forEach { user ->
                val itemBean = RecommendAdapterBean(3).apply {
                    name = user.nickname
                    userId = user.userId
                    avatar = user.avatar
                    applyText = user.userRelationDTO.applyText
                    commonFriend = user.commonFriend
                }
                modifiedData.add(itemBean)
            }
            loading.set(true)
            getAdapter().addData(modifiedData)
            // 第一页只有标题（没有好友申请）时直接加载推荐
            if (friendApplyOffset == 0 && modifiedData.size == 1) {
                viewModel.queryPageUserRecommend(recommendOffset, pageSize, readingContacts)
                return
            }
            // The last application page hands off to recommendations without advancing
            // friendApplyOffset.
            if (!result.hasMore) {
                viewModel.queryPageUserRecommend(recommendOffset, pageSize, readingContacts)
                return
            }
            // For example, a full page with more remaining moves the offset from 0 to 20.
            friendApplyOffset += pageSize
        }
        loading.set(false)
    }

    companion object {
        private val NULL_INSTANCE: AddFriendFragment? = null
        val FIRST_REMOVE = "frist_remove"
        /**
         * Built once, when the companion is first accessed, by appending the current user id to
         * FIRST_REMOVE. A user who logs in later does not change it.
         */
        internal val firstRemoveKey: String = buildString {
            append(FIRST_REMOVE)
            append(UserManager.getInstance().userId)
        }
    }
}
