/*
 * Shows the device's contacts as a list and lets the user send a friend request to contacts that
 * map to a user, or an invite to those that don't. On view creation it either shows an explanatory
 * dialog first or goes straight to requestContactPermission. That function's callback normalises
 * and de-duplicates phone numbers, stores them in the view model's contactList and asks for the
 * first page of relation data. Further pages are requested when the adapter reports a reached
 * position, and each result arrives through onContactListLoaded, which refreshes matching rows.
 * The fragment and its adapter share the view model's contactList, so any edit to it must be
 * followed by an adapter notification.
 */
package app.friend.recommend

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.device.PermissionDesc
import app.friend.adapter.RelationViewModelAdapter
import app.friend.recommend.viewmodel.ContactViewModel
import app.login.contacts.AllContactsReader
import app.login.contacts.ContactsCallback
import app.ui.binding.ListPanelBinding2
import app.util3.AppUtils
import app.util3.PermissionRequest
import com.dd.base.utils.PermissionDialog
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.friend.AddFriendActivity
import com.talvetra.biz.pop.friend.bean.ContactRelationBean
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.login.bean.ContactsBean
import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import kotlin.jvm.internal.Ref

class ContactFragment : Fragment() {
    private val viewModel: ContactViewModel by viewModels()
    /**
     * Forwards each position the adapter reports to loadContactPage, which is how later pages of
     * relation data are requested.
     */
    private val itemClickListener = object : RelationViewModelAdapter.PositionListener{
        override fun onReachedPosition(position: Int) {
            viewModel.loadContactPage(position)
        }
    }

    private val contactActionListener = object : RelationViewModelAdapter.ContactClickListener{
        // Handles three cases. A friend with a user id does nothing, and a user id without
        // friendship sends a friend request. No user id sends an invite by phone number. A tag
        // that is not a ContactRelationBean falls into the invite case with an empty phone.
        override fun onPrimaryClick(view: View) {
            val item = view.tag as? ContactRelationBean
            // Already a friend with a known user: nothing to do
            if (item?.relationBean?.userRelationDTO?.friend == true
                && !TextUtils.isEmpty(item.relationBean?.userId)) {
                return
            }
            if (!TextUtils.isEmpty(item?.relationBean?.userId)) {
                val user = item?.relationBean?.userId ?: ""
                // The greeting is "我是" followed by the login nickname; when there is no nickname
                // the message is empty.
                val msg = if (TextUtils.isEmpty(UserManager.getInstance().loginInfo?.nickname)) ""
                else "我是" + UserManager.getInstance().loginInfo?.nickname
                viewModel.applyFriend(user, msg, "5")
            } else {
                val user = item?.contactBean?.phone ?: ""
                viewModel.inviteUser(user)
            }
        }

        // Removal happens only on the confirm button; the cancel button just dismisses the dialog.
        override fun onSecondaryClick(view: View) {
            val adb = AlertDialog.Builder(context)
            adb.setTitle("删除")
            adb.setMessage("确认删除吗？")
            adb.setNegativeButton("取消") { di, _ -> di?.dismiss() }
            adb.setPositiveButton("确定"){
                di, _ -> di?.dismiss()
                    val item = view.tag as? ContactRelationBean
                item?.apply{ removeContactItem(this@apply) }
            }
            adb.show()
        }
    }

    /**
     * Lazy, so both listeners are attached before onViewCreated installs the adapter on the
     * RecyclerView.
     */
    private val adapter by lazy { RelationViewModelAdapter(viewModel).apply {
        positionListener = itemClickListener
        clickListener = contactActionListener
    }}

    private lateinit var binding: ListPanelBinding2

