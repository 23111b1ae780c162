/*
 * Builds a friend-recommendation list that first pages through recommended users and then, once
 * those run out, pages through address-book contacts offered as invites. Queries go through the
 * activity-scoped RecommendViewModel. Its LiveData results come back to onRecommendLoaded and
 * onContactsLoaded, which turn them into RecommendAdapterBean rows and append them to the adapter:
 * type 0 rows are people, and types 1 and 2 are extra marker rows. The scroll listener asks for
 * the next page when the bottom is reached, guarded by isLoading, and the page and offset counters
 * advance by pageSize after each result. requestContacts reads the address book and stores it in
 * the view model, where contact results are matched back to names by phone hash.
 */
package app.friend.recommend

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dd.base.utils.PermissionDialog
import com.talvetra.biz.pop.friend.AddFriendActivity
import com.talvetra.biz.pop.friend.bean.ContactRelationBean
import com.talvetra.biz.pop.friend.bean.QueryPageUserRecommendBean
import com.talvetra.biz.pop.friend.bean.QueryUnregisterByAddressBook
import com.talvetra.biz.pop.friend.bean.RecommendAdapterBean
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.login.bean.ContactsBean
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import app.ui.binding.FragmentRecommendBinding
import app.friend.recommend.viewmodel.RecommendViewModel
import app.friend.adapter.RecommendAdapter
import app.login.contacts.AllContactsReader
import app.login.contacts.ContactsCallback
import app.dialog.NormalPopDialog
import app.device.PermissionDesc
import app.device.StringUtils
import app.util3.PermissionRequest
import kotlin.jvm.internal.Ref
import org.libpag.PAGFile
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 好友推荐
 */
class FriendRecommendFragment : Fragment() {
    /**
     * Set false at start when the permission is missing and when it is denied, and set true once
     * requestContacts starts. When true, contact pages load after the recommendations end; when
     * false, only marker rows are appended.
     */
    private var noContactsPermission: Boolean = false
    private lateinit var binding: FragmentRecommendBinding

    /**
     * Item offset for the recommendation query, not a page index: it starts at 0 and grows by
     * pageSize after each result that has more, e.g. 0, 20, 40.
     */
    private var page = 0
    /**
     * Item offset for the contacts query; it advances by pageSize after every non-null contacts
     * result, however many rows matched.
     */
    private var offset = 0
    /**
     * Lets setUserVisibleHint skip the reload the first time the fragment becomes visible and
     * reload from the start on later ones.
     */
    private var hasBeenVisible = false
    /**
     * Last results passed to the adapter, so values redelivered to a recreated view are not added
     * twice.
     */
    private var handledRecommend: QueryPageUserRecommendBean? = null
    private var handledContacts: QueryUnregisterByAddressBook? = null
    /**
     * Set while a page request is in flight so that bottom-of-list scroll events do not start a
     * second one; onRecommendLoaded has cases that leave it set.
     */
    private val isLoading = AtomicBoolean(false)
    private val pageSize = 20

    companion object {
        /**
         * Static copy of the latest setUserVisibleHint value, shared by every instance.
         */
        var sVisibleToUser: Boolean = false
        /**
         * Computed once, when the companion is first used, so it holds the user id current at that
         * moment.
         */
        val fristRemoveKey: String =
            StringBuilder().append("frist_remove").append(UserManager.getInstance().userId).toString()

    }

    /**
     * Created on first access in onViewCreated and kept by the fragment across view recreation, so
     * rows already added survive a new view.
     */
    val adapter by lazy {
        RecommendAdapter(requireActivity())
    }

    /**
     * Shared with the host activity, so its LiveData values outlive this fragment's view and are
     * redelivered to a new one.
     */
    val viewModel: RecommendViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val param1 = it.getString("param1")
            val param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRecommendBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A true value reloads recommendations from the current page value; requestContacts resets
        // page to 0 before uploading.
        viewModel.addressBookUploaded.observe(viewLifecycleOwner) { refresh ->
            onRefreshRequested(refresh)
        }
        // Identity check: only a new result object, or null, reaches onRecommendLoaded, and null
        // there only clears isLoading.
        viewModel.pageUserRecommendResult.observe(viewLifecycleOwner) { result ->
            if (result == null || result !== handledRecommend) {
                handledRecommend = result
                onRecommendLoaded(result)
            }
        }
        viewModel.unregisteredResult.observe(viewLifecycleOwner) { result ->
            if (result == null || result !== handledContacts) {
                handledContacts = result
                onContactsLoaded(result)
            }
        }

