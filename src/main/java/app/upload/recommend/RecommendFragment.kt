/*
 * Builds the friend list shown during an upload, where the user picks recipients, and submits the
 * upload with the typed description. Data comes in through LiveData on the activity-scoped
 * UpLoadRecommendViewModel. Followed relations load first, then user recommendations, then
 * unregistered address-book contacts if contacts were read. Each observer appends to the one
 * RecommendAdapter, then either advances its own offset or starts the next query in that chain.
 * The scroll listener asks for the next page at the list bottom, and the shared loading flag,
 * which the observers reset, stops it from asking twice.
 */
package app.upload.recommend

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppSettings
import app.device.PermissionDesc
import app.device.StringUtils
import app.dialog.InviteFriendDialog
import app.dialog.NormalPopDialog
import app.dialog.UploadSuccessDialog
import app.login.contacts.AllContactsReader
import app.login.contacts.ContactsCallback
import d.a.d.a.media.MediaRouter
import app.storage.KvStore
import app.ui.binding.FragmentRecommendBinding
import app.util3.AppUtils
import app.util3.PermissionRequest
import com.dd.base.utils.PermissionDialog
import com.google.gson.Gson
import com.talvetra.biz.pop.friend.AddFriendActivity
import com.talvetra.biz.pop.friend.bean.ContactRelationBean
import com.talvetra.biz.pop.friend.bean.QueryPageUserRecommendBean
import com.talvetra.biz.pop.friend.bean.QueryPageUserRecommendItem
import com.talvetra.biz.pop.friend.bean.QueryUnregisterByAddressBook
import com.talvetra.biz.pop.friend.bean.RecommendAdapterBean
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.login.bean.ContactsBean
import com.talvetra.biz.pop.profile.feed.bean.UserRelationInfoDTO
import com.talvetra.biz.pop.profile.feed.bean.UserRelationPageBean
import com.talvetra.biz.pop.upload.UpLoadActivity
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * 上传时用的，选择推荐的好友
 */
class RecommendFragment : Fragment() {

  lateinit var binding: FragmentRecommendBinding
  val viewModel: UpLoadRecommendViewModel by activityViewModels()

  /**
   * Set by the scroll listener before a page request and cleared by the observer that ends that
   * load; while it is true, reaching the bottom starts no further request.
   */
  private val loading: AtomicBoolean = AtomicBoolean(false)
  private val handler = Handler(Looper.getMainLooper())
  /**
   * Page size for every paged query; each offset grows by this amount after a page that reports
   * more data, so pages go 0, 20, 40 and so on.
   */
  private val pageSize = 20
  /**
   * True only after readContacts starts, and false again if permission is denied; it decides
   * whether the contact stage follows the recommendations.
   */
  private var useAddressBook = false
  /**
   * Next offsets for recommendations, unregistered contacts and relations; readContacts resets all
   * three to 0.
   */
  private var recommendOffset = 0
  private var contactOffset = 0
  private var relationOffset = 0

  /**
   * Lazy because it needs requireActivity(); it is first touched in onViewCreated, after the
   * fragment is attached.
   */
  private val adapter: RecommendAdapter by lazy {
    RecommendAdapter(requireActivity(), viewModel.pageIndex)
  }

  /**
   * Created once and shown only when the first relations page comes back empty; confirming it runs
   * CloseActivityAction for this fragment.
   */
  private val dialog: InviteFriendDialog by lazy {
    InviteFriendDialog().apply {
      onConfirm = CloseActivityAction(this@RecommendFragment)
    }
  }

