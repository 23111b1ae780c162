/*
 * Groups an image's top label, a list of scored Label entries and a SpamInfo verdict, and each
 * field may be null.
 */
package com.talvetra.biz.pop.media.justicepeople.bean

import androidx.annotation.Keep

@Keep
data class ImageInfo(
    var label: String?,
    var labels: MutableList<Label>?,
    var spam_info: SpamInfo?
) {
    override fun toString(): String {
        return buildString {
            append("ImageInfo(label=").append(label).append(", labels=").append(labels).append(", spam_info=").append(spam_info).append(')')
        }
    }
}
