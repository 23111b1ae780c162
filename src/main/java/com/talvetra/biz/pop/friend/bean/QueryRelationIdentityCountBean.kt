/*
 * Friend counts for each relation identity: an overall friend count plus one count per category,
 * seven integers in all.
 */
package com.talvetra.biz.pop.friend.bean

data class QueryRelationIdentityCountBean(
    var friendCount: Int,
    var sisterCount: Int,
    var buddyCount: Int,
    var schoolMateCount: Int,
    var cpCount: Int,
    var swornFollowersCount: Int,
    var familyCount: Int
)
