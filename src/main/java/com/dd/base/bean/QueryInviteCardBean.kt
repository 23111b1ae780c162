/*
 * Groups three mutable, non-null strings: id, innerDesc and baseMap.
 */
package com.dd.base.bean

data class QueryInviteCardBean(
    var id: String,
    var innerDesc: String,
    var baseMap: String
)
