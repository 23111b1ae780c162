/*
 * Shows a user's profile page and keeps it in step with PersonalViewModel. Once the view exists,
 * onViewCreated reads uid, innersource and source from the arguments, sets up the toolbar, tabs
 * and click handlers, and registers the LiveData observers. Profile data is requested on resume,
 * when the fragment is shown again, on FriendLabelRefreshEvent and after a block change. Each
 * PersonalBean that arrives is stored and either fills the full profile with one or two
 * WorksFragment pages or shows the friend-request layout with a preview pager. Button handlers
 * send actions to the ViewModel, whose results lead to toasts, refreshes or finishing the
 * activity.
 */
package app.profile.works

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import app.account.isCurrentUser
import app.analytics.LogEventUtils
import app.config.AppSettings
import app.device.StringUtils
import app.dialog.ApplyFriendDialog
import app.feed.home.FeedViewModel
import app.friend.label.FriendLabelDialog
import app.profile.cue.ProfileRouter
import app.profile.works.ui.BlurPagerAdapter
import app.feed.viewmodel.PersonalViewModel
import app.share.ui.ScalePageTransformer
import app.storage.KvStore
import app.ui.binding.PersonalFragmentBinding
import app.util3.showToastText
import app.util3.AppUtils
import coil.load
import coil.transform.CircleCropTransformation
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.login.event.FriendLabelRefreshEvent
import com.talvetra.biz.pop.profile.mine.bean.PersonalBean
import com.talvetra.biz.pop.profile.mine.bean.WorksInfoParam
import com.talvetra.biz.pop.profile.mine.event.ScrollEvent
import com.talvetra.biz.pop.profile.weight.PersonalHeadView
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
import androidx.fragment.app.FragmentStatePagerAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The binding property is only set in onCreateView, so any member that touches binding before the
 * view is inflated throws UninitializedPropertyAccessException.
 */
class PersonalFragment : Fragment() {
    /**
     * Copied from the "innersource" argument in onViewCreated (0 when absent); it is only used as
     * a string parameter of the "5-1" log event.
     */
    private var innersource = 0
    /**
     * The profile owner's id, read from the "uid" argument; it stays "" if the argument is
     * missing, and that empty value is what queryHomeInfo and the log events then receive.
     */
    private var uid = ""

    //来自哪里
    private var source: String = "MainActivity"
    /**
     * Holds the last PersonalBean delivered by personalLive; the settings, more and share handlers
     * do nothing while it is still null.
     */
    var personalBean: PersonalBean? = null
    private lateinit var binding: PersonalFragmentBinding

    private val viewModel: PersonalViewModel by viewModels()
    /**
     * Created anew in each onViewCreated, so the WorksPagerAdapter built in that pass always pages
     * over instances that belong to the current view.
     */
    lateinit var fragment1: WorksFragment
    /**
     * Built with isEditable = true and only added to the pager when the profile belongs to the
     * current user.
     */
    lateinit var fragment2: WorksFragment

    /**
     * The adapter keeps a reference to this same list rather than a copy, so
     * handlePersonalDataChanged can clear and refill it and then call notifyDataSetChanged to
     * change the pages.
     */
    private val fragments = mutableListOf<WorksFragment>()
    private lateinit var tabAdapter: WorksPagerAdapter