    /**
     * Looks in the visible range first and falls back to a scan of the whole list. Only the first
     * entry equal to the item is removed. Example: if rows 3 to 9 are visible and the item is at
     * index 5, it does removeAt(5) and then notifyItemRemoved(5).
     */
    private fun removeContactItem(item : ContactRelationBean){
        val adapter = adapter
        var position = -1
        (binding.discoverFriendContactRecyclerView.layoutManager as? LinearLayoutManager)?.apply {
            val first = findFirstVisibleItemPosition()
            val last = findLastVisibleItemPosition()
            // The first visible position is -1 when nothing is laid out, and this check then skips
            // the visible-range search.
            if(first in 0..last){
                for (i in first..last){
                    // The size check stops a visible index beyond the end of the list from
                    // throwing.
                    if (adapter.viewModel.contactList.size > i && adapter.viewModel.contactList[i] == item) {
                        position = i
                        break
                    }
                }
            }
        }
        if (position >= 0) {
            adapter.viewModel.contactList.removeAt(position)
            adapter.notifyItemRemoved(position)
        } else {
            for ((index, bean) in adapter.viewModel.contactList.withIndex()) {
                if (bean == item) {
                    adapter.viewModel.contactList.removeAt(index)
                    adapter.notifyItemRemoved(index)
                    break
                }
            }
        }
    }

