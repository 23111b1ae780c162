/*
 * Carries a history emoji list and an add-emoji position string.
 */
package com.talvetra.biz.pop.profile.feed.event

import com.talvetra.biz.pop.profile.comment.bean.HistoryEmojiListBean

class FeedEmojiEvent (
    var bean: HistoryEmojiListBean,
    var addEmojiPos : String
)