  /**
   * Loads in stages: more relations while that response has more; otherwise more recommendations;
   * otherwise contacts if the address book is in use; otherwise the closing type-1 and type-2
   * beans.
   */
  private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      // The title is updated on every scroll event, before the bottom check.
      updateScrollTitle(recyclerView)
      // canScrollVertically(1) is false only when the list cannot move further down, meaning the
      // user is at the bottom.
      if (!recyclerView.canScrollVertically(1)) {
        if (loading.get()) {
          return
        }
        loading.set(true)
        val relationPageBean = viewModel.userRelationLiveData.value
        if (relationPageBean != null && relationPageBean.hasMore) {
          viewModel.queryApplyFriendUserList(relationOffset, pageSize)
          return
        }
        val pageUserRecommendBean = viewModel.recommendResult.value
        if (pageUserRecommendBean != null) {
          if (pageUserRecommendBean.hasMore) {
            viewModel.queryPageUserRecommend(recommendOffset, pageSize, useAddressBook)
          } else {
            // 列表没有更多，如果有通讯录读通讯录，如果没有通讯录，直接加载全部的empty
            if (useAddressBook) {
              // No contacts page yet, so the first one is requested at contactOffset, which is 0
              // after readContacts.
              if (viewModel.unregisterResult.value == null) {
                viewModel.queryUnregisterByAddressBook(contactOffset, pageSize)
              } else {
                if (viewModel.unregisterResult.value != null
                  && viewModel.unregisterResult.value!!.hasMore
                ) {
                  viewModel.queryUnregisterByAddressBook(contactOffset, pageSize)
                }
              }
            } else {
              // Nothing is queried in this branch, so loading stays true and later bottom hits
              // return early instead of appending these beans again.
              adapter.appendData(arrayListOf(RecommendAdapterBean(1), RecommendAdapterBean(2)))
            }
          }
        }
      }
    }
  }

  // 更新页面标题
  private fun updateScrollTitle(recyclerView: RecyclerView){
    // The titles follow where the type-4 and type-1 beans sit relative to the first visible row.
    // Example: type 4 at 5, type 1 at 30 and first visible row 10 gives 可能认识的人; first visible row
    // 40 gives 邀请好友加入咔嚓; first visible row 3 gives 咔嚓好友.
    if (recyclerView.layoutManager is LinearLayoutManager) {
      val firstVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
      val recommndPosition = adapter.indexOfType(1)
      val recommendListPosition = adapter.indexOfType(4)
      // A position of 0 or a negative result from indexOfType counts as absent here. If the first
      // visible row equals a marker position, no branch matches and the title stays as it was.
      if (recommendListPosition > 0){
        if ((recommndPosition < 0 || firstVisibleItemPosition < recommndPosition) && firstVisibleItemPosition > recommendListPosition){
          setTitle("可能认识的人")
        }
        if (recommndPosition > 0 && firstVisibleItemPosition > recommndPosition){
          setTitle("邀请好友加入咔嚓")
        }
        if (firstVisibleItemPosition < recommendListPosition){
          setTitle("咔嚓好友")
        }
      } else {
        if (recommndPosition > 0 ){
          if (firstVisibleItemPosition > recommndPosition){
            setTitle("邀请好友加入咔嚓")
          } else {
            setTitle("咔嚓好友")
          }
        }
      }

    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      it.getString("param1")
      it.getString("param2")
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentRecommendBinding.inflate(inflater)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // 关注的人返回
    viewModel.userRelationLiveData.observe(viewLifecycleOwner, onRelationsLoaded())
    // 是否使用通讯录
    viewModel.addressBookResult.observe(viewLifecycleOwner, onAddressBookToggled())
    // 推荐
    viewModel.recommendResult.observe(viewLifecycleOwner, onRecommendLoaded())
    // 通讯录加入
    viewModel.unregisterResult.observe(viewLifecycleOwner, onContactsLoaded())
    // 申请好友
    viewModel.applyFriendResult.observe(viewLifecycleOwner, onApplySent())
    // 邀请好友
    viewModel.applyFriendPageResult.observe(viewLifecycleOwner, onConfirmInvite())
    // Zero durations make appended pages and full rebinds appear without item animations.
    binding.recyclerView.itemAnimator?.addDuration = 0
    binding.recyclerView.itemAnimator?.removeDuration = 0
    binding.recyclerView.itemAnimator?.changeDuration = 0
    binding.recyclerView.itemAnimator?.moveDuration = 0
    binding.recyclerView.layoutManager = LinearLayoutManager(context)
    binding.recyclerView.adapter = adapter
    binding.recyclerView.addOnScrollListener(scrollListener)
    binding.uploadBottomText.setOnClickListener {onSubmitClick(it)}
    adapter.listener = RecommendListener(this)
    // If READ_CONTACTS is not granted, only the relations chain runs, without the address book. If
    // it is already granted, requestContactsPermission finds it granted and goes straight to
    // readContacts.
    if (!PermissionRequest.hasPermission(requireActivity(), Manifest.permission.READ_CONTACTS)) {
      useAddressBook = false
      viewModel.queryApplyFriendUserList(relationOffset, pageSize)
    } else {
      requestContactsPermission()
    }
  }

  private fun requestContactsPermission() {
    val hasPermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
    if (!hasPermission) {
      // An explanation dialog comes first, and contacts are read only if the user confirms;
      // cancelling leaves no query running.
      val dialog = NormalPopDialog(title = "咔嚓想访问你的通讯录",
        info = "咔嚓上传你的联系方式只用于帮助寻找好友，你和你通讯录好友的联系方式将不会被存储或分享给任何人",
        confirmString = "好",
        cancalString = "不允许",
        onConfirm = { readContacts() }
      )
      dialog.show(childFragmentManager)
    } else {
      readContacts()
    }
  }

  private fun onSubmitClick(view: View){
    val uploadContext = viewModel
    val desc = binding.picdesc.text.toString()
    val selected = uploadContext.selectedRecommends.value
    // Nothing happens unless at least one recommendation is selected.
    if (selected.isNullOrEmpty()) return
    // The submit text is swapped for a progress indicator until the upload calls one of the two
    // lambdas below.
    binding.uploadBottomText.visibility = View.INVISIBLE
    binding.uploadBottomTextProgress.visibility = View.VISIBLE
    // On success the bottom bar is hidden. If the stored KEY_HAS_SHOW_PERMISSION flag is true, the
    // activity finishes with a toast and navigates to news when the view model has no more.
    // Otherwise UploadSuccessDialog is shown.
    val callback: () -> Unit = {
      binding.uploadBottom.visibility = View.GONE
      if(KvStore.getInstance().getBoolean(AppSettings.KEY_HAS_SHOW_PERMISSION, false)){
        activity?.finish()
        if (!viewModel.hasMore){
          MediaRouter.navigateNews(uploadComplete = true)
        }
        AppUtils.showToastText("已上传，好友通过后即可展示你上传的内容")
      } else {
        val uploadSuccessDialog = UploadSuccessDialog(FinishUploadAction(this@RecommendFragment))
        uploadSuccessDialog.show(childFragmentManager)
      }

    }
    uploadContext.selectedRecommends.value?.let {
      if(it.isNotEmpty()){
        // Runs in the activity-scoped view model's scope rather than the fragment's. The trailing
        // lambda restores the submit text and hides the progress indicator whenever
        // uploadShareList calls it.
        uploadContext.viewModelScope.launch{
          uploadShareList(uploadContext, desc, callback) {
            binding.uploadBottomText.visibility = View.VISIBLE
            binding.uploadBottomTextProgress.visibility = View.INVISIBLE
          }
        }
      }
    }
  }

  /**
   * Turns relations into type-0 beans with friendType 1. The remark name is used when it is not
   * empty, otherwise the nickname.
   */
  private fun onRelationsLoaded() = Observer<UserRelationPageBean?> { response ->
    val relations: MutableList<RecommendAdapterBean> = mutableListOf()
    if(response != null) {
      for (relation: UserRelationInfoDTO in response.data) {
        val bean : RecommendAdapterBean = RecommendAdapterBean(0)
        bean.avatar = relation.avatar
        bean.desc = relation.userRelationDTO.desc
        bean.name = if (StringUtils.isNotEmpty(relation.userRelationDTO.remarkName))
          relation.userRelationDTO.remarkName else relation.nickname
        bean.userId = relation.userId
        bean.friendType = 1
        relations.add(bean)
      }
      loading.set(true)
      // The first page replaces the adapter contents, so a reload from offset 0 after reading
      // contacts does not duplicate rows; later pages are appended.
      if (relationOffset == 0) {
        adapter.mData.clear()
        adapter.mData.addAll(relations)
        adapter.notifyDataSetChanged()
      } else {
        adapter.appendData(relations)
      }
      // An empty first page adds a type-3 bean, moves on to recommendations and shows the invite
      // dialog. loading stays true until the recommendation observer clears it.
      if (relationOffset == 0 && relations.size == 0) {
        adapter.appendData(arrayListOf(RecommendAdapterBean(3)))
        viewModel.queryPageUserRecommend(recommendOffset, pageSize, useAddressBook)
        dialog.show(childFragmentManager)
        return@Observer
      }
      // This is the last relations page, so recommendations start from recommendOffset and
      // relationOffset stays where it is.
      if (!response.hasMore) {
        viewModel.queryPageUserRecommend(recommendOffset, pageSize, useAddressBook)
        return@Observer
      }
      relationOffset += pageSize
    }
    loading.set(false)
  }

  /**
   * When addressBookResult becomes true, relations are fetched again at the current
   * relationOffset. That is 0 after readContacts, so onRelationsLoaded replaces the list.
   */
  private fun onAddressBookToggled() = Observer<Boolean?> {
    if (it == true) {
      viewModel.queryApplyFriendUserList(relationOffset, pageSize)
    }
  }

  /**
   * Converts recommendations into type-0 beans with friendType 2. A non-empty first page is
   * preceded by one type-4 bean, which updateScrollTitle uses as a position marker.
   */
  private fun onRecommendLoaded() = Observer<QueryPageUserRecommendBean?> { response ->
    val recommends: MutableList<RecommendAdapterBean> = mutableListOf()
    if (response != null) {
      if (recommendOffset == 0) {
        if (response.data.size > 0) {
          recommends.add(RecommendAdapterBean(4))
        }
      }
      for (relation: QueryPageUserRecommendItem in response.data) {
        val bean = RecommendAdapterBean(0)
        bean.avatar = relation.avatar
        bean.desc = relation.userRelationDTO.desc
        bean.name = relation.nickname
        bean.userId = relation.userId
        bean.friendType = 2
        bean.friendApply = relation.userRelationDTO.friendApply
        // Each item is matched against the host AddFriendActivity's contacts by phone hash. When
        // several contacts match, the last one sets nameMack; with another host activity nothing
        // is matched.
        for (contact in (activity as? AddFriendActivity)?.getContactList() ?: mutableListOf()) {
          if (StringUtils.isEqual(relation.md5Msg, contact.contactBean?.phoneMd5)) {
            bean.nameMack = contact.contactBean?.name
          }
        }
        recommends.add(bean)
      }
      loading.set(true)
      adapter.appendData(recommends)
      // A first page with no data, or the final page, hands over to the contact stage when the
      // address book is in use. Otherwise it closes the list with the type-1 and type-2 beans.
      if (recommendOffset == 0 && recommends.size == 0) {
        if (useAddressBook) {
          viewModel.queryUnregisterByAddressBook(contactOffset, pageSize)
        } else {
          adapter.appendData(
            arrayListOf(
              RecommendAdapterBean(1),
              RecommendAdapterBean(2)
            )
          )
        }

        return@Observer
      }
      if (!response.hasMore) {
        if (useAddressBook) {
          viewModel.queryUnregisterByAddressBook(contactOffset, pageSize)
        } else {
          adapter.appendData(
            arrayListOf(
              RecommendAdapterBean(1),
              RecommendAdapterBean(2)
            )
          )
        }
        return@Observer
      }
      recommendOffset += pageSize
    }
    loading.set(false)
  }

  /**
   * Each returned hash is looked up by phoneMd5 in viewModel.contactList, and hashes with no local
   * match are dropped. The first page starts with a type-1 bean.
   */
  private fun onContactsLoaded() = Observer<QueryUnregisterByAddressBook?> { response ->
    val contacts: MutableList<RecommendAdapterBean> = mutableListOf()
    if(response != null) {
      if (contactOffset == 0) {
        contacts.add(RecommendAdapterBean(1))
      }
      for (contact: String in response.data) {
        viewModel.contactList.firstOrNull { contact == it.contactBean?.phoneMd5 }?.let {
          val bean = RecommendAdapterBean(0)
          bean.phone = it.contactBean?.phone
          bean.name = it.contactBean?.name
          bean.avatar = it.contactBean?.photo
          bean.desc = "邀请通讯录好友加入咔嚓"
          bean.buttonText = "邀请"
          bean.showDelete = false
          bean.friendType = 3
          contacts.add(bean)
        }
      }
      adapter.appendData(contacts)
      // The offset grows even on the last page; the scroll listener checks hasMore before asking
      // again.
      contactOffset += pageSize
    }
    loading.set(false)
  }

  /**
   * A null or unsuccessful result shows nothing; only a successful apply shows the toast.
   */
  private fun onApplySent() = Observer<ApiResponseNonDataWareEntity?> { response ->
    if (response == null) return@Observer
    if (!response.isSuccessful) return@Observer
    Toast.makeText(requireContext(), "已申请", Toast.LENGTH_SHORT).show()
  }

  private fun onConfirmInvite() = Observer<ApiResponseNonDataWareEntity?> { response ->
    if (response == null) return@Observer
    if (!response.isSuccessful) return@Observer
    Toast.makeText(requireContext(), "已邀请", Toast.LENGTH_SHORT).show()
  }

  fun finishPage() {
    activity?.finish()
  }

  // 设置页头
  fun setTitle(title: String) {
    // Does nothing unless the host is UpLoadActivity, whose nameText shows the title.
    if (activity is UpLoadActivity){
      (activity as UpLoadActivity).binding.nameText.text = title
    }
  }


  // 读取通讯录
  private fun readContacts() {
    activity?.let {
      // Set before the permission flow so a denial can switch it back and fall back to
      // recommendations without contacts.
      useAddressBook = true
      val address = object :ContactsCallback{
        @SuppressLint("SetTextI18n")
        override fun onPermissionDenied(permissions: MutableList<String>?, hasRequested: Boolean) {
          useAddressBook = false
          val contactContext = viewModel
          contactContext.queryPageUserRecommend(recommendOffset, pageSize, useAddressBook)
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onContactsLoaded(list: List<ContactsBean>) {
          if (activity is AddFriendActivity) (activity as AddFriendActivity).hideEmptyView()
          binding.recyclerView.visibility = View.VISIBLE
          val contactList: MutableList<ContactRelationBean> = mutableListOf()
          val map: MutableMap<String?, ContactsBean> = mutableMapOf()
          // Phones are normalized by removing spaces and "+86", so "+86 12 34" becomes "1234". The
          // map keeps only the first contact for each normalized phone.
          list.forEach { bean ->
            bean.phone = bean.phone.replace(" ", "")
              .replace("+86", "")
            // 联系人过滤
            map[bean.phone] ?: run {
              contactList.add(ContactRelationBean(bean, null))
              map[bean.phone] = bean
            }
          }

          // All offsets go back to 0 so the next pages start from the beginning, now with
          // address-book data.
          recommendOffset = 0
          relationOffset = 0
          contactOffset = 0
          viewModel.contactList = contactList
          val contactContext = viewModel
          val newList: MutableList<String> = mutableListOf()
          contactContext.contactList.forEach { bean ->
            newList.add(bean.contactBean?.phone?.replace(" ", "")
              ?.replace("+86", "") ?: "")
          }
          // Sorting before hashing makes the stored MD5 independent of contact order. The key is
          // per user: userId followed by address_book_md5.
          newList.sort()
          val array = Gson().toJson(newList)
          val address = AppUtils.md5(array)
          KvStore.getInstance().getString(UserManager.getInstance().userId + "address_book_md5", "")
          KvStore.getInstance().putValueSafely(UserManager.getInstance().userId + "address_book_md5", address)

          // Joins the sorted phones with commas, for example "a,b,c", with no trailing comma. The
          // result is uploaded by AddAddressBookCoroutine.
          val builder = StringBuffer()
          newList.forEachIndexed { index, s ->
            builder.append(s)
            if (index < newList.size - 1) {
              builder.append(",")
            }
          }
          contactContext.viewModelScope.launch {
            AddAddressBookCoroutine(builder, contactContext)
          }
          adapter.notifyDataSetChanged()
        }
      }
      val hasPermission = PermissionRequest.hasPermission(it, Manifest.permission.READ_CONTACTS)
      // The holder stays null when permission is already held, so AllContactsReader receives no
      // explanation dialog in that case.
      val callback = Ref.ObjectRef<PermissionDialog?>()
      if (!hasPermission) {
        callback.element = PermissionDialog(it, PermissionDesc.PERMISSION_DESC_READ_CONTACTS)
        callback.element?.show()
      }
      PermissionRequest(it).apply {
        addPermission(Manifest.permission.READ_CONTACTS)
        setCallback(AllContactsReader(callback, it, address))
      }
    }
  }


  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
  }

  // 输入框获取焦点，并把底部区域上移
  fun shiftInputUp(padding: Int) {

    binding.picdesc.isFocusable = true
    binding.picdesc.isFocusableInTouchMode = true
    binding.picdesc.requestFocus()
    // Moves the bottom area up by padding pixels over 200 ms. Each call starts again from
    // translation 0.
    ObjectAnimator.ofFloat(binding.uploadBottom, "translationY", 0f, -padding.toFloat())
        .setDuration(200)
        .start()
  }

}
