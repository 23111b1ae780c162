/*
 * Holds a user's avatar, nickname, ID, the integer codes sharePass and state, and a
 * UserRelationDTO, none of which can be reassigned.
 */
package com.talvetra.biz.pop.profile.feed.bean

import com.talvetra.biz.pop.profile.mine.bean.UserRelationDTO

data class RelationUserData(
    val avatar: String,
    val nickname: String,
    val userId: String,
    val sharePass: Int,
    val state: Int,
    val userRelationDTO: UserRelationDTO,
)
