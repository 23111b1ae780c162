/*
 * Mutable holder for one identity entry: id, count, name, a selection flag and two icon strings.
 */
package com.talvetra.biz.pop.friend.bean

data class QueryRelationIdentityItemBean(
        var id: Int,
        var count : Int,
        var name: String,
        var select: Boolean,
        var clickCountIcon: String,
        var countIcon: String
)
