/*
 * One label with an integer level and a double score, all nullable; ImageInfo keeps a list of
 * them.
 */
package com.talvetra.biz.pop.media.justicepeople.bean

import androidx.annotation.Keep

@Keep
data class Label(
    var label: String?,
    var level: Int?,
    var score: Double?
) {

    override fun toString(): String {
        return buildString {
            append("Label(label=").append(label).append(", level=").append(level).append(", score=").append(score).append(')')
        }
    }

}
