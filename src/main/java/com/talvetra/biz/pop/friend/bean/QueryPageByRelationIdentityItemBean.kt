/*
 * One friend entry whose computed properties turn its numeric label and optional remark into
 * display text.
 */
package com.talvetra.biz.pop.friend.bean

data class QueryPageByRelationIdentityItemBean(
    var friendLabel: Int = 0,
    var friendSource: String = "",
    var userAccountDTO: UserAccountDTO? = null,
    var type: Int = 0,
    var remark: String? = ""
) {
    /**
     * Recomputed on each read: codes 1 to 6 map to fixed label text, and any other code, including
     * the default 0, gives an empty string.
     */
    val label: String get() {
        return when (friendLabel) {
            1 -> "姐妹"
            2 -> "哥们"
            3 -> "同学"
            4 -> "CP"
            5 -> "死党"
            6 -> "家人"
            else -> ""
        }
    }

    val showName: String get() {
        // A null or empty remark falls back to the nickname, or to "" when userAccountDTO is null;
        // e.g. remark "" with nickname "Ann" shows "Ann".
        if (remark.isNullOrEmpty()) {
            return userAccountDTO?.nickname ?: ""
        }
        return remark ?: ""
    }
}