    /**
     * Public switch for the works area: true hides toolBarH and applies the bg_mine_works
     * drawable, false shows the toolbar on a black background; it needs the binding, so it may
     * only be called once the view is created.
     */
    fun updateWorksBackground(isEffected: Boolean) {
        if (isEffected) {
            binding.toolBarH.visibility = View.GONE
            // context is null after detachment, which sets a null background instead of the
            // drawable.
            binding.viewPager.background = context?.getDrawable(R.drawable.bg_mine_works)
        } else {
            binding.toolBarH.visibility = View.VISIBLE
            binding.viewPager.setBackgroundColor(Color.BLACK)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without a parent; the returned root is attached to the container by the
        // fragment framework.
        binding = PersonalFragmentBinding.inflate(inflater)
        return binding.root
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, which is longer than the view, so both
        // onEvent handlers can be delivered while the fragment has no view.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Priority 1 makes EventBus deliver this event here before lower-priority subscribers on the
     * same thread; the handler only asks the ViewModel to reload the profile so a changed friend
     * label shows.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: FriendLabelRefreshEvent) {
        viewModel.queryHomeInfo(uid)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from settings, dialogs or other screens always
        // shows fresh data through personalLive.
        viewModel.queryHomeInfo(uid)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read here rather than in onCreate, so uid is still "" if an event triggers
        // queryHomeInfo before the first view is created.
        uid = arguments?.getString("uid") ?: ""
        innersource = arguments?.getInt("innersource") ?: 0
        source = arguments?.getString("source") ?: "MainActivity"
        fragment1 = WorksFragment()
        fragment2 = WorksFragment(isEditable = true)

        with(binding) {
            // Opened from MainActivity, the toolbar shows settings and back and hides more and
            // share; opened from anywhere else, it shows back, hides settings and share, and shows
            // more only for someone else's profile.
            if (source == "MainActivity") {
                requireView().findViewById<ImageView>(R.id.tb_setting).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.tb_back).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.tb_back)
                    .setImageResource(R.drawable.back_black)
                requireView().findViewById<ImageView>(R.id.tb_more).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.tb_share).visibility = View.GONE
            } else {
                requireView().findViewById<ImageView>(R.id.tb_back).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.tb_back)
                    .setImageResource(R.drawable.back_black)
                if (uid.isCurrentUser()) {
                    requireView().findViewById<ImageView>(R.id.tb_more).visibility = View.GONE
                    // A user cannot ding themselves, so the ding button is hidden on their own
                    // profile.
                    tbDing.visibility = View.GONE
                } else {
                    requireView().findViewById<ImageView>(R.id.tb_more).visibility = View.VISIBLE
                }
                requireView().findViewById<ImageView>(R.id.tb_setting).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.tb_share).visibility = View.GONE
            }

            val worksTab = tabLayout.newTab()
            worksTab.setText("我的咖图")
            // The first tab is added as selected and the second is not, so the pager and the tab
            // strip both start on page 0.
            tabLayout.addTab(worksTab, true)
            val uploadTab = tabLayout.newTab()
            uploadTab.setText("我的上传")
            tabLayout.addTab(uploadTab, false)

            // The adapter is created while the fragments list is still empty, so the pager shows
            // no pages until the first handlePersonalDataChanged fills the list.
            tabAdapter =
                WorksPagerAdapter(childFragmentManager, fragments)
            requireView().findViewById<ViewPager>(R.id.view_pager)
                .adapter = tabAdapter
            // These two listeners link the pager and the tabs both ways: swiping updates the
            // selected tab and tapping a tab moves the pager.
            viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
            tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))

            with(requireView().findViewById<TextView>(R.id.relation)) {
                setOnClickListener(::onRelationClick)
            }
            mark.setOnClickListener(::onBannerCloseClick)
            tbDing.setOnClickListener(::onDingClick)
            // The avatar click handler is given this fragment, so it can use the fragment's
            // context and managers.
            personalHeadView.clickAvatar = OpenBigImageAction(this@PersonalFragment)
            tbShareIcon.setOnClickListener(::onShareClick)

            with(requireView().findViewById<ImageView>(R.id.tb_back)) {
                setOnClickListener(::onBackClick)
            }
            with(requireView().findViewById<ImageView>(R.id.tb_setting)) {
                setOnClickListener(::onSettingClick)
            }
            with(requireView().findViewById<ImageView>(R.id.tb_more)) {
                setOnClickListener(::onMoreClick)
            }
            // 170 dp is converted to pixels once and captured by the offset listener;
            // handleAppBarOffsetChanged uses it as the scroll distance where the title starts to
            // fade in.
            val totalScrollYPx = AppUtils.dp2px(170f)
            with(requireView().findViewById<AppBarLayout>(R.id.app_bar_layout)) {
                addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    handleAppBarOffsetChanged(totalScrollYPx, appBarLayout, verticalOffset)
                })
            }

            requireView().findViewById<LinearLayout>(R.id.works_layout).setOnClickListener(TypeTrackClickListener(this@PersonalFragment))
            requireView().findViewById<ImageView>(R.id.tb_share).setOnClickListener(ShowOptionsClickListener(this@PersonalFragment))
        }

        with(viewModel) {
            with(secondActionResponseLive) {
                // Every observer is tied to viewLifecycleOwner, so it is removed when the view is
                // destroyed and added again on the next onViewCreated, with no duplicates.
                observe(viewLifecycleOwner, ::handleDingResult)
            }
            with(remarkNameLive) {
                observe(viewLifecycleOwner, ::handleNameChanged)
            }
            with(personalLive) {
                observe(viewLifecycleOwner, ::handlePersonalDataChanged)
            }
            with(actionResponseLive) {
                observe(viewLifecycleOwner, ::handleApplySuccess)
            }
            with(relationTypeLive) {
                observe(viewLifecycleOwner, ::handleUnblockResult)
            }
            with(addedRelationTypeLive) {
                observe(viewLifecycleOwner, ::handleRelationResult)
            }
            with(followStatusLive) {
                observe(viewLifecycleOwner, ::handleFinishSignal)
            }
        }
    }

    private fun onRelationClick(view: View) {
        // Opens the label dialog with the current label, or 0 when no bean or relation is loaded
        // yet, and the target's id, or "" when no account is loaded yet.
        FriendLabelDialog(
            personalBean?.userRelationDTO?.friendLabel ?: 0, personalBean?.userAccountDTO?.userId
                ?: ""
        ).show(childFragmentManager)
        LogEventUtils.logEvent("5-22")
    }

    private fun onBannerCloseClick(view: View) {
        binding.mark.visibility = View.GONE
    }

    private fun onDingClick(view: View) {
        // Dings only the profile owner by wrapping uid in a one-element list; handleDingResult
        // hides the ding button when the call returns a non-null entity.
        this.viewModel.dingOthers(arrayListOf(this.uid))
        val params = HashMap<String, String>()
        params["target_uid"] = this.uid
        // The event records innersource as the fixed "1" here, not the innersource field.
        params["innersource"] = "1"
        LogEventUtils.logEvent("5-19", params)
    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    private fun onSettingClick(view: View) {
        // Settings open only after the profile has loaded at least once; before that the tap is
        // ignored.
        when (this.personalBean) {
            null -> {
                return
            }

            else -> {
                ProfileRouter.openSettings()
            }
        }
    }

    private fun onMoreClick(view: View) {
        // The bean is bound to a local val so the dialog and all its callbacks use the non-null
        // snapshot from this tap, even if personalBean is replaced later.
        when (val personalBean = this.personalBean) {
            null -> {
                return
            }

            else -> {
                val morePersonalMoreDialog =
                    PersonalMoreDialog(personalBean, object :
                        PersonalMoreDialog.MoreDialogListener {
                        override fun onRelation(mPersonalBean: PersonalBean) {
                            FriendLabelDialog(
                                mPersonalBean.userRelationDTO?.friendLabel ?: 0,
                                mPersonalBean.userAccountDTO.userId,
                            ).show(childFragmentManager)
                            LogEventUtils.logEvent("5-21")
                        }


                        override fun onDeleteFriend(mPersonalBean: PersonalBean) {
                            // Relation type "1" is sent to delete the friend; handleUnblockResult
                            // reacts to a reported type "1" by showing a toast and finishing the
                            // activity.
                            viewModel.removeUserRelation(
                                "1",
                                mPersonalBean.userAccountDTO.userId
                            )
                            LogEventUtils.logEvent("5-11")
                        }

                        // The same relation type "8" is added to block and removed to unblock; the
                        // "5-10" event separates the two with type "0" and "2".
                        override fun onBlockChanged(mPersonalBean: PersonalBean, isBlock: Boolean) {
                            if (isBlock) {
                                viewModel.addRelation("8", mPersonalBean.userAccountDTO.userId)
                                LogEventUtils.logEventWithParams(
                                    "5-10",
                                    Pair("type", "0")
                                )
                            } else {
                                viewModel.removeUserRelation(
                                    "8",
                                    mPersonalBean.userAccountDTO.userId
                                )
                                LogEventUtils.logEventWithParams(
                                    "5-10",
                                    Pair("type", "2")
                                )
                            }
                        }


                        override fun onRemark(mPersonalBean: PersonalBean) {
                            // The remark dialog is prefilled with the text currently in
                            // user_m_name, and its callback sends the entered value with the
                            // user's id to addUserRemarkName.
                            RemarkInputDialog(
                                requireView().findViewById<TextView>(
                                    R.id.user_m_name
                                ).text
                                    .toString(),
                                "添加备注",
                                {
                                    viewModel.addUserRemarkName(
                                    it,
                                    mPersonalBean.userAccountDTO.userId
                                ) }
                            ).show(childFragmentManager, "RemarkInputDialogFragment")
                        }
                    })
                morePersonalMoreDialog.show(childFragmentManager, "PersonalPageMoreDialog")
                LogEventUtils.logEvent("5-9")

            }
        }
    }

    /**
     * Fades the toolbar title in and the ding button out as the app bar collapses. At offset 0
     * (fully expanded) the title is invisible and ding is opaque; once the offset reaches
     * totalScrollRange (fully collapsed) it is the other way round. Between the two, alpha is
     * linear over the last part of the scroll: with totalScrollYPx 340, totalScrollRange 600 and
     * offset -470, d2 = (470 - 340) / (600 - 340) = 0.5, so both views are at alpha 0.5.
     */
    private fun handleAppBarOffsetChanged(
        totalScrollYPx: Int,
        appBarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        if (verticalOffset == 0) {
            with(binding) {
                with(requireView().findViewById<TextView>(R.id.tb_title)) {
                    alpha = 0f
                }
                tbDing.alpha = 1f
            }
            return
        }
        // verticalOffset is zero or negative while collapsing, so its absolute value is the
        // distance scrolled.
        val abs: Int = Math.abs(verticalOffset)
        with(binding) {
            with(requireView().findViewById<AppBarLayout>(R.id.app_bar_layout)) {
                if (abs >= totalScrollRange) {
                    requireView().findViewById<TextView>(R.id.tb_title).apply {
                        alpha = 1f
                    }
                    tbDing.apply {
                        alpha = 0f
                    }
                    // Returning here keeps the fully collapsed state from being overwritten by the
                    // interpolation below.
                    return
                }
            }
            var progressWithTotalScroll = 0
            with(requireView().findViewById<AppBarLayout>(R.id.app_bar_layout)) {
                // totalScrollRange is read from the live AppBarLayout, so the fade still ends
                // exactly at full collapse when the header height changes.
                progressWithTotalScroll = totalScrollRange
            }
            val d2: Double = (abs - totalScrollYPx).toDouble() / (progressWithTotalScroll - totalScrollYPx)
            requireView().findViewById<TextView>(R.id.tb_title).alpha = (1.0f * d2).toFloat()
            tbDing.alpha = 1 - (1.0f * d2).toFloat()
        }
    }

    /**
     * A null entity is ignored; any non-null response counts as success, hides the ding button and
     * shows a toast.
     */
    private fun handleDingResult(entity: ApiResponseNonDataWareEntity?) {
        entity?.let {
            binding.tbDing.visibility = View.GONE
            showToastText("叮成功")
        }
    }

    /**
     * The same name is written to the header name, the secondary name view and the toolbar title,
     * so all three stay the same after a remark edit.
     */
    private fun handleNameChanged(name: String?) {
        requireView().findViewById<TextView>(R.id.user_name).text = name
        requireView().findViewById<TextView>(R.id.user_m_name).text = name
        requireView().findViewById<TextView>(R.id.tb_title).text = name
    }

    @SuppressLint("SetTextI18n")
    private fun handlePersonalDataChanged(it: PersonalBean) {
        // Nothing in this method sets these two icons back to visible, so they stay hidden for the
        // rest of this view once an official profile is shown.
        if (it.hasOfficial) {
            binding.tbMore.visibility = View.GONE
            binding.tbShareIcon.visibility = View.GONE
        }
        this.personalBean = it
        // The relation label is only shown for a friend on someone else's profile; INVISIBLE is
        // used for an empty label so the view keeps its space in the layout.
        if (it.userRelationDTO?.friend == true && uid.isCurrentUser().not()) {
            it.userRelationDTO?.let { relation ->
                val changePosition = relation.friendLabel
                if (StringUtils.isNotEmpty(relation.label)) {
                    requireView().findViewById<TextView>(R.id.relation).apply {
                        visibility = View.VISIBLE
                        text = relation.label
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.relation).visibility =
                        View.INVISIBLE
                }
            }
        }
        if (it.userRelationDTO?.friend == true || uid.isCurrentUser()) {
            requireView().findViewById<LinearLayout>(R.id.req_friend_layout).visibility = View.GONE
            requireView().findViewById<CoordinatorLayout>(R.id.coordinator_layout).visibility =
                View.VISIBLE

            requireView().findViewById<TextView>(R.id.tb_title).text =
                if (it.userRelationDTO?.remarkName != null) {
                    it.userRelationDTO?.remarkName
                } else {
                    it.userAccountDTO.nickname
                }
            // The title starts transparent to match the expanded app bar;
            // handleAppBarOffsetChanged fades it in while scrolling.
            requireView().findViewById<TextView>(R.id.tb_title).alpha = 0f
            requireView().findViewById<PersonalHeadView>(R.id.personal_head_view)
                .initView(it, childFragmentManager, viewModel)

            val isMe = it.userAccountDTO.userId.isCurrentUser()
            // The works pages are marked private if the owner hides the feed, or if either side
            // has blocked the other.
            val isPrivate = it.userRelationDTO?.hideFeed == true
                    || it.userRelationDTO?.block == true
                    || (it.userRelationDTO?.blocked == true)
            // The list is cleared before being refilled, because this method runs again on every
            // reload and would otherwise add the same fragments twice.
            fragments.clear()
            // Your own profile gets two tabbed pages with a 52 dp top margin; anyone else gets a
            // single page with no margin and the tab strip hidden.
            if (isMe) {
                fragment1.setTopMarginDp(52f)
                fragment2.setTopMarginDp(52f)
                fragments.add(fragment1)
                fragments.add(fragment2)
                fragment1.infoParam = WorksInfoParam(
                    isPrivate,
                    "我的咖图",
                    2,
                    it.feedDTO.friendImpressionList.toTypedArray<MultiItemEntity>(),
                    0,
                    it.userAccountDTO.userId,
                    hasOfficial = it.hasOfficial,
                    innersource = 1
                )
                fragment2.infoParam = WorksInfoParam(
                    isPrivate,
                    "我的上传",
                    1,
                    arrayListOf<MultiItemEntity>().toTypedArray(),
                    0,
                    it.userAccountDTO.userId,
                    hasOfficial = it.hasOfficial,
                    innersource = 4
                )
            } else{
                requireView().findViewById<TabLayout>(R.id.tab_layout).visibility = View.GONE
                fragment1.setTopMarginDp(0f)
                fragments.add(fragment1)
                fragment1.infoParam = WorksInfoParam(
                    isPrivate,
                    "${it.showName}的咖图",
                    2,
                    it.feedDTO.friendImpressionList.toTypedArray<MultiItemEntity>(),
                    0,
                    it.userAccountDTO.userId,
                    hasOfficial = it.hasOfficial,
                    innersource = 2
                )
            }

            // Tells the adapter, which holds the same list object, that the pages changed, so the
            // pager reflects the new one or two fragments.
            tabAdapter.notifyDataSetChanged()
            if (personalBean?.userRelationDTO?.canDing == true) {
                // the ding guide is shown only once
                if (KvStore.getInstance().getBoolean(
                        AppSettings.dingGuideKey,
                        true
                    )
                ) {
                    KvStore.getInstance()
                        .putValueSafely(AppSettings.dingGuideKey, false)
                    binding.mark.visibility = View.VISIBLE
                }
                binding.tbDing.visibility = View.VISIBLE
            } else {
                binding.tbDing.visibility = View.GONE
            }

        } else {
            requireView().findViewById<LinearLayout>(R.id.req_friend_layout).visibility =
                View.VISIBLE
            requireView().findViewById<CoordinatorLayout>(R.id.coordinator_layout).visibility =
                View.GONE
            binding.tbShareIcon.visibility = View.GONE
            // In the non-friend layout the toolbar share icon is swapped for tb_share and the back
            // arrow turns white.
            requireView().findViewById<ImageView>(R.id.tb_share).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.tb_more).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.tb_back)
                .setImageResource(R.drawable.back_white)
            // The avatar is loaded with coil, cropped to a circle, and falls back to the launcher
            // background while loading and on error.
            requireView().findViewById<ImageView>(R.id.head_view)
                .load(it.userAccountDTO.avatar) {
                    placeholder(R.drawable.ic_launcher_background)
                    error(R.drawable.ic_launcher_background)
                    transformations(CircleCropTransformation())
                }
            requireView().findViewById<TextView>(R.id.user_name).text =
                it.userAccountDTO.nickname

            // A friend request that is already pending disables the button and changes its label,
            // so the user cannot send another.
            if (it.userRelationDTO?.friendApply == true) {
                requireView().findViewById<TextView>(R.id.add_friend).isEnabled = false
                requireView().findViewById<TextView>(R.id.add_friend).text = "已申请"
            } else {

                requireView().findViewById<TextView>(R.id.add_friend).isEnabled = true
                requireView().findViewById<TextView>(R.id.add_friend).text = "添加好友"

                requireView().findViewById<TextView>(R.id.add_friend)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // Taps that come too quickly after the last one are dropped before
                            // logging or opening a dialog.
                            if (AppUtils.isFastClick()) {
                                return
                            }
                            val userId = it.userAccountDTO.userId
                            LogEventUtils.logEventWithParams(
                                "5-7",
                                Pair("target_uid", userId)
                            )
                            val dialog = ApplyFriendDialog(it.userAccountDTO.nickname, 3,
                                    { reason, remark, type ->
                                        this@PersonalFragment.viewModel
                                            .sendApplyRequestLiveData(
                                                it.userAccountDTO.userId,
                                                reason,
                                                "4",
                                                remark,
                                                type.toString()
                                            )
                                        LogEventUtils.logEventWithParams(
                                            "5-8",
                                            Pair("target_uid", it.userAccountDTO.userId)
                                        )
                                    }
                            )
                            dialog.show(childFragmentManager, "FriendInputDialog")
                        }
                    })

            }

            // Builds the note from the prefix, the impression count and a suffix, then colours the
            // count and its unit white.
            requireView().findViewById<TextView>(R.id.note_tv).also { noteView ->
                val impressionCount = StringBuilder("Ta有")
                    .append(it.feedDTO.friendImpressionCount)
                    .append("条咖图，成为好友即可访问")
                    .toString()

                val highlights = arrayOf(
                    Pair(it.feedDTO.friendImpressionCount.toString() + "条", Color.WHITE)
                )
                val spannableString = SpannableString(
                    impressionCount
                )

                // With a count of 5, the text starts "Ta有5条", so "5条" is found at index 3 and the
                // span covers indices 3 to 5. The check indexOf > 0 also skips the span when the
                // text is not found (-1).
                for (index in 0 until 1) {
                    val (first, color) = highlights[index]
                    val indexOf = impressionCount.indexOf(first, startIndex = 0)
                    val end = indexOf + first.length
                    if (indexOf > 0) {
                        spannableString.setSpan(
                            ForegroundColorSpan(color), indexOf, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                noteView.text = spannableString
            }

            // The preview pager is only shown when there are impressions; a null or empty list
            // hides it.
            if (!it.feedDTO.friendImpressionList.isNullOrEmpty()) {
                binding.vpPersonalBlur.visibility = View.VISIBLE
                binding.vpPersonalBlur.pageMargin =
                    AppUtils.dp2px(12f)
                // Three pages are kept on each side of the current one, so neighbouring pages stay
                // built for the page transformer.
                binding.vpPersonalBlur.offscreenPageLimit = 3
                binding.vpPersonalBlur.setPageTransformer(
                    false,
                    ScalePageTransformer()
                )
                // A new adapter is created on each load; if the fragment is detached, the context
                // is null, the pager gets a null adapter and setDataList is skipped.
                val pagerAdapter = context?.let { context ->
                    BlurPagerAdapter(context)
                }
                binding.vpPersonalBlur.adapter = pagerAdapter
                pagerAdapter?.setDataList(
                    it.feedDTO.friendImpressionList
                )
            } else {
                binding.vpPersonalBlur.visibility = View.GONE
            }
        }

        // Logged after either branch. type and class2 use 1 for self or friend, class is 1 for an
        // empty impression list, and exp is the JSON of the cached config list, which Gson writes
        // as "null" when nothing is cached.
        LogEventUtils.logEventWithParams(
            "5-1",
            Pair("type", if (uid.isCurrentUser()) "1" else "2"),
            Pair("class", if (it.feedDTO.friendImpressionList.isEmpty()) "1" else "2"),
            Pair("class2", if (it.userRelationDTO?.friend == true) "1" else "2"),
            Pair("target_uid", uid),
            Pair("innersource", innersource.toString()),
            Pair("exp", Gson().toJson(FeedViewModel.startConfigCache?.abDTOList)),
        )

    }

    private fun onShareClick(view1: View) {
        // Sharing needs a loaded profile; the dialog is created with "2" and given the current
        // bean.
        when (val personalBean = personalBean) {
            null -> return
            else -> {
                val shareDialog = ShareDialog("2")
                shareDialog.show2(
                    personalBean, childFragmentManager
                )
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hidden fragment that becomes visible again reloads the profile, in the same way
        // onResume does.
        if (!hidden) {
            viewModel.queryHomeInfo(uid)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(scrollEvent: ScrollEvent) {
        // Changes the scroll flags of the app bar's first child. can = true lets the header scroll
        // and collapse until only its minimum height is left; false pins it by clearing all flags.
        val childAt: View = requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).getChildAt(0)
        val t = childAt.layoutParams as AppBarLayout.LayoutParams
        if (scrollEvent.can) {
            t.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            // Assigning the layout params back is what makes the new flags take effect, because it
            // requests a new layout.
            childAt.layoutParams = t
        } else {
            t.scrollFlags = 0
            childAt.layoutParams = t
        }
    }

    /**
     * Any non-null response counts as a sent friend request; the screen closes after the toast.
     */
    private fun handleApplySuccess(entity: ApiResponseNonDataWareEntity?) {
        entity?.let {
            showToastText("申请成功")
            activity?.finish()
        }
    }

    /**
     * Type "8" means the block was removed: the profile is reloaded and the local block flag
     * cleared at once. Type "1" means the friend was deleted, and the screen closes. Any other
     * value is ignored.
     */
    private fun handleUnblockResult(relationType: String?) {
        if (relationType == "8") {
            viewModel.queryHomeInfo(uid)
            showToastText("已解除")
            // The local flag is set at once, so the more dialog sees the new state before the
            // reload arrives.
            this.personalBean?.userRelationDTO?.block = false
        } else if (relationType == "1") {
            showToastText("已删除")
            activity?.finish()
        }
    }

    /**
     * Only type "8" is handled: it reloads the profile, shows a toast and marks the cached
     * relation as blocked.
     */
    private fun handleRelationResult(it: String?) {
        if (it == "8") {
            viewModel.queryHomeInfo(uid)
            showToastText("已拉黑对方")
            this.personalBean?.userRelationDTO?.block = true
        }
    }

    /**
     * Only an explicit true finishes the activity; false and null do nothing.
     */
    private fun handleFinishSignal(it: Boolean?) {
        if (it == true) {
            activity?.finish()
        }
    }

    /**
     * A FragmentStatePagerAdapter that hands out existing WorksFragment instances instead of
     * creating them, so handlePersonalDataChanged controls the pages by changing the shared list.
     */
    class WorksPagerAdapter(fm: FragmentManager, mfragmentList: List<WorksFragment>) : FragmentStatePagerAdapter(fm) {
        var fragmentList: List<WorksFragment> = mfragmentList

        /**
         * The page count follows the list size, which is 0 before the first load, then 1 or 2.
         */
        override fun getCount(): Int = fragmentList.size

        override fun getItem(position: Int): Fragment = fragmentList[position]
    }
}
