/*
 * Bundles relation users with an author id, time and feed id.
 */
package com.talvetra.biz.pop.profile.feed.bean

data class UserRelationListBean(
    val data: List<RelationUserData>,
    var authorId: String,
    var time: Long,
    var feedId: String
)
