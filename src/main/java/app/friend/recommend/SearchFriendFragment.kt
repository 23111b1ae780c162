/*
 * Shows friend-search results for a keyword and lets the user send a friend request to a
 * registered user, send an SMS invitation to an unregistered contact, or open a user's profile.
 * onCreate reads the keyword from the arguments. onCreateView builds the binding, and
 * onViewCreated sets up the list, subscribes to the view model's search, apply and invite results,
 * then starts the search. The search result decides whether the empty state or the list is shown,
 * while the apply and invite results only produce toasts. Row buttons call the shared listener,
 * which reads the row's ContactRelationBean from the clicked view's tag.
 */
package app.friend.recommend

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.analytics.LogEventUtils
import app.device.StringUtils
import app.dialog.ApplyFriendDialog
import app.dialog.NormalPopDialog
import app.friend.adapter.ContactRelationAdapter
import app.friend.recommend.viewmodel.DiscoverFriendSearchViewModel
import app.profile.cue.ProfileRouter
import app.ui.binding.PagRecyclerBinding
import app.util3.AppUtils

import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.friend.SearchActivity
import com.talvetra.biz.pop.friend.bean.ContactRelationBean
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity

import java.util.HashMap

import org.libpag.PAGFile
import org.libpag.PAGView

class SearchFriendFragment : Fragment() {

    /**
     * Assigned in onCreateView; any access before that assignment fails as an uninitialized
     * lateinit.
     */
    private lateinit var binding: PagRecyclerBinding
    private val viewModel by viewModels<DiscoverFriendSearchViewModel>()
    /**
     * Filled from the "keyWord" argument and read on every call to searchFriends; while it is
     * empty, no search request is made.
     */
    var keyWord = ""

