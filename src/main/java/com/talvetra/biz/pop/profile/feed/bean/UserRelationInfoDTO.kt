/*
 * Describes one related user with a common-friend count and a relation record, and picks the name
 * to show.
 */
package com.talvetra.biz.pop.profile.feed.bean

import com.talvetra.biz.pop.profile.mine.bean.UserRelationDTO

data class UserRelationInfoDTO(var avatar: String?,
                               var nickname: String?,
                               var nickMack: String?,
                               var phone: String?,
                               var userId: String,
                               var commonFriend: Int,
                               var md5Msg: String?,
                               var userRelationDTO: UserRelationDTO) {


    /**
     * Uses nickname when nickMack is null or empty, so an empty nickMack never wins; if both are
     * null, the result is null.
     */
    fun getShowName(): String? {
        return if (nickMack.isNullOrEmpty()) nickname else nickMack
    }
}
