/*
 * Holds a nickname, an avatar, a video URL and a picture for an official feed item.
 */
package com.talvetra.biz.pop.profile.feed.bean

data class OfficialFeedInfoBean(
    var nickname: String,
    var avatar: String,
    var videoUrl: String,
    var picture: String,
)