    private val listener = object : ContactRelationAdapter.ContactActionListener {
        override fun onFirstClick(v: View) {
            val relationBean = v.tag as? ContactRelationBean
            val isFriend = relationBean?.relationBean?.userRelationDTO?.friend ?: false
            // A row marked as a friend that also has a user id gets no action from the first
            // button.
            if (isFriend && !TextUtils.isEmpty(relationBean?.relationBean?.userId)) {
                return
            }
            val userId = relationBean?.relationBean?.userId
            // A user id means a registered user who can receive a friend request; without one, the
            // row is treated as a phone contact and is sent an invitation to its phone number.
            if (!TextUtils.isEmpty(userId)) {
                // On confirm, the request is sent and the clicked button is relabelled and
                // disabled at once, without waiting for applyResult, so its state does not show
                // whether the request succeeded.
                val applyFriendDialog = ApplyFriendDialog(
                    relationBean?.relationBean?.nickname ?: "",
                    1,
                    onConfirm = { text, alias, applyAction ->
                        viewModel.applyFriend(relationBean?.relationBean?.userId ?: "", text, "2", alias, applyAction.toString())
                        v.visibility = View.VISIBLE
                        (v as? TextView)?.text = "已申请"
                        v.isEnabled = false
                        // Hide the soft keyboard of the search page
                        if (activity is SearchActivity) {
                            val searchActivity = activity as SearchActivity
                            val imm = searchActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            searchActivity.currentFocus?.let {
                                imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                            }
                        }
                        HashMap<String, String>().apply {
                            // Click event "6-4" carries type 1 for a friend request, and the
                            // invite branch below logs type 2.
                            put("type", "1")
                            LogEventUtils.logClickEvent("6-4", this)
                        }
                    }
                )
                applyFriendDialog.show(childFragmentManager)
            } else {
                // As with the request dialog, confirming disables the button right away, before
                // inviteResult reports back.
                val inviteFriendDialog = NormalPopDialog(
                    title = "邀请",
                    info = "将通过短信给好友发送咔嚓邀请，Ta注册后自动成为咔嚓好友 ",
                    onConfirm = {
                        viewModel.inviteUser(relationBean?.contactBean?.phone ?: "")
                        v.visibility = View.VISIBLE
                        (v as? TextView)?.text = "已邀请"
                        v.isEnabled = false
                        HashMap<String, String>().apply {
                            put("type", "2")
                            LogEventUtils.logClickEvent("6-4", this)
                        }
                    },
                    confirmString = "确认",
                    cancalString = "取消"
                )
                inviteFriendDialog.show(childFragmentManager)
            }
        }

        override fun onSecondClick(v: View) {
        }

        override fun onThirdClick(v: View) {
            val relationBean = v.tag as? ContactRelationBean
            val userId = relationBean?.relationBean?.userId
            // The profile opens only for rows that have a user id; rows that are only contacts do
            // nothing here.
            if (!TextUtils.isEmpty(userId)) {
                ProfileRouter.openPersonalPage(
                    relationBean?.relationBean?.userId ?: "",
                    2
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves the keyword empty, which later skips the search.
        keyWord = arguments?.getString("keyWord") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_discover_friend_search, null, false)
        // Holds the most recently looked-up id, so the exception below names the first required
        // view that was missing.
        var id = R.id.discover_friend_search_empty_tips
        val emptyTips = v.findViewById<LinearLayout>(id)
        if (emptyTips != null) {
            id = R.id.discover_friend_search_result_recycler_view
            val resultList = v.findViewById<RecyclerView>(id)
            if (resultList != null) {
                id = R.id.search_pag_view
                val pagView = v.findViewById<PAGView>(id)
                if (pagView != null) {
                    // The layout's root is cast to RelativeLayout, so the root of the inflated
                    // layout must be one.
                    binding = PagRecyclerBinding(
                        v as RelativeLayout,
                        emptyTips,
                        resultList,
                        pagView
                    )
                    return binding.rootLayout
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
    }

    /**
     * Created once per fragment, so the same adapter, with its listener and contacts, is attached
     * to each new RecyclerView in onViewCreated.
     */
    private val adapter by lazy {
        ContactRelationAdapter().also {
            it.actionListener = listener
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.listView.run {
            layoutManager = LinearLayoutManager(this@SearchFriendFragment.context)
            adapter = this@SearchFriendFragment.adapter
        }
        // Observing with viewLifecycleOwner means results are not delivered after the view is
        // destroyed, when binding would point at a dead view.
        viewModel.searchResult.observe(viewLifecycleOwner, Observer { onSearchResult(it) })
        viewModel.applyResult.observe(viewLifecycleOwner, Observer { onApplySuccess(it) })
        viewModel.inviteResult.observe(viewLifecycleOwner, Observer { onInviteSuccess(it) })
        // Runs every time the view is created, so the search is repeated when the view is rebuilt.
        searchFriends()
    }

    private fun onSearchResult(result: List<ContactRelationBean?>?) {
        // A null list and an empty list both show the empty state; the adapter keeps its previous
        // contacts, but the list is hidden.
        if (result.isNullOrEmpty()) {
            HashMap<String, String>().apply {
                put("type", "2")
                LogEventUtils.logClickEvent("6-3", this)
            }
            binding.contentLayout.visibility = View.VISIBLE
            // The empty-state animation is loaded from the app's assets on each empty result and
            // plays once.
            binding.pagView.composition = PAGFile.Load(requireActivity().assets,"empty.pag")
            binding.pagView.repeatCount = 1
            binding.pagView.play()
            binding.listView.visibility = View.GONE
        } else {
            HashMap<String, String>().apply {
                put("type", "1")
                LogEventUtils.logClickEvent("6-3", this)
            }
            binding.contentLayout.visibility = View.GONE
            binding.listView.visibility = View.VISIBLE
            adapter.contacts.clear()
            // Null entries are dropped, and the whole list is replaced and fully rebound.
            adapter.contacts.addAll(result.filterNotNull())
            adapter.notifyDataSetChanged()
        }
    }

    private fun onApplySuccess(s: ApiResponseNonDataWareEntity?) {
        // A null response shows no toast.
        s?.let {
            AppUtils.showToast("申请成功")
        }
    }

    private fun onInviteSuccess(s: ApiResponseNonDataWareEntity?) {
        s?.let {
            AppUtils.showToast("已邀请")
        }
    }

    fun searchFriends() {
        // Contact relations come from the hosting SearchActivity; under any other host, null is
        // passed to search.
        val contactRelations = (activity as? SearchActivity)?.contactRelations
        if (StringUtils.isNotEmpty(keyWord)) {
            viewModel.search(keyWord, contactRelations)
        }
    }
}
