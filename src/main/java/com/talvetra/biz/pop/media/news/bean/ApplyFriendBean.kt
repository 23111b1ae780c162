package com.talvetra.biz.pop.media.news.bean

/**
 * 描述：仅好友可以看的apply  view bean
 */
data class ApplyFriendBean(
    var id: Int,
    var name : String,
    var icon : String,
    var clickIcon : String,
    var icon1 : String,
    var clickIcon1 : String
)
