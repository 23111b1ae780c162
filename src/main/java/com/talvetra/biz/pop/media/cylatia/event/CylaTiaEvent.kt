/*
 * Only guid and loacalFile lack defaults, so every construction must pass them. The other strings
 * start empty and emojiId starts null.
 */
package com.talvetra.biz.pop.media.cylatia.event

import java.io.File

/**
 *  description :发送 表情照片媒体 数据
 */
data class CylaTiaEvent(var feedId: String = "",
                           var toUid: String = "",
                           var guid: String,
                           var loacalFile: File?,
                           var position: String = "",
                           var emojiId : String? = null) {
    /**
     * Output follows the generated data-class format. A null file or emojiId prints as null, and a
     * present file prints its path through File.toString.
     */
    override fun toString(): String {
        return buildString {
            append("CylaTiaEvent(feedId=")
                    .append(feedId)
            .append(", toUid=").append(toUid)
            .append(", guid=").append(guid)
            .append(", loacalFile=").append(loacalFile)
            .append(", position=").append(position)
            .append(", emojiId=").append(emojiId).append(')')
        }
    }
}
