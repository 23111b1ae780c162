/*
 * Holds a code, two strings, a list of detected Object boxes and a time, all nullable. @Keep stops
 * shrinkers from removing or renaming them.
 */
package com.talvetra.biz.pop.media.justicepeople.bean

import androidx.annotation.Keep

@Keep
data class KachaFace(
    var e_c: Int?,
    var m: String?,
    var m_v: String?,
    var objects: MutableList<Object>?,
    var time: Double?
) {

    override fun toString(): String {
        return buildString {
            append("KachaFace(e_c=").append(e_c).append(", m=").append(m).append(", m_v=").append(m_v).append(", objects=").append(objects).append(", time=")
                .append(time).append(')')
        }
    }

}
