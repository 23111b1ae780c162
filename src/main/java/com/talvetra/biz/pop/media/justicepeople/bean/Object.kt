/*
 * One detected box with its bbox numbers, class and score. In this package, Object resolves to
 * this class, so KachaFace lists these.
 */
package com.talvetra.biz.pop.media.justicepeople.bean

import androidx.annotation.Keep

@Keep
data class Object(
    var bbox: MutableList<Double>?,
    var bbox_cls: String?,
    var bbox_score: Double?
) {

    override fun toString(): String {
        return buildString {
            append("Object(bbox=").append(bbox).append(", bbox_cls=").append(bbox_cls).append(", bbox_score=").append(bbox_score).append(')')
        }
    }

}
