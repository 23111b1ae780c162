/*
 * Wraps a reassignable list of EmojiBean entries.
 */
package com.talvetra.biz.pop.profile.comment.bean

data class HistoryEmojiListBean(
    var data: List<EmojiBean>
)
