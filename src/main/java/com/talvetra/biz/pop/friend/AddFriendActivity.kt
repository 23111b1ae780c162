package com.talvetra.biz.pop.friend

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.friend.recommend.FriendRecommendFragment
import app.friend.recommend.viewmodel.RecommendViewModel
import app.friend.ui.InviteCardLogger
import app.friend.ui.InviteShareListener
import app.friend.ui.feedInviteCoroutine
import app.ui.binding.ShareDialogBinding
import app.util3.showToastText
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.friend.bean.ContactRelationBean
import com.talvetra.biz.pop.media.news.invite.NewsInviteDialog
import d.a.d.a.share.ShareCallback
import kotlinx.coroutines.launch

/**
 * 添加好友: hosts the recommended-users list above the invite cards (`queryInviteCard`, shared through
 * [InviteShareListener]); its fragments set the title and read the address book through it.
 */
open class AddFriendActivity : AppCompatActivity() {
    lateinit var binding: ShareDialogBinding

    private val viewModel: RecommendViewModel by viewModels()

    private val inviteDialog by lazy { NewsInviteDialog() }

    /** The invite cards' share result. */
    val shareListener = object : ShareCallback {
        override fun onSuccess(channel: Int, contentType: Int) = "分享成功".showToastText()

        override fun onCancel(channel: Int, contentType: Int, message: String?) {}

        override fun onError(channel: Int, contentType: Int, message: String?) = showToastText(message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShareDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.rl_content, createFragment()).commit()
        }
        binding.shareView.scroll = InviteCardLogger
        binding.shareView.setItemClick(InviteShareListener(this))
        viewModel.inviteCards.observe(this) { binding.shareView.setData(it) }
        viewModel.loadInviteCards()
    }

    /** The list this screen shows. */
    open fun createFragment(): Fragment = FriendRecommendFragment()

    fun setTitleText(tip: String) {
        title = tip
    }

    fun hideEmptyView() {}

    /** The address book its fragments read into the shared view model. */
    fun getContactList(): MutableList<ContactRelationBean> = viewModel.contactRelations

    companion object {
        /** Makes an invite for the card [cardId] and shares it to [channel]. */
        fun launchPageLoad(activity: AddFriendActivity, shareWay: Int, app2Id: Int, channel: Int, cardId: String) {
            activity.lifecycleScope.launch { feedInviteCoroutine(shareWay, app2Id, cardId, activity, channel) }
        }

        fun getInviteDialogOf(activity: AddFriendActivity): NewsInviteDialog = activity.inviteDialog
    }
}