        viewModel.applyFriendResult.observe(viewLifecycleOwner) { result ->
            onInviteApplied(result)
        }

        viewModel.inviteResult.observe(viewLifecycleOwner) { result ->
            onInviteSent(result)
        }

        // Zero durations make row inserts, removals and changes show immediately without
        // animation.
        binding.recyclerView.itemAnimator?.changeDuration = 0L
        binding.recyclerView.itemAnimator?.removeDuration = 0L
        binding.recyclerView.itemAnimator?.addDuration = 0L
        binding.recyclerView.itemAnimator?.moveDuration = 0L

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(scrollListener)

        // Row actions from the adapter go to a RecommendActionHandler bound to this fragment.
        adapter.listener = RecommendActionHandler(this)


        // When PermissionRequest reports no contacts permission, only recommendations are loaded;
        // otherwise checkContactsPermission leads to requestContacts, which reads the address book
        // first.
        if (!PermissionRequest.hasPermission(requireActivity(), Manifest.permission.READ_CONTACTS)) {
            noContactsPermission = false
            viewModel.queryPageUserRecommend(page, pageSize, noContactsPermission)
        } else {
            checkContactsPermission()
        }
    }

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Runs on every scroll event, before the bottom check.
            showHintForPosition(recyclerView)

            // canScrollVertically(1) is false once the list cannot move further down, meaning the
            // last row is showing.
            if (!recyclerView.canScrollVertically(1)) {
                if (isLoading.get()) {
                    return
                }

                // Set before a request is chosen and cleared by the result handlers; if no
                // recommendation result exists yet, it stays set.
                isLoading.set(true)

                viewModel.pageUserRecommendResult.value?.let { result ->
                    if (result.hasMore) {
                        viewModel.queryPageUserRecommend(page, pageSize, noContactsPermission)
                    } else {
                        // Recommendations are exhausted. With contacts in use, fetch the first
                        // contacts page, or the next one if more remain; otherwise append the two
                        // marker rows.
                        if (noContactsPermission) {
                            if (viewModel.unregisteredResult.value == null) {
                                viewModel.queryUnregisteredByAddressBook(offset, pageSize)
                            } else {
                                viewModel.unregisteredResult.value?.let { result ->
                                    if (result.hasMore) {
                                        viewModel.queryUnregisteredByAddressBook(offset, pageSize)
                                    }
                                }
                            }
                        } else {
                            val infoList = ArrayList<RecommendAdapterBean>()
                            infoList.add(RecommendAdapterBean(1))
                            infoList.add(RecommendAdapterBean(2))
                            adapter.addItems(infoList)
                        }
                    }
                }
            }
        }
    }

    // Switches the title once the list has scrolled past the first type-1 item
    private fun showHintForPosition(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val position = layoutManager.findFirstVisibleItemPosition()
            // Position of the first type-1 marker row, or -1 if there is none.
            val index = adapter.items.indexOfFirst { it.type == 1 }
            // An index of 0 or -1 leaves the title unchanged. Example: with the marker at 5, a
            // first visible row of 6 shows the invite title and a first visible row of 3 shows the
            // other.
            if (index > 0) {
                if (position > index) {
                    showTip("邀请好友加入咔嚓")
                } else {
                    showTip("可能认识的人")
                }
            }
        }
    }

    private fun showTip(tip: String) {
        // Only has an effect when the fragment is hosted by AddFriendActivity.
        if (activity is AddFriendActivity) {
            (activity as AddFriendActivity).setTitleText(tip)
        }
    }

    /**
     * Turns a page of contact phone hashes into invite rows, keeping only hashes found in
     * viewModel.contactRelations, and switches to the empty view when the adapter ends up with no
     * rows.
     */
    private fun onContactsLoaded(result: QueryUnregisterByAddressBook?) {
        val infoList = ArrayList<RecommendAdapterBean>()
        result?.let {
            // On the first contacts page, a type-1 marker separates the two sections when both the
            // recommendations and the contacts returned data.
            if (offset == 0 && viewModel.pageUserRecommendResult.value != null) {
                viewModel.pageUserRecommendResult.value?.let { recommend ->
                    if (recommend.data.size > 0 && result.data.size > 0) {
                        infoList.add(RecommendAdapterBean(1))
                    }
                }
            }
            for (item in result.data) {
                var bean: ContactRelationBean? = null
                // Linear search for each hash, so the cost grows with hashes times contacts;
                // hashes without a matching contact are dropped.
                for (relationBean in viewModel.contactRelations) {
                    if (item == relationBean.contactBean?.phoneMd5) {
                        bean = relationBean
                        break
                    }
                }
                bean?.let {
                    val info = RecommendAdapterBean(0)
                    info.phone = it.contactBean?.phone
                    info.name = it.contactBean?.name
                    info.avatar = it.contactBean?.photo
                    info.desc = "邀请通讯录好友加入咔嚓"
                    info.buttonText = "邀请"
                    info.showDelete = false
                    infoList.add(info)
                }
            }
            adapter.addItems(infoList)
            // Checks the whole adapter, not just this page, so the empty state appears only when
            // the adapter holds no rows at all.
            if (adapter.itemCount == 0) {
                binding.tips.visibility = View.VISIBLE
                // The empty animation is loaded from assets and played once.
                val file = PAGFile.Load(requireActivity().assets, "empty.pag")
                binding.pagView.setComposition(file)
                binding.pagView.setRepeatCount(1)
                binding.pagView.play()
                binding.pagView.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                showTip("")
            } else {
                binding.tips.visibility = View.GONE
                binding.pagView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }

            // Advances even if every hash on this page was dropped, so the next request asks for
            // the following slice.
            offset += pageSize
        }
        // Also runs for null results, so scrolling can trigger the next load.
        isLoading.set(false)
    }

    private fun onInviteApplied(result: ApiResponseNonDataWareEntity?) {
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
     * A rationale dialog appears first when the permission is not granted; confirming calls
     * requestContacts, and declining only closes the dialog.
     */
    private fun checkContactsPermission() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            val dialog = NormalPopDialog(
                "咔嚓想访问你的通讯录",
                "咔嚓上传你的联系方式只用于帮助寻找好友，你和你通讯录好友的联系方式将不会被存储或分享给任何人",
                "好",
                "不允许",
                {
                    requestContacts()
                },
                {}
            )
            dialog.show(childFragmentManager)
        } else {
            requestContacts()
        }
    }

    /**
     * Builds type-0 rows from recommended users, replaces the list on the first page and appends
     * to it on later ones, then decides whether to start the contacts section.
     */
    private fun onRecommendLoaded(result: QueryPageUserRecommendBean?) {
        val infoList = ArrayList<RecommendAdapterBean>()
        result?.let {
            for (item in result.data) {
                val info = RecommendAdapterBean(0)
                info.avatar = item.avatar
                info.desc = item.userRelationDTO.desc
                info.name = item.nickname
                info.userId = item.userId
                if (item.userRelationDTO.friendApply) {
                    info.applyButtonText = "已申请"
                } else {
                    info.buttonText = "添加"
                }
                info.showDelete = true
                info.buttonText = "添加"
                info.friendApply = item.userRelationDTO.friendApply
                info.upperDesc = item.userRelationDTO.upperDesc

                // When hosted by AddFriendActivity, a contact whose phone hash equals the user's
                // md5Msg supplies nameMack; the loop does not stop, so the last match wins.
                val addFriendActivity = activity as? AddFriendActivity
                val contacts = addFriendActivity?.getContactList()
                contacts?.let {
                    for (contact in contacts) {
                        if (StringUtils.isEqual(item.md5Msg, contact.contactBean?.phoneMd5)) {
                            info.nameMack = contact.contactBean?.name
                        }
                    }
                }

                infoList.add(info)
            }

            // Stays set through the two early returns below, which end recommendation paging;
            // onContactsLoaded clears it when contacts are queried.
            isLoading.set(true)

            // page 0 means a fresh load, so the old rows are replaced and the whole list is
            // redrawn.
            if (page == 0) {
                adapter.items.clear()
                adapter.items.addAll(infoList)
                adapter.notifyDataSetChanged()
            } else {
                adapter.addItems(infoList)
            }

            // No recommendations at all: go straight to contacts or, without them, add only a
            // type-2 row, and show the invite title.
            if (page == 0 && infoList.size == 0) {
                if (noContactsPermission) {
                    viewModel.queryUnregisteredByAddressBook(offset, pageSize)
                } else {
                    val infoList = ArrayList<RecommendAdapterBean>()
                    infoList.add(RecommendAdapterBean(2))
                    adapter.addItems(infoList)
                }
                showTip("邀请好友加入咔嚓")
                return
            }

            // Last recommendation page: start contacts at the current offset, or append the type-1
            // and type-2 marker rows.
            if (!result.hasMore) {
                if (noContactsPermission) {
                    viewModel.queryUnregisteredByAddressBook(offset, pageSize)
                } else {
                    val infoList = ArrayList<RecommendAdapterBean>()
                    infoList.add(RecommendAdapterBean(1))
                    infoList.add(RecommendAdapterBean(2))
                    adapter.addItems(infoList)
                }
                return
            }

            // Example: 20 users with more to come move page from 0 to 20 for the next
            // scroll-triggered request.
            page += pageSize
        }
        isLoading.set(false)
    }

    private fun onRefreshRequested(refresh: Boolean) {
        if (refresh) {
            viewModel.queryPageUserRecommend(page, pageSize, noContactsPermission)
        }
    }

    /**
     * Runs only while attached to an activity; noContactsPermission is set before asking, so
     * contacts paging stays on unless the permission is denied.
     */
    fun requestContacts() {
        activity?.let { mainActivity ->
            noContactsPermission = true
            val callback = object : ContactsCallback {
                @SuppressLint("SetTextI18n")
                override fun onPermissionDenied(permissions: MutableList<String>?, isPermanentlyDenied: Boolean) {
                    // Denied: fall back to recommendations only.
                    noContactsPermission = false
                    viewModel.queryPageUserRecommend(page, pageSize, noContactsPermission)
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onContactsLoaded(contactList: List<ContactsBean>) {
                    val addFriendActivity = activity as? AddFriendActivity
                    addFriendActivity?.hideEmptyView()
                    binding.recyclerView.visibility = View.VISIBLE

                    val list = ArrayList<ContactRelationBean>()
                    val map = HashMap<String, ContactsBean>()
                    for (bean in contactList) {
                        // Removes every space and every "+86" in the number, changing the bean
                        // itself; the map keeps the first contact for each normalized number, so
                        // later duplicates are dropped.
                        bean.phone = bean.phone.replace(" ", "").replace("+86", "")
                        if (map[bean.phone] == null) {
                            list.add(ContactRelationBean(bean, null))
                            map[bean.phone] = bean
                        }
                    }
                    // Paging restarts so that the next recommendation and contacts queries begin
                    // from the top.
                    page = 0
                    offset = 0
                    // onContactsLoaded looks up returned phone hashes in this list.
                    viewModel.contactRelations = list
                    viewModel.uploadContacts()
                    adapter.notifyDataSetChanged()
                }
            }

            // A mutable holder, so the rationale dialog, created only when the permission is
            // missing, can be handed to AllContactsReader along with the callback.
            val permissionDialog = Ref.ObjectRef<PermissionDialog?>()
            val hasPermission = PermissionRequest.hasPermission(mainActivity, Manifest.permission.READ_CONTACTS)
            if (!hasPermission) {
                permissionDialog.element = PermissionDialog(mainActivity, PermissionDesc.PERMISSION_DESC_READ_CONTACTS)
                permissionDialog.element?.show()
            }

            val permissionRequest = PermissionRequest(mainActivity)
            permissionRequest.addPermission(Manifest.permission.READ_CONTACTS)

            permissionRequest.setCallback(AllContactsReader(permissionDialog, mainActivity, callback))
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        sVisibleToUser = isVisibleToUser

        // Each visible transition after the first reloads recommendations from offset 0, which
        // onRecommendLoaded treats as replacing the list.
        if (isVisibleToUser) {
            if (hasBeenVisible) {
                page = 0
                offset = 0
                viewModel.queryPageUserRecommend(page, pageSize, noContactsPermission)
            } else {
                hasBeenVisible = true
            }
        }
    }
}
