/*
 * Emoji entry with a nullable id and new picture, a required old picture and a mutable position.
 */
package com.talvetra.biz.pop.profile.comment.bean

data class EmojiBean(
    val emojiId: String?,
    val oldPicture: String,
    val newPicture: String?,
    var position:Int
)
