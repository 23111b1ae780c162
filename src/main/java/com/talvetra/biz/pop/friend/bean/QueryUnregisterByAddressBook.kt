/*
 * Carries one page of strings along with its paging index, the total count and a hasMore flag.
 */
package com.talvetra.biz.pop.friend.bean

data class QueryUnregisterByAddressBook(
    var index: Int,
    var totalDataCount: Int,
    var hasMore: Boolean,
    var data: ArrayList<String>
) {
}
