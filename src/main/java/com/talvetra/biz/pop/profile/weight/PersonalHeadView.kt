/*
 * A profile header layout that inflates personal_head_view and is filled in by initView from a
 * PersonalBean. initView shows a circle-cropped avatar, the shown name and an "ID: " line. It
 * attaches copy, chat, remark and more listeners built from the bean, this view and the fragment
 * manager. A tap on the avatar goes through handleAvatarClick to the optional clickAvatar callback
 * with the avatar URL and the tapped view.
 */
package com.talvetra.biz.pop.profile.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.feed.viewmodel.PersonalViewModel
import app.share.ui.ChatClickListener
import app.share.ui.CopyIdClickListener
import app.share.ui.MoreClickListener
import app.share.ui.RemarkClickListener
import coil.load
import coil.transform.CircleCropTransformation
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.mine.bean.PersonalBean

class PersonalHeadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {
    /**
     * When null, avatar taps do nothing.
     */
    var clickAvatar: ((String, View) -> Unit)? = null
    /**
     * Set only by initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PersonalViewModel

    init {
        inflate(context, R.layout.personal_head_view, this)
    }

    /** Fills the head from [bean]: avatar, shown name, ID (copy), the chat, remark and more buttons. */
    fun initView(bean: PersonalBean, fragmentManager: FragmentManager, viewModel: PersonalViewModel) {
        this.viewModel = viewModel
        findViewById<ImageView>(R.id.user_head).apply {
            load(bean.userAccountDTO.avatar) { transformations(CircleCropTransformation()) }
            // it is the tapped avatar ImageView, passed through to the callback.
            setOnClickListener { handleAvatarClick(this@PersonalHeadView, bean, it) }
        }
        findViewById<TextView>(R.id.user_m_name).text = bean.showName
        findViewById<TextView>(R.id.user_id).text = "ID: ${bean.userAccountDTO.userId}"
        // The copy listener is attached to the same view that shows the ID text.
        findViewById<View>(R.id.user_id).setOnClickListener(CopyIdClickListener(this, bean))
        findViewById<View>(R.id.chat_tv).setOnClickListener(ChatClickListener(this, bean))
        findViewById<View>(R.id.remark_tv).setOnClickListener(RemarkClickListener(this, fragmentManager, viewModel, bean))
        findViewById<View>(R.id.more_tv).setOnClickListener(MoreClickListener(bean, fragmentManager))
    }

    /**
     * Calls findViewById on each use; nothing is stored between calls.
     */
    fun findViewCached(id: Int): View? = findViewById(id)
}

/**
 * Invokes the host's clickAvatar, if set, with the avatar URL and the tapped view.
 */
private fun handleAvatarClick(headView: PersonalHeadView, bean: PersonalBean, avatarView: View) {
    headView.clickAvatar?.invoke(bean.userAccountDTO.avatar, avatarView)
}