    /**
     * Does nothing when the fragment has no activity. The callback here decides what the list
     * shows once the contacts read succeeds or is denied.
     */
    private fun requestContactPermission(){
        activity?.apply host@{
            val callback = object : ContactsCallback{
                @SuppressLint("SetTextI18n")
                override fun onPermissionDenied(permissions: MutableList<String>?, rational: Boolean) {
                    // On denial the list is hidden and the prompt text is shown in its place.
                    binding.discoverFriendContactRecyclerView.visibility = View.GONE
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.text = "授权通讯录\n发现好友一起玩"
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onContactsLoaded(contactList: List<ContactsBean>) {
                    (activity as? AddFriendActivity)?.hideEmptyView()
                    binding.discoverFriendContactRecyclerView.visibility = View.VISIBLE
                    binding.titleText.visibility = View.GONE

                    // Spaces and every "+86" are stripped, and only the first contact per stripped
                    // number is kept. For example, "+86 123 45" and "12345" both become "12345",
                    // so one row results. The phone field of each ContactsBean is overwritten in
                    // place.
                    val relationList = ArrayList<ContactRelationBean>()
                    val alreadyInclude = HashMap<String?, ContactsBean>()
                    contactList.forEach {
                        var phone = it.phone.replace(" ", "")
                        phone = phone.replace("+86", "")
                        it.phone = phone
                        if(alreadyInclude[phone] == null){
                            relationList.add(ContactRelationBean(it, null))
                            alreadyInclude[phone] = it
                        }
                    }
                    // The whole list is replaced, so a full data-set notification is used instead
                    // of per-item ones.
                    viewModel.contactList = relationList
                    adapter.notifyDataSetChanged()
                    // The first page is requested only when at least one contact was read.
                    if(contactList.isNotEmpty()){
                        viewModel.loadContactPage(0)
                    }
                }

            }
            // Holds the explanation dialog, if one is shown, for the permission result handler
            val dialogRef = Ref.ObjectRef<PermissionDialog?>()
            // The explanation dialog is shown only if the permission is not yet granted.
            if (!PermissionRequest.isGranted(this, Manifest.permission.READ_CONTACTS)) {
                dialogRef.element = PermissionDialog(this, PermissionDesc.PERMISSION_DESC_READ_CONTACTS).also { it.show() }
            }
            PermissionRequest(this).apply {
                addPermission(Manifest.permission.READ_CONTACTS)
                request(AllContactsReader(dialogRef, this@host, callback))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the layout is not attached here; the fragment attaches the
        // returned root.
        val view = inflater.inflate(R.layout.fragment_discover_friend_contact, null, false)
        binding = ListPanelBinding2.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All item animations are set to zero so removals and row refreshes update at once.
        binding.discoverFriendContactRecyclerView.itemAnimator?.addDuration = 0
        binding.discoverFriendContactRecyclerView.itemAnimator?.removeDuration = 0
        binding.discoverFriendContactRecyclerView.itemAnimator?.changeDuration = 0
        binding.discoverFriendContactRecyclerView.itemAnimator?.moveDuration = 0
        binding.discoverFriendContactRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.titleText.visibility = View.GONE
        binding.discoverFriendContactRecyclerView.adapter = adapter

        // Without the permission, a rationale dialog comes first: its negative button shows the
        // prompt text, and its positive button goes on to requestContactPermission.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            val adb = AlertDialog.Builder(context)
            adb.setTitle("POP想访问你的通讯录")
            adb.setMessage("POP上传你的联系方式只用于帮助寻找好友，你和你通讯录好友的联系方式将不会被存储或分享给任何人")
            adb.setNegativeButton("不允许", ::showContactsDeniedTip)
            adb.setPositiveButton("好", ::confirmContactPermission)
            adb.show()
        } else {
            requestContactPermission()
        }

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.contactListLiveData.observe(viewLifecycleOwner, ::onContactListLoaded)
        viewModel.applyResultLiveData.observe(viewLifecycleOwner, ::onApplySuccess)
        viewModel.inviteResultLiveData.observe(viewLifecycleOwner, ::onInviteSuccess)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onContactListLoaded(contactRelationList: List<ContactRelationBean>?){
        if(contactRelationList != null){
            val contactMap = HashMap<ContactsBean, UserRelationInfoDTO?>()
            for(item in contactRelationList){
                item.contactBean?.apply {
                    contactMap[this] = item.relationBean
                }
            }
            var position = 0
            var child : View
            for(i in 0 until binding.discoverFriendContactRecyclerView.childCount){
                child = binding.discoverFriendContactRecyclerView.getChildAt(i)
                // A row without a layout manager gets -1, which refreshContactItem ignores.
                position = binding.discoverFriendContactRecyclerView.layoutManager?.getPosition(child) ?: -1
                refreshContactItem(position, contactMap)
            }
            // Also refresh the item right after the last visible one
            position++
            refreshContactItem(position, contactMap)

            viewModel.apply {
                loading.set(false)
                // The offset advances by 20 after each non-null result, together with clearing the
                // loading flag.
                viewModel.pageOffset += 20
            }
        }else {
            viewModel.loading.set(false)
        }
    }

    /**
     * Ignores out-of-range positions. It notifies a row only when that row's contact has a
     * relation with a non-empty user id in this result, and it does not store the relation itself.
     */
    private fun refreshContactItem(position: Int, contactMap : HashMap<ContactsBean, UserRelationInfoDTO?>) {
        var updateContactBean: ContactsBean?
        var updateRelationBean: UserRelationInfoDTO?
        if (position in 0 until viewModel.contactList.size
        ) {
            updateContactBean = viewModel.contactList[position].contactBean
            updateRelationBean = contactMap[updateContactBean]
            if (updateRelationBean != null && !TextUtils.isEmpty(updateRelationBean.userId)
            ) {
                adapter.notifyItemChanged(position)
            }
        }
    }

    private fun onApplySuccess(result: ApiResponseNonDataWareEntity?){
        // A toast is shown only when the result is non-null.
        result?.apply { AppUtils.showToastText("申请成功") }
    }
    private fun onInviteSuccess(result: ApiResponseNonDataWareEntity?){
        result?.apply { AppUtils.showToastText("已邀请") }
    }

    /**
     * Shows the same prompt as the denial callback; the dialog arguments are unused and are there
     * to fit the click-listener signature.
     */
    private fun showContactsDeniedTip(di: DialogInterface?, i: Int){
        binding.discoverFriendContactRecyclerView.visibility = View.GONE
        binding.titleText.visibility = View.VISIBLE
        binding.titleText.text = "授权通讯录\n发现好友一起玩"
    }

    /**
     * The rationale dialog's positive button moves on to the actual permission request.
     */
    private fun confirmContactPermission(di: DialogInterface?, i: Int){
        requestContactPermission()
    }
}
