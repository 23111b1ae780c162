/*
 * Bundles guide texts, share-guide texts and pictures, a video address and FeedItemBean entries
 * for guided browsing.
 */
package com.talvetra.biz.pop.profile.feed.bean

data class GuideDTO(
    var videoGuideText: String,//视频引导文字
    var shareGuideTextList: List<String>,//分享引导文字列表
    var newShareGuideTextList: List<String>,
    var shareGuidePicList: List<String>,//分享引导图片列表
    var videoUrl: String,//视频地址
    var feedList: List<FeedItemBean>//引导浏览时的视频列表
)
