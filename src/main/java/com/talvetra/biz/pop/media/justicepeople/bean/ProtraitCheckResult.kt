/*
 * Root of the nested check result, holding a KachaFace, an ImageInfo, a code, a time and v. Any
 * part may be null.
 */
package com.talvetra.biz.pop.media.justicepeople.bean

import androidx.annotation.Keep

@Keep
data class ProtraitCheckResult(
    var KachaFace: KachaFace?,
    var e_c: Int?,
    var image_info: ImageInfo?,
    var time: Double?,
    var v: String?
) {
    override fun toString(): String {
        return buildString {
            // Nested beans print through their own toString overrides, so one call renders the
            // whole tree.
            append("ProtraitCheckResult(KachaFace=").append(KachaFace).append(", e_c=").append(e_c).append(", image_info=").append(image_info).append(", time=").append(time).append(", v=").append(v).append(')')
        }
    }
}
