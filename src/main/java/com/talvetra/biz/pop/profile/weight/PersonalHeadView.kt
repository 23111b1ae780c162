package com.talvetra.biz.pop.profile.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import app.feed.viewmodel.PersonalViewModel
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.profile.mine.bean.PersonalBean

class PersonalHeadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {
    var clickAvatar: ((String, View) -> Unit)? = null
    lateinit var viewModel: PersonalViewModel

    init {
        inflate(context, R.layout.personal_head_view, this)
    }
}

private fun handleAvatarClick(headView: PersonalHeadView, bean: PersonalBean, avatarView: View) {
    headView.clickAvatar?.invoke(bean.userAccountDTO.avatar, avatarView)
}
