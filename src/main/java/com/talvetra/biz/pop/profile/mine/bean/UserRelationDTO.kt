/*
 * Holds the relationship state between the viewer and another user, such as friendship, feed
 * visibility and blocking flags.
 */
package com.talvetra.biz.pop.profile.mine.bean

data class UserRelationDTO(
    var friend: Boolean,
    var friendApplied: Boolean,
    var friendApply: Boolean,
    var remarkName: String?,
    var hideFeed: Boolean,
    var hiddenFeed: Boolean,
    var passFeed: Boolean,
    var auditFeed: Boolean,
    var block: Boolean,
    var blocked: Boolean,
    var applyText: String,
    var desc: String,
    var canDing: Boolean = false,
    var friendLabel: Int
) {
    /**
     * Maps codes 1 to 6 to fixed relation names; any other code, such as 0, gives an empty string.
     */
    val label: String
        get() = when (friendLabel) {
            1 -> "姐妹"
            2 -> "哥们"
            3 -> "同学"
            4 -> "CP"
            5 -> "死党"
            6 -> "家人"
            else -> ""
        }
}
