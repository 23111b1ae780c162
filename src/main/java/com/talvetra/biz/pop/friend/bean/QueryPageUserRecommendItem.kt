/*
 * One recommended user with id, nickname, avatar, relation details and a nullable md5Msg.
 */
package com.talvetra.biz.pop.friend.bean

data class QueryPageUserRecommendItem(
    var userId: String,
    var nickname: String,
    var avatar: String,
    var userRelationDTO: UserRelationDTO,
    var md5Msg: String?
)
