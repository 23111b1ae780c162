/*
 * Holds a spam action and an is_spam integer, both nullable; ImageInfo carries one as spam_info.
 */
package com.talvetra.biz.pop.media.justicepeople.bean

import androidx.annotation.Keep

@Keep
data class SpamInfo(
    var action: String?,
    var is_spam: Int?
) {
    override fun toString(): String {
        return buildString {
            append("SpamInfo(action=").append(action).append(", is_spam=").append(is_spam).append(')')
        }
    }
}
