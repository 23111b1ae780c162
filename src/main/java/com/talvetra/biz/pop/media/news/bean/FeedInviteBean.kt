package com.talvetra.biz.pop.media.news.bean

/**
 * 描述：邀请信息
 */
data class FeedInviteBean(
    var inviteCode: String,
    var gotoUrl: String,
    var inviteTitle: String,
    var inviteDesc: String,
    var invitePicture: String,
    var inviteSource: Int
)
